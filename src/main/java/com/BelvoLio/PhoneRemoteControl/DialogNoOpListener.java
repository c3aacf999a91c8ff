/*
 * Dialog button listener whose onClick does nothing, for a button that only needs the dialog's own
 * handling.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
   final Show_Control control;

   DialogNoOpListener(Show_Control showControl) {
      this.control = showControl;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
