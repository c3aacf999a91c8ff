/*
 * Ignores the click: its onClick is empty and the stored MainControl is never used.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener
{
  final MainControl control;

  IgnoreClickListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
