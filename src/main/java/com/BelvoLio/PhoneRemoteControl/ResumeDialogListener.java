package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ResumeDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;
    ResumeDialogListener(ResultPopup represent) {
        owner = represent;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        d.dismiss();
        owner.cancelDownload();
    }
}
