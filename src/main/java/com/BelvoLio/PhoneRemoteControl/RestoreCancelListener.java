package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RestoreCancelListener implements DialogInterface.OnClickListener {
    final MainDialogs owner;
    RestoreCancelListener(MainDialogs owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface arg0, int arg1){}
}
