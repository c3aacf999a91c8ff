/*
 * Cancel handler for the test dialog; it holds a MainHandler and does nothing on click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TestCancelListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    TestCancelListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which){}
}
