/*
 * One-shot timer task that dismisses MainControl's syncDialog if it exists, then cancels itself so
 * it never runs again.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class FirstDialogDismissTask extends TimerTask {
   final MainControl control;

   FirstDialogDismissTask(MainControl ctrl) {   this.control = ctrl;  }

   @Override
   public final void run() {
      if (this.control.syncDialog != null) {
         this.control.syncDialog.dismiss();
      }

      this.cancel();
   }
}
