/*
 * Closes its dialog after setting the inherited mShowing flag back to true, undoing the reflection
 * trick that other listeners use to hold a dialog open.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class CloseDialogListener implements DialogInterface.OnClickListener
{
  final MainControl control;

  CloseDialogListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Let the dialog close again
    try {
      // Any failure, including a missing mShowing field, is swallowed, and dismiss is then
      // skipped.
      Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialog, Boolean.valueOf(true));
      dialog.dismiss();
    }
    catch (Exception e)
    {
    }
  }
}
