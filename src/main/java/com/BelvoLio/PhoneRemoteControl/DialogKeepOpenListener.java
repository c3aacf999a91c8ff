/*
 * Button handler that uses reflection on the dialog's superclass to set its private mShowing flag
 * back to true, then calls dismiss. dismiss then treats the dialog as showing and closes it. Any
 * reflection failure is swallowed and skips that dismiss call.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogKeepOpenListener implements DialogInterface.OnClickListener {
    final MainControl control;
    DialogKeepOpenListener(MainControl mainControl) {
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
