/*
 * Dialog button handler that does nothing, used for the cancel button of the rotation dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ButtonClickListener parent;

    NoOpDialogListener(ButtonClickListener buttonClickListener) {
        parent = buttonClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
