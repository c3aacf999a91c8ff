package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TestCancelListener implements DialogInterface.OnClickListener {
    final MainDialogs owner;
    TestCancelListener(MainDialogs owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface arg0, int arg1){}
}
