/*
 * Dialog button handler that only dismisses the dialog; the stored ResultPopup is not used.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ResultPopup owner;
    DismissDialogListener2(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        d.dismiss();
    }
}
