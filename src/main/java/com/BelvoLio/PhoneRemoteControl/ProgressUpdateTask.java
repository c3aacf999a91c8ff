/*
 * Advances MainControl's loading bar by one per tick; from 0 the bar reaches 100 after 100 ticks,
 * and the next tick cancels the task and dismisses busyDialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class ProgressUpdateTask extends TimerTask {
   final MainControl control;

   ProgressUpdateTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      if (this.control.lineIndex < 100) {
         this.control.lineIndex += 1;
         this.control.loadingBar.setProgress(this.control.lineIndex);
      } else {
         this.cancel();
         if (this.control.busyDialog != null) {
            this.control.busyDialog.dismiss();
         }
      }

   }
}
