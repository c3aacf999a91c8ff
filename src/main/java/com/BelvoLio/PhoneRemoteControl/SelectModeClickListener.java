/*
 * Click handler that only calls the control's updateLoginState(1); the clicked view is ignored.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class SelectModeClickListener implements View.OnClickListener {

    final MainControl control;

    SelectModeClickListener(MainControl control) {
        this.control=control;
    }

    public final void onClick(View view){
        control.updateLoginState(1);
    }
}
