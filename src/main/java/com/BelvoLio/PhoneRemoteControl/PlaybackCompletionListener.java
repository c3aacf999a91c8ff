/*
 * Clears isBusy when playback ends, so ControlTouchListener accepts the next key press, and stops
 * the player.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final Show_Control control;

	PlaybackCompletionListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final void onCompletion(MediaPlayer player) {
		this.control.isBusy = false;
		player.stop();
		Show_Control.logMessage("Test", "is_doing=false");
	}
}
