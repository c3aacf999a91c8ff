/*
 * Opens the Show_buy activity from the shared application context when any button is clicked, then
 * cancels the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;

final class BuyDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  BuyDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(MainControl.appContext, Show_buy.class);
    MainControl.appContext.startActivity(intent);
    dialog.cancel();
  }
}
