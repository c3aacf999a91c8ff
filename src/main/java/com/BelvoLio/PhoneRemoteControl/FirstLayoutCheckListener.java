package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TableLayout;

final class FirstLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainControl control;

    private final TableLayout firstLayout;

    private final TableLayout secondLayout;

    FirstLayoutCheckListener(MainControl mainControl, TableLayout tableLayout, TableLayout tableLayout2) {
        control = mainControl;
        firstLayout = tableLayout;
        secondLayout = tableLayout2;
    }


    /**
     * Acts only on becoming checked. A layoutKeyCount of 15 makes DiyDownloadListener read
     * listSpinners9 and defaultMapA; any other value selects the second set.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            control.layoutKeyCount = 15;
        }
    }
}
