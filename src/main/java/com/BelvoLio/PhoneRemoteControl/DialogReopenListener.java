/*
 * Button handler that reflectively sets the private mShowing flag on the dialog's superclass to
 * true and then dismisses it. This lets a dialog whose flag was cleared to stay open close.
 * Exceptions are swallowed, and a failure skips the dismiss call.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogReopenListener implements DialogInterface.OnClickListener {
    final MainControl control;

    DialogReopenListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
            dialog.dismiss();
        } catch (Exception exception) {
        }

    }
}
