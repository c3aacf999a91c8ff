/*
 * Does nothing when the delete confirmation is cancelled, leaving the control in place; the parent
 * reference is kept but never read.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ControlMenuClickListener parent;

    DeleteCancelListener(
    ControlMenuClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
