/*
 * Confirm-button listener for MainHandler's test-result dialog. It keeps the handler, and its
 * empty callback only lets the dialog close.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TestResultConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainHandler handler;

  TestResultConfirmListener(MainHandler mainHandler)
  {
   handler = mainHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
