/*
 * Turns the volume keys in a dialog into music-stream volume steps. Each key-down reads the
 * current volume and moves it by one, then clamps it and applies it with the system volume UI. It
 * then saves the value under save_vol, logs it and calls playCommand. In both directions the
 * result is raised to maxVolume - 1 when isOnline is false.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;

final class VolumeKeyListener
  implements DialogInterface.OnKeyListener
{
  final MainControl mainControl;

  VolumeKeyListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Only the two volume keys are consumed; every other key passes through to the dialog. A press
    // acts on its key-down alone, and its key-up is only consumed.
    if (event.getAction() != KeyEvent.ACTION_DOWN)
      return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
    boolean handled = true;
    // 24 = volume up, 25 = volume down; stream 3 is the music stream
    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
    {
      mainControl.curVolume = mainControl.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      mainControl.savedVolume = mainControl.curVolume;
      mainControl.savedVolume = (1 + mainControl.savedVolume);
      // Upward steps stop at maxVolume: with maxVolume 15 and current 15, the value 16 is cut back
      // to 15.
      if (mainControl.savedVolume > mainControl.maxVolume)
        mainControl.savedVolume = mainControl.maxVolume;
      // Offline, any value under maxVolume - 1 is raised to it, so with maxVolume 15 and current 9
      // the result is 14 rather than 10.
      if ((mainControl.savedVolume < -1 + mainControl.maxVolume) && (!MainControl.isOnline))
        mainControl.savedVolume = (-1 + mainControl.maxVolume);
      mainControl.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mainControl.savedVolume, AudioManager.FLAG_SHOW_UI);
      mainControl.settings.putString("save_vol", String.valueOf(mainControl.savedVolume));
      // The log shows curVolume, the reading taken before the step, not the value just set.
      MainControl.logMessage("Test", "currentVolume:" + String.valueOf(mainControl.curVolume));
      mainControl.playCommand();
    }
    else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
    {
      mainControl.curVolume = mainControl.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      mainControl.savedVolume = mainControl.curVolume;
      mainControl.savedVolume = (-1 + mainControl.savedVolume);
      // Downward steps never go below 2: current 2 gives 1, which is raised back to 2, and offline
      // the next check still lifts it to maxVolume - 1.
      if (mainControl.savedVolume <= 2)
        mainControl.savedVolume = 2;
      if ((mainControl.savedVolume < -1 + mainControl.maxVolume) && (!MainControl.isOnline))
        mainControl.savedVolume = (-1 + mainControl.maxVolume);
      mainControl.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mainControl.savedVolume, AudioManager.FLAG_SHOW_UI);
      mainControl.settings.putString("save_vol", String.valueOf(mainControl.savedVolume));
      MainControl.logMessage("Test", "currentVolume:" + String.valueOf(mainControl.curVolume));
      mainControl.playCommand();
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
