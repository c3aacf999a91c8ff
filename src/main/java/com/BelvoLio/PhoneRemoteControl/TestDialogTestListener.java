/*
 * Handles the test dialog's button by marking the dialog as not showing through reflection, then
 * sends the test code through MainControl.playCommand.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class TestDialogTestListener implements DialogInterface.OnClickListener {
  final MainControl control;

  TestDialogTestListener(MainControl control) {
    this.control = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Keep the test dialog open, then send the test code
    try {
      // The field is looked up on the direct superclass of the dialog's runtime class; with it
      // false, the automatic dismiss after the click finds nothing to close.
      Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialog, Boolean.valueOf(false));
    }
    catch (Exception e)
    {
      // A failed lookup only prints; the test code is still sent.
      e.printStackTrace();
    }
    this.control.playCommand();
  }
}
