package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TestResultConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  TestResultConfirmListener(MainHandler paramMainHandler)
  {
   handler = paramMainHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
