/*
 * Cancel handler for the control-test dialog; it holds a MainHandler but its click does nothing.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ControlTestCancelListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    ControlTestCancelListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which){}
}
