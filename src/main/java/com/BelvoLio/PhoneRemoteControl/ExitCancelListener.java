/*
 * Cancel handler for the exit dialog; it holds a MainHandler and does nothing on click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    ExitCancelListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which){}
}
