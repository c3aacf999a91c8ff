/*
 * Cancel handler for the backup confirmation dialog; it keeps its MainHandler but does nothing on
 * click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class BackupCancelListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    BackupCancelListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which){}
}
