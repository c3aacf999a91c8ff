package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TableLayout;

final class SecondLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainControl control;
    private final TableLayout firstLayout;
    private final TableLayout secondLayout;

    SecondLayoutCheckListener(MainControl mainControl, TableLayout tableLayout, TableLayout tableLayout2) {
        control = mainControl;
        firstLayout = tableLayout;
        secondLayout = tableLayout2;
    }


    /**
     * Acts only on becoming checked; the other button's listener handles the reverse. A
     * layoutKeyCount of 27 makes the DIY listeners read listSpinners33 and defaultMapB.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            control.layoutKeyCount = 27;
        }
    }
}
