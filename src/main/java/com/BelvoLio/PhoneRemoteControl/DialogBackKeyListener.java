/*
 * Dialog key listener that swallows the Back key so Back cannot close the dialog; other keys get
 * the default handling.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final MainHandler owner;
    DialogBackKeyListener(MainHandler owner) {
        this.owner=owner;
    }
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for both the down and the up event of Back.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
    }
}
