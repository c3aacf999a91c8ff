/*
 * Dialog button handler that closes the dialog and calls owner.cancelDownload().
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ResumeDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;
    ResumeDialogListener(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        d.dismiss();
        owner.cancelDownload();
    }
}
