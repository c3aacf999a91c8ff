/*
 * One-shot task that sets isAutoRepeat and then starts replyPoller on a new thread; because the
 * write comes before start, that thread sees the new value.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class ThreadStartTask extends TimerTask {
   final MainControl control;

   ThreadStartTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      this.control.isAutoRepeat = true;
      new Thread(control.replyPoller).start();
      this.cancel();
   }
}
