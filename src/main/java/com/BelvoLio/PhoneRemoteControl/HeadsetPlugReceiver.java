/*
 * Reacts to headset plug broadcasts that carry a state extra. It stores the intent, turns the
 * speakerphone on when the headset is unplugged and off when it is plugged in, and records the
 * connection and microphone status in the application and in settings. For device index 0 it also
 * starts a repeating BatteryTestTask or calls playCommand. Every such broadcast then sends handler
 * message 27 and clears the application's ready flag.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.Timer;

final class HeadsetPlugReceiver extends BroadcastReceiver
{
  final MainControl mainControl;

  HeadsetPlugReceiver(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    MyApplication.getInstance().handsetIntent = intent;
    // An intent without a state extra is stored but otherwise ignored.
    if (intent.hasExtra("state"))
    {
      if (intent.getIntExtra("state", 0) == 0)
      {
        mainControl.audioManager.setSpeakerphoneOn(true);
        MainControl.logMessage("Test", "耳机断开");
        MyApplication.getInstance().handsetConnected = false;
      }
      else
      {
        MainControl.logMessage("Test", "耳机接入");
        mainControl.audioManager.setSpeakerphoneOn(false);
        MyApplication.getInstance().handsetConnected = true;
        // Any positive microphone extra counts as a microphone; a missing extra reads as 0.
        MyApplication.getInstance().microphoneOn = intent.getIntExtra("microphone", 0) > 0;
        if (MyApplication.getInstance().microphoneOn)
          mainControl.settings.putString("is_has_mic", "1");
        else
          mainControl.settings.putString("is_has_mic", "0");
        MainControl.logMessage("Test", "is_handset_connected:" + String.valueOf(MyApplication.getInstance().handsetConnected));
        MainControl.logMessage("Test", "name:" + intent.getStringExtra("name"));
        MainControl.logMessage("Test", "is_has_mic:" + String.valueOf(MyApplication.getInstance().microphoneOn));
        if (mainControl.deviceType2 == 0)
        {
          Message message = new Message();
          message.what = 25;
          mainControl.handler.sendMessage(message);
          // The battery test starts only when isAlive is false and batTestOn is set; it resets
          // maxRetries to 10 and loopCount to 0, then runs every 500 ms after a 500 ms delay.
          if ((!mainControl.isAlive) && (mainControl.batTestOn))
          {
            mainControl.isAlive = true;
            mainControl.maxRetries = 10;
            mainControl.loopCount = 0;
            new Timer().schedule(new BatteryTestTask(mainControl), 500L, 500L);
          }
          else
          {
            mainControl.playCommand();
          }
        }
      }
      Message message = new Message();
      message.what = 27;
      mainControl.handler.sendMessage(message);
      MyApplication.getInstance().ready = false;
    }
  }
}
