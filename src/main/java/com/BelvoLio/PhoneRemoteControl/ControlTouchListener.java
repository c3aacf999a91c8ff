/*
 * Handles touches on the keypad buttons of Show_Control. A press stores the key, picks the code to
 * send and starts taskRunnable on a new thread. The shared isBusy flag blocks further sends until
 * PlaybackCompletionListener clears it. For the air kind (controlKind 5), the code and the stored
 * air state come from buildHexCodes, and the state is written back to the database. Down and up
 * also swap the button's pressed and released look.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.Timer;

final class ControlTouchListener implements View.OnTouchListener {
	final Show_Control control;

	ControlTouchListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// 资源名的最后三位数字即按键序号
		String resourceName = Show_Control.appContext.getResources().getResourceName(view.getId());
		// The last three characters of the resource name are the key number. For example, a name
		// ending in "_012" gives key 12. A name that doesn't end in three digits throws
		// NumberFormatException.
		final int keyIndex = Integer.parseInt(resourceName.substring(resourceName.length() - 3));
		Object tag = view.getTag();
		boolean consumed = true;
		if (tag == null) {
			tag = "0";
		}

		final Button button = (Button) view;
		// The tag selects the background style. A missing tag counts as "0" and uses the
		// colour-filter default. The style is read here, before the air branch reuses tag to build
		// the note string.
		int backgroundType = Integer.valueOf((String) tag);
		
		
		switch (event.getAction()) {
		
//================================点击小键盘，事件传递到此 进行判断============================================	
		//按下
		case MotionEvent.ACTION_DOWN:
		{
			Show_Control.logMessage("Test", "ACTION_DOWN" + keyIndex);
			// While a send is running, the press only counts toward pressCount below.
			if (!this.control.isBusy) {
				this.control.currentKey = keyIndex;
				if (this.control.controlKind != 5) {
					this.control.pendingCode = this.control.codeStrings[this.control.currentKey];
					if (this.control.pendingCode == null || this.control.pendingCode.equals("")) {
						Toast.makeText(Show_Control.appContext,this.control.getString(R.string.control_no_code), Toast.LENGTH_SHORT).show();
						consumed = false;
						return consumed;
					}
					
					// pendingAction tells taskRunnable what to do: 6 for keys marked in
					// keyChecked, 1 for the rest.
					this.control.isBusy = true;
					//根据按键标记选择发送模式
					if (this.control.keyChecked[keyIndex]) {
						this.control.pendingAction = 6;
						(new Thread(this.control.taskRunnable)).start();
					} else {
						this.control.pendingAction = 1;
						(new Thread(this.control.taskRunnable)).start();
					}
				} else {
					Show_Control.logMessage("Test", "power_method:" + this.control.tempCode);
					// An air command is built only for key 1, when tempSetting is non-zero, or
					// when tempCode is 32. Any other key gets the toast, and isBusy stays unset.
					if (this.control.currentKey == 1 || this.control.tempSetting != 0 || this.control.tempCode == 32) {
						this.control.isBusy = true;

						try {
							// buildHexCodes takes the current airState as input, and its bad-index
							// or bad-store exceptions are treated as "no codes".
							this.control.airCodes = this.control.codeUtil.buildHexCodes(this.control.tempType, this.control.currentKey, this.control.airState);
						} catch (ArrayIndexOutOfBoundsException e) {
							this.control.airCodes = null;
						} catch (ArrayStoreException e) {
							this.control.airCodes = null;
						}

						// A usable result has 7 entries: [0] is the code to send and [1] to [5]
						// are the new setting, mode, level, speed and direction.
						if (this.control.airCodes != null && this.control.airCodes.length == 7) {
							this.control.pendingCode = this.control.airCodes[0];
							this.control.tempSetting = Integer.valueOf(this.control.airCodes[1]);
							this.control.modeValue = Integer.valueOf(this.control.airCodes[2]);
							this.control.tempLevel = Integer.valueOf(this.control.airCodes[3]);
							this.control.speedValue = Integer.valueOf(this.control.airCodes[4]);
							this.control.directionValue = Integer.valueOf(this.control.airCodes[5]);
							this.control.updateTempDisplay();
							// The note is the five values joined by "|". For example, setting 1,
							// mode 2, level 3, speed 0 and direction 1 give "1|2|3|0|1".
							tag = "";
							tag = String.valueOf(tag) + String.valueOf(this.control.tempSetting) + "|";
							tag = String.valueOf(tag) + String.valueOf(this.control.modeValue) + "|";
							tag = String.valueOf(tag) + String.valueOf(this.control.tempLevel) + "|";
							tag = String.valueOf(tag) + String.valueOf(String.valueOf(this.control.speedValue) + "|");
							tag = String.valueOf(tag) + String.valueOf(this.control.directionValue);
							// airState is written back so the next press builds from the state
							// this press produced.
							this.control.airState[0] = this.control.tempSetting;
							this.control.airState[1] = this.control.modeValue;
							this.control.airState[2] = this.control.tempLevel;
							this.control.airState[3] = this.control.speedValue;
							this.control.airState[4] = this.control.directionValue;
							// When doType is 3, the new state is not saved to control_list.
							if (this.control.doType != 3) {
								this.control.remoteDb.execSQL("update control_list set note = ?  where ID= ? ", new String[]{(String)tag, String.valueOf(this.control.controlId)});
							}
						}

						this.control.pendingAction = 1;
						(new Thread(this.control.taskRunnable)).start();
					} else {
						Toast.makeText(Show_Control.appContext,this.control.getString(R.string.control_open_air), Toast.LENGTH_SHORT).show();
					}
				}

				Show_Control.logMessage("Test", "is_doing=true");
				// Styles 1 to 4 switch to the pressed drawable. Any other value tints the current
				// background with scaleMatrix. The up branch undoes this with the released
				// drawable or identityMatrix.
				switch (backgroundType) {
				case 1:
					view.setBackgroundResource(R.drawable.base_bank1);
					break;
				case 2:
					view.setBackgroundResource(R.drawable.base_round1);
					break;
				case 3:
					view.setBackgroundResource(R.drawable.menu_up1);
					break;
				case 4:
					view.setBackgroundResource(R.drawable.menu_down1);
					break;
				default:
					Drawable background = view.getBackground();
					ColorMatrixColorFilter matrix = new ColorMatrixColorFilter(Show_Control.scaleMatrix);
					background.setColorFilter(matrix);
					view.setBackgroundDrawable(background);
				}

				button.setTextColor(Color.rgb(110, 39, 40));
				this.control.titleImage.setImageDrawable(this.control.ledOnDrawable);
				// A successful press resets the count of presses made while busy.
				this.control.pressCount = 0;
			} else {
				// After six presses in a row while busy, isBusy is cleared so the next press can
				// send again.
				++this.control.pressCount;
				if (this.control.pressCount > 5) {
					this.control.isBusy = false;
				}
			}

			// Down and up clear touchActive, and the move branch sends only while it is set.
			this.control.touchActive = false;
			consumed = false;
			break;
		}
	
		//释放
		case MotionEvent.ACTION_UP: {
			Show_Control.logMessage("Test", "ACTION_UP" + keyIndex);
			switch (backgroundType) {
			case 1:
				view.setBackgroundResource(R.drawable.base_bank);
				break;
			case 2:
				view.setBackgroundResource(R.drawable.base_round);
				break;
			case 3:
				view.setBackgroundResource(R.drawable.menu_up);
				break;
			case 4:
				view.setBackgroundResource(R.drawable.menu_down);
				break;
			default:
				Drawable background = view.getBackground();
				ColorMatrixColorFilter matrix = new ColorMatrixColorFilter(Show_Control.identityMatrix);
				background.setColorFilter(matrix);
				view.setBackgroundDrawable(background);
			}

			this.control.currentKey = keyIndex;
			button.setTextColor(Color.BLACK);
			this.control.titleImage.setImageDrawable(this.control.ledOffDrawable);
			this.control.touchActive = false;
			consumed = false;
			break;
		}
		
		//滑动
		case MotionEvent.ACTION_MOVE: {
			this.control.currentKey = keyIndex;
			// While sliding, a key with a stored code is sent at most once per moveDelay ms.
			// moveBlocked is set here, and ResetTouchFlagTask clears it when that delay ends.
			if (this.control.touchActive) {
				if (!this.control.moveBlocked && this.control.controlKind != 5 && !this.control.isBusy) {
					Show_Control.logMessage("Test", "ACTION_MOVE" + keyIndex);
					this.control.pendingCode = this.control.codeStrings[this.control.currentKey];
					if (this.control.pendingCode != null && !this.control.pendingCode.equals("")) {
						this.control.moveBlocked = true;
						if (this.control.keyChecked[keyIndex]) {
							this.control.pendingAction = 6;
							(new Thread(this.control.taskRunnable)).start();
						} else {
							this.control.pendingAction = 1;
							(new Thread(this.control.taskRunnable)).start();
						}

						(new Timer()).schedule(new ResetTouchFlagTask(this.control), this.control.moveDelay);
					}
				}
			}

			// Down, up and move return false so the button's own handling still runs. Any other
			// action is consumed.
			consumed = false;
			break;
		}
		
		default: {
			consumed = true;
		}
		}

		return consumed;
	}
}
