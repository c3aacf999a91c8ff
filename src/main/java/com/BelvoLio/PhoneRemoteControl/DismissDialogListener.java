/*
 * Dialog button handler that only dismisses its dialog; the ResultPopup it stores is never read.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;

    DismissDialogListener(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
