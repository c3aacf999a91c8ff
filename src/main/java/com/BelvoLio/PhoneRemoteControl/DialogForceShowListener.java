/*
 * A dialog button handler that sets the mShowing field declared on the dialog's direct superclass
 * to true through reflection, then calls dismiss.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DialogForceShowListener implements DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    DialogForceShowListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        try
        {
            // Any exception, such as that superclass not declaring mShowing, is caught and
            // ignored, and dismiss is then skipped.
            java.lang.reflect.Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.valueOf(true));
            dialog.dismiss();
        }
        catch (Exception exception)
        {
        }
    }

}
