/*
 * Dialog button handler with an empty click body; it only keeps the MainControl reference it is
 * given.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class NoOpDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  NoOpDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
