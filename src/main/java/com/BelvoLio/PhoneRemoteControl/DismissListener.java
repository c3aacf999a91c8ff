/*
 * Button handler that only dismisses the dialog. An exception thrown by dismiss is caught and its
 * stack trace printed instead of propagating from the click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final MainControl control;

    DismissListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
