package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RestoreResultConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  RestoreResultConfirmListener(MainHandler paramMainHandler)
  {
	  handler = paramMainHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
