package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class BackupCoverCancelListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  BackupCoverCancelListener(MainHandler paramMainHandler)
  {
	  handler = paramMainHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
