package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class UploadResultConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  UploadResultConfirmListener(MainHandler paramMainHandler)
  {
	  handler = paramMainHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
