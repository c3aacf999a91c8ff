package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainDialogs owner;
    ExitCancelListener(MainDialogs owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface arg0, int arg1){}
}
