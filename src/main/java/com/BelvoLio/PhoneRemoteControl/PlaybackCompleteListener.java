/*
 * Stops the MediaPlayer each time playback completes and writes a completion line to the Test log
 * through MainControl.logMessage.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.media.MediaPlayer;

final class PlaybackCompleteListener
  implements MediaPlayer.OnCompletionListener
{
  final MainControl mainControl;

  PlaybackCompleteListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onCompletion(MediaPlayer player)
  {
    player.stop();
    MainControl.logMessage("Test", "is_doing=false");
  }
}
