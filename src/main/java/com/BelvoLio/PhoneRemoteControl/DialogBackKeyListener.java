package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final MainHandler owner;
    DialogBackKeyListener(MainHandler owner) {
        this.owner=owner;
    }
    public final boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        return arg1 == KeyEvent.KEYCODE_BACK ? true : false;
    }
}
