/*
 * Confirm-button listener for MainHandler's restore-result dialog. It keeps the handler, and its
 * empty callback only lets the dialog close.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class RestoreResultConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  RestoreResultConfirmListener(MainHandler mainHandler)
  {
	  handler = mainHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
