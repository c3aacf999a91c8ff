/*
 * Sends one queued code per tick from downloadCodes and advances stage; with downloadCount 3 it
 * sends indexes 0, 1 and 2, then resets stage to 0 and cancels.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class SequentialSendTask extends TimerTask {
   final MainControl control;

   SequentialSendTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      this.control.downloadAndPlay(this.control.downloadCodes[this.control.stage], 0);
      this.control.stage = this.control.stage + 1;
      if (this.control.stage == this.control.downloadCount) {
         this.control.stage = 0;
         this.cancel();
      }

   }
}
