/*
 * SearchLoopRunnable does no view work itself: it and the save handler set fields on the shared
 * Show_Search, such as currentCode, candidateText or toastMessage, and post a code, and
 * handleMessage reads those fields when the message runs on this handler's thread. The fields are
 * read at handling time, so they must be set before the post.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Turns the search loop's message codes into UI updates and IR sends. 2 sends the current
 * candidate, 4 ends the search, 6 and 7 recolour the notice, 5 and 3 open other screens, 13 and 14
 * start the upload and show the toast.
 */
final class SearchHandler extends Handler {
	final Show_Search search;

	SearchHandler(Show_Search search) {
		this.search = search;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		Intent intent;
		switch (message.what) {
			case 2:
				// reset returns the player to its idle state before this candidate is sent.
				search.mediaPlayer.reset();
				search.curCountView.setText(String.valueOf(search.currentIndex));
				search.messageView.setText(search.getString(R.string.search_notice) + search.candidateText);
				search.messageView.setTextColor(Color.BLACK);
				Show_Search.logDebug("Test", "MESSAGE_show_test");
				// Modes 2 to 5 go through irSender after encode; mode 6 broadcasts the unencoded
				// code, mode 1 sends it as hex through the application, and mode 0 or any other
				// value goes to sendCommand.
				if (search.playMode > 1 && search.playMode < 6) {
					// The encoded result overwrites currentCode, so later reads of the field see
					// the converted form.
					search.currentCode = search.irCodeConverter.encode(search.currentCode);
					try {
						// Mode 2 on API 21 or higher passes 2 as the second argument, modes 2, 3
						// and 5 otherwise pass 0, mode 4 passes 1; mode 2 on API 19 therefore
						// passes 0.
						if (search.playMode == 2 || search.playMode == 5 || search.playMode == 3) {
							if (search.playMode == 2 && Build.VERSION.SDK_INT > 20) {
								search.sendSucceeded = Show_Search.irSender.sendCode(search.currentCode, 2);
							} else {
								search.sendSucceeded = Show_Search.irSender.sendCode(search.currentCode, 0);
							}
						} else if (search.playMode == 4) {
							search.sendSucceeded = Show_Search.irSender.sendCode(search.currentCode, 1);
						}
					} catch (NullPointerException e) {
						// A NullPointerException, for example when irSender is null, marks the
						// send as failed instead of crashing the handler.
						search.sendSucceeded = false;
					}
				} else if (search.playMode == 6) {
					intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
					intent.putExtra("cmd_data", search.currentCode);
					Show_Search.appContext.sendBroadcast(intent);
				} else if (search.playMode == 1) {
					MyApplication.getInstance().sendHexCommand(search.currentCode, Show_Search.appContext);
				} else {
					Show_Search.sendCommand(search, search.currentCode);
				}
				break;
			case 4:
				search.messageView.setText(search.getString(R.string.search_code_show_cur1) + search.resultCount);
				Show_Search.logDebug("Test", "MESSAGE_test_end");
				// getString must not return null here, or equals throws.
				if (!search.settingsStore.getString("control_search_end").equals("1")) {
					if (search.isChinese) {
						if (search.resultCount > 3) {
							// Shown only in Chinese mode with more than three results, and only
							// until "ignore" has stored "1".
							new AlertDialog.Builder(Show_Search.appContext).setTitle(search.dialogTitle).setMessage(search.getString(R.string.search_end_msg)).setNegativeButton(search.getString(R.string.dialog_ignore), new SearchEndDismissListener(this)).setPositiveButton(search.getString(R.string.dialog_confirm), new SearchEndCancelListener(this)).show();
						}
					}
				}
				search.startButton.setImageResource(R.drawable.s_paly);
				// playState 2 fails the loop's playState == 1 test, so the loop stays idle unless
				// a replay is requested.
				search.playState = 2;
				search.isPlayingFlag = false;
				search.testEnded = true;
				search.currentIndex = search.resultCount;
				break;
			case 6:
				search.messageView.setText(search.getString(R.string.search_notice) + search.candidateText);
				search.messageView.setTextColor(Color.BLACK);
				break;
			case 7:
				search.messageView.setText(search.getString(R.string.search_notice) + search.candidateText);
				// Code 7 comes from the loop after its 51st wait step and turns the notice orange;
				// code 6 turns it black again.
				search.messageView.setTextColor(Color.rgb(255, 96, 9));
				break;
			case 5:
				Intent guess_intent = new Intent();
				guess_intent.setClass(search.getApplicationContext(), MyViewPagerActivity.class);
				guess_intent.putExtra("type_id", 1);
				search.startActivity(guess_intent);
				break;
			case 3:
				intent = new Intent(Show_Search.appContext, Show_Control.class);
				// currentIndex is one-based, so the candidate just sent sits at currentIndex - 1.
				intent.putExtra("con_id", String.valueOf(search.searchResults[search.currentIndex - 1].id));
				intent.putExtra("do_type", "3");
				Show_Search.appContext.startActivity(intent);
				break;
			case 13:
				new Thread(search.uploadRunnable).start();
				break;
			case 14:
				Toast.makeText(Show_Search.appContext, search.toastMessage, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
