/*
 * Dialog button handler that closes the dialog and starts the owner's download again through
 * startDownload().
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;

    RetryDialogListener(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.startDownload();
    }
}
