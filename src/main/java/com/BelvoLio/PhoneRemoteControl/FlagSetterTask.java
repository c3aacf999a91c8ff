/*
 * One-shot timer task that sets MainControl's isRunning flag to true, then cancels itself.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class FlagSetterTask extends TimerTask {
   final MainControl control;

   FlagSetterTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      this.control.isRunning = true;
      this.cancel();
   }
}
