/*
 * Dialog button handler that cancels the current dialog first and then opens MainControl's test
 * dialog, for any button index.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RefreshDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  RefreshDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    mainControl.showTestDialog();
  }
}
