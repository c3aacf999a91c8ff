/*
 * Carries out the action queued in Show_Control's pendingAction and then clears it: 1 sends a
 * remote code through the current connection mode and 6 plays a saved sound for currentKey. Before
 * either, it may set the music stream volume. The send branch resets pendingAction to 0, so one
 * run never does both actions.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class ControlPlaybackTask implements Runnable {
   final Show_Control control;

   ControlPlaybackTask(Show_Control showControl) {
      this.control = showControl;
   }

   @Override
   public final void run() {
       String code;
      // Volume is set only while deviceType is 0. When online it is raised to at least one below
      // the maximum, e.g. 14 for a maximum of 15.
      if (MyApplication.getInstance().deviceType == 0) {
         if (this.control.saveVolume < this.control.maxVolume - 1 && MainControl.isOnline) {
            this.control.saveVolume = this.control.maxVolume - 1;
         }

         // The flags argument 0 changes the volume without showing any volume UI or sound.
         this.control.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.control.saveVolume, 0);
      }

      if (!this.control.audioManager.isWiredHeadsetOn()) {
         Show_Control.logMessage("Test", "no WiredHeadset");
      }

       //发送指令；
      if (this.control.pendingAction == 1) {
         Show_Control.logMessage("Test", "MESSAGE_creat");
         if (this.control.mediaPlayer.isPlaying()) {
            this.control.mediaPlayer.reset();
         }

         Show_Control.logMessage("Test", "send_code:" + this.control.pendingCode);

         // Kind 5 codes are sent as stored; every other kind is first passed through
         // codeUtil.encode.
         if (this.control.controlKind == 5) {
            code = this.control.pendingCode;
         } else {
            code = this.control.codeUtil.encode(this.control.pendingCode);
         }

         // Modes 2 to 5 send through remoteDevice, mode 6 through a broadcast, mode 1 as a hex
         // command, and any other mode through Show_Control.sendCode.
         if (this.control.connectionMode > 1
                  && this.control.connectionMode < 6) {
             String signal;
             // Outside kind 5, a signal cached for currentKey is reused. Otherwise it is
             // encoded and stored, replacing any cached value.
             if (this.control.controlKind != 5 &&
                     this.control.extraCodes[this.control.currentKey] != null &&
                     !this.control.extraCodes[this.control.currentKey].equals("")) {
                 signal = this.control.extraCodes[this.control.currentKey];

             }else{

                 signal = this.control.codeUtil.encode(code);
                 this.control.extraCodes[this.control.currentKey] = signal;
             }

            // isBusy is cleared before the send is tried, so it is already false even when the
            // send fails.
            this.control.isBusy = false;

            try {
               if (this.control.connectionMode == 2
                       || this.control.connectionMode == 5
                       || this.control.connectionMode == 3) {
                   // Mode 2 passes channel 2 on API levels above 20 and 0 otherwise; modes 3 and 5
                   // always pass 0, and mode 4 passes 1.
                   if (this.control.connectionMode == 2
                           && Build.VERSION.SDK_INT > 20) {
                       this.control.connected = Show_Control.remoteDevice.sendCode(signal, 2);
                   } else {
                       this.control.connected = Show_Control.remoteDevice.sendCode(signal, 0);
                   }
               } else if (this.control.connectionMode == 4) {
                   this.control.connected = Show_Control.remoteDevice.sendCode(signal, 1);
               }
            } catch (NullPointerException e) {
               // A NullPointerException during the send records the connection as down instead of
               // ending the task.
               this.control.connected = false;
            }

            Show_Control.logMessage("Test", "is_doing_sam=false");



         } else if (this.control.connectionMode == 6) {

            // The broadcast carries code, not the cached signal, in cmd_data for any receiver of
            // this action.
            Intent intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
            intent.putExtra("cmd_data", code);
            Show_Control.appContext.sendBroadcast(intent);
            this.control.isBusy = false;
         } else {
             if (this.control.connectionMode == 1) {
            MyApplication.getInstance().sendHexCommand(code, this.control.appContext);
            this.control.isBusy = false;
         } else {
            // This path leaves isBusy unchanged.
            Show_Control.sendCode(this.control, code, 0);
         }
         }

            this.control.pendingAction = 0;
      }

       //播放声音；
      if (this.control.pendingAction == 6) {
         if (this.control.mediaPlayer.isPlaying()) {
            this.control.mediaPlayer.reset();
         }



          // Saved sounds are named by currentKey, e.g. id 3 gives tsg_temp_save3.wav in the
          // cache dir.
          File wav_file = new File(Show_Control.appContext.getCacheDir() +
                  "/tsg_temp_save" + String.valueOf(control.currentKey) + ".wav");

          Show_Control.logMessage("Test","wav_file:"+wav_file.getName());
          // playing is cleared before the file check, so it is false whether or not playback
          // starts here.
          this.control.playing = false;

         if (wav_file.exists()) {
            // The player is reset again even if it was idle, since setDataSource needs the idle
            // state; the stream can be closed once the player holds its descriptor.
            this.control.mediaPlayer.reset();
            this.control.mediaPlayer.setLooping(false);

            // Any failure while loading, preparing or starting is only printed, and pendingAction
            // is still cleared below.
            try {
               FileInputStream stream = new FileInputStream(wav_file);
               this.control.mediaPlayer.setDataSource(stream.getFD());
               stream.close();
               this.control.mediaPlayer.prepare();
               this.control.mediaPlayer.start();
               if (this.control.vibrateEnabled) {
                  Vibrator vibrator = (Vibrator)this.control.getSystemService(Context.VIBRATOR_SERVICE);
                  // The pattern alternates off and on times in milliseconds, wait 5, buzz 10, wait
                  // 5, buzz 10, and repeat -1 plays it once.
                  long[] pattern = new long[4];
                  pattern[0] = 5L;
                  pattern[1] = 10L;
                  pattern[2] = 5L;
                  pattern[3] = 10L;
                  int repeat = -1;
                  vibrator.vibrate(pattern, repeat);
               }

               Show_Control.logMessage("Test", "play start OK 1");
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            } catch (IllegalStateException e) {
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            }
         } else {
            Show_Control.logMessage("Test", "file not exists 1!!");
         }

            this.control.pendingAction = 0;
      }

   }
}
