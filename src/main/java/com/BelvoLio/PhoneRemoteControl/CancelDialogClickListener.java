/*
 * Dialog button handler whose click only cancels the dialog, whatever button index it receives.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class CancelDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  CancelDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
