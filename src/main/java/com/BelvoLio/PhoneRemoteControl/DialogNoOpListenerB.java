/*
 * Second dialog button listener with an empty onClick, used where a button needs no action of its
 * own.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DialogNoOpListenerB implements DialogInterface.OnClickListener {
   final Show_Control control;

   DialogNoOpListenerB(Show_Control showControl) {
      this.control = showControl;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
