/*
 * Dialog button handler that finishes the MainControl activity for any button index, without
 * closing the dialog first.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class ExitDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  ExitDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    mainControl.finish();
  }
}
