/*
 * Cancel handler for the restore dialog; it holds a MainHandler and does nothing on click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RestoreCancelListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    RestoreCancelListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which){}
}
