/*
 * Does nothing when its dialog button is clicked; the MainControl reference it keeps is never read
 * here.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
  final MainControl control;

  CancelClickListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
