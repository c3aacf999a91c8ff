/*
 * Plays a cached test sound once per timer tick, counting plays in the shared MainControl until
 * maxRetries is reached, then clears isAlive, resets loopCount and cancels itself. Clearing
 * isAlive elsewhere also stops it on its next tick.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.TimerTask;

final class BatteryTestTask extends TimerTask {
   final MainControl control;

   BatteryTestTask(MainControl ctrl) {
      this.control = ctrl;
   }

   @Override
   public final void run() {
      if (this.control.isAlive) {
         // With maxRetries 3, ticks one to three play the sound and the fourth tick stops the
         // task.
         if (this.control.loopCount < this.control.maxRetries) {
            this.control.loopCount += 1;
            try {
               MainControl.logMessage("Test", "cur_bat_test_count:" + String.valueOf(this.control.loopCount));
               // reset puts the player back in its idle state, which setDataSource needs before a
               // new file can be loaded.
               this.control.mediaPlayer.reset();
               this.control.mediaPlayer.setLooping(false);
               File file = new File(MainControl.appContext.getCacheDir() + "/tsg_temp.wav");
               if (!file.exists()) {
                  //文件不存在，故发送一次遥控指令；
                  this.control.downloadAndPlay(MainControl.defaultCode, 1);
               }

               FileInputStream stream = new FileInputStream(file);
               this.control.mediaPlayer.setDataSource(stream.getFD());
               stream.close();
               this.control.mediaPlayer.prepare();
               this.control.mediaPlayer.start();
            } catch (IOException e) {
               e.printStackTrace();
            }
         } else {
            this.control.isAlive = false;
            this.control.loopCount = 0;
            this.cancel();
         }
      } else {
         this.cancel();
      }

   }
}
