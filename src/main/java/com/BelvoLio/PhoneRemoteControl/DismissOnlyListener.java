/*
 * Only dismisses the dialog it is attached to; the MainControl reference it holds is not read.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissOnlyListener implements DialogInterface.OnClickListener {
  final MainControl control;

  DismissOnlyListener(MainControl controlVal) {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
