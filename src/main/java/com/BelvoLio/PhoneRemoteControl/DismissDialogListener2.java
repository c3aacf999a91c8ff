package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ResultPopup owner;
    DismissDialogListener2(ResultPopup represent) {
        owner = represent;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        d.dismiss();
    }
}
