/*
 * One-shot timer task that dismisses MainControl's downloadDialog when it is set, then cancels
 * itself so it runs no more.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class SecondDialogDismissTask extends TimerTask {
   final MainControl control;

   SecondDialogDismissTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      if (this.control.downloadDialog != null) {
         this.control.downloadDialog.dismiss();
      }

      this.cancel();
   }
}
