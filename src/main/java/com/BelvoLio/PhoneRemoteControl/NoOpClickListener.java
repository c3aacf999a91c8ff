/*
 * Does nothing on click; the MainControl passed to its constructor is stored but not used.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainControl control;

  NoOpClickListener(MainControl control) {
        this.control = control;

    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
