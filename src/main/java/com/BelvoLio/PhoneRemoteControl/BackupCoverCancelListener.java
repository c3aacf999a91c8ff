/*
 * Cancel-button listener for MainHandler's backup-cover dialog. It keeps the handler, and its
 * callback body is empty, so a press only closes the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class BackupCoverCancelListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  BackupCoverCancelListener(MainHandler mainHandler)
  {
	  handler = mainHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
