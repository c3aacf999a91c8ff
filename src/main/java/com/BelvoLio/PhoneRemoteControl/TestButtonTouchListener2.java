/*
 * Touch handler for the four test buttons of the search screen. On press it prepares audio output,
 * darkens the button image and acts by button number; on release it restores the image. Buttons 1
 * and 2 pause the search and ask for a replay one step forward or back. Button 3 pauses and loads
 * the current code, and button 4 opens the device detail or a prompt to load or add. Nothing is
 * done by number while the activity's isPlaying is set.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

final class TestButtonTouchListener2 implements View.OnTouchListener {
	final Show_Search activity;

	TestButtonTouchListener2(Show_Search show_Search) {
		this.activity = show_Search;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		ImageView imgButton = (ImageView) view;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (MyApplication.getInstance().deviceType==0) {
				// For deviceType 0 the music stream is set to savedVolume, which is first raised
				// to at least one below the maximum when MainControl.isOnline; for example, a
				// maximum of 15 and a saved value of 8 gives 14.
				if (activity.savedVolume<activity.maxVolume-1 && MainControl.isOnline) activity.savedVolume = activity.maxVolume-1;
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,activity.savedVolume, 0);
			}
			if (!activity.audioManager.isWiredHeadsetOn()) {
				Show_Search.logDebug("Test", "no WiredHeadset");
			}
			Drawable drawable = imgButton.getDrawable();
			drawable.setColorFilter(new ColorMatrixColorFilter(Show_Search.darkenMatrix));
			imgButton.setImageDrawable(drawable);

			// The last three characters of the resource name give the button number
			String butResId = Show_Search.appContext.getResources().getResourceName(view.getId());
			// For example, a name ending "_002" gives 2; a name whose last three characters are
			// not digits throws NumberFormatException.
			int butNum = Integer.parseInt(butResId.substring(butResId.length() - 3));
			Show_Search.logDebug("Test", "Test_but_onclick:" + butNum);
			Show_Search.logDebug("Test", "is_doing:" + String.valueOf(activity.isPlaying));
			if (!activity.isPlaying) {
				switch (butNum) {
				case 1:
					if (activity.resultCount==0) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_init_msg), Toast.LENGTH_SHORT).show();
					} else if (activity.currentIndex==activity.resultCount) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_but_no_next), Toast.LENGTH_SHORT).show();
					} else {
						activity.codeLoaded = false;
						activity.isPlayingFlag = false;
						activity.playState = 2;
						activity.startButton.setImageResource(R.drawable.s_paly);
						// indexStep of +1 or -1 gives the direction, and replayRequested asks for
						// that step to be played; the search is paused first.
						activity.indexStep = 1;
						activity.replayRequested = true;
					}
					break;
				case 2:
					if (activity.resultCount==0) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_init_msg), Toast.LENGTH_SHORT).show();
					} else if (activity.currentIndex==1) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_but_no_per), Toast.LENGTH_SHORT).show();
					} else {
						activity.codeLoaded = false;
						activity.isPlayingFlag = false;
						activity.playState = 2;
						activity.startButton.setImageResource(R.drawable.s_paly);
						activity.indexStep = -1;
						activity.replayRequested = true;
					}break;
				case 3:
					if (activity.resultCount == 0) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_init_msg), Toast.LENGTH_SHORT).show();
					} else {
						// codeLoaded true lets button 4 skip its prompt and open the detail
						// directly.
						activity.codeLoaded = true;
						activity.isPlayingFlag = false;
						activity.playState = 2;
						activity.startButton.setImageResource(R.drawable.s_paly);						
						
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_but_load), Toast.LENGTH_SHORT).show();
					    Message message = new Message();
						message.what = 3;
						activity.uiHandler.sendMessage(message);
					}
					break;
				case 4:
					if (activity.resultCount==0) {
						Toast.makeText(Show_Search.appContext, activity.getString(R.string.search_init_msg), Toast.LENGTH_SHORT).show();
					} else {
						activity.isPlayingFlag = false;
						activity.playState = 2;
						activity.startButton.setImageResource(R.drawable.s_paly);
						if (activity.codeLoaded) {
							activity.showDeviceDetail(0);
						} else {
							// Without a loaded code, the prompt offers loading
							// (LoadDialogClickListener, the same as button 3) or adding
							// (AddDialogClickListener, detail mode 0).
							String msg = activity.getString(R.string.dialog_detail_msg);
							new AlertDialog.Builder(Show_Search.appContext)
							.setTitle(activity.dialogTitle)
							.setMessage(msg)
							.setPositiveButton(Show_Search.appContext.getString(R.string.dialog_but_detail),
									new LoadDialogClickListener(TestButtonTouchListener2.this))
							.setNegativeButton(Show_Search.appContext.getString(R.string.dialog_but_add),
									new AddDialogClickListener(TestButtonTouchListener2.this)).show();
						}
					}
				break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning false for moves leaves them to other handlers; down and up return true, so
			// the up event still reaches this listener.
			return false;
		case MotionEvent.ACTION_UP:
			Drawable drawable2 = imgButton.getDrawable();
			drawable2.setColorFilter(new ColorMatrixColorFilter(Show_Search.identityMatrix));
			imgButton.setImageDrawable(drawable2);
			break;
		}
		return true;
	}
}
