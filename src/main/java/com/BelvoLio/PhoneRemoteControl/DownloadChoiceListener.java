/*
 * Acts on the item chosen in the download menu. Items 0, 1 and 3 post messages 17, 18 and 29 to
 * the Show_Control handler, item 2 builds and sends an FD command directly, item 4 sends FF, and
 * item 5 opens the key popup.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

final class DownloadChoiceListener implements DialogInterface.OnClickListener {
	final DownloadMenuClickListener menu;

	DownloadChoiceListener(DownloadMenuClickListener menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The dialog closes at once, so choosing an item both selects and runs it.
		dialog.dismiss();
		Message message;
		if (which == 0) {
			// downloadControlId must be set before posting, because the handler passes it to the download
			// call.
			this.menu.control.downloadControlId = this.menu.control.controlId;
			message = new Message();
			message.what = 17;
			this.menu.control.messageHandler.sendMessage(message);
		}

		if (which == 1) {
			this.menu.control.downloadControlId = this.menu.control.controlId;
			message = new Message();
			message.what = 18;
			this.menu.control.messageHandler.sendMessage(message);
		}

		if (which == 2) {
			// The command is FD, then hex of controlKind, then the byte lengths of the two codes,
			// then both codes.
			String command = "FD" + Show_Control.toHex(this.menu.control.controlKind);
			String firstCode = "";
			String secondCode = "";
			if (this.menu.control.controlKind == 5) {
				// For the air kind, both codes are built for key 1 from the current air state. The
				// first uses state[0] = 0 and the second uses state[0] = 1.
				int[] state = new int[]{0, 0, 0, 0, 0};
				state[1] = this.menu.control.modeValue;
				state[2] = this.menu.control.tempLevel;
				state[3] = this.menu.control.speedValue;
				state[4] = this.menu.control.directionValue;
				String[] firstCodes = null;

				try {
					firstCodes = this.menu.control.codeUtil.buildHexCodes(this.menu.control.tempType, 1, state);
				} catch (ArrayIndexOutOfBoundsException e) {
					;
				} catch (ArrayStoreException e) {
					;
				}

				state = new int[]{1, 0, 0, 0, 0};
				state[1] = this.menu.control.modeValue;
				state[2] = this.menu.control.tempLevel;
				state[3] = this.menu.control.speedValue;
				state[4] = this.menu.control.directionValue;
				String[] secondCodes = null;

				try {
					secondCodes = this.menu.control.codeUtil.buildHexCodes(this.menu.control.tempType, 1, state);
				} catch (ArrayIndexOutOfBoundsException e) {
					;
				} catch (ArrayStoreException e) {
					;
				}

				// Without a 7-entry result the code stays empty, so its length field is toHex(0).
				if (firstCodes != null && firstCodes.length == 7) {
					firstCode = firstCodes[0];
				}

				if (secondCodes != null && secondCodes.length == 7) {
					secondCode = secondCodes[0];
				}
			} else {
				// For other kinds, both codes are the encoded stored code of key 1.
				firstCode = this.menu.control.codeUtil.encode(this.menu.control.codeStrings[1]);
				secondCode = this.menu.control.codeUtil.encode(this.menu.control.codeStrings[1]);
			}

			// Hex text uses two characters per byte, so the length is halved. For example,
			// "A1B2C3" has length 6, which gives toHex(3).
			command = String.valueOf(command) + Show_Control.toHex(firstCode.length() / 2);
			command = String.valueOf(command) + Show_Control.toHex(secondCode.length() / 2);
			command = String.valueOf(command) + firstCode;
			command = String.valueOf(command) + secondCode;
			Show_Control.sendCode(this.menu.control, command, 1);
			Toast.makeText(Show_Control.appContext, this.menu.control.getString(R.string.main_control_download_success), Toast.LENGTH_SHORT).show();
		}

		if (which == 3) {
			this.menu.control.downloadControlId = this.menu.control.controlId;
			message = new Message();
			message.what = 29;
			this.menu.control.messageHandler.sendMessage(message);
		}

		if (which == 4) {
			Show_Control.sendCode(this.menu.control, "FF", 1);
			Toast.makeText(Show_Control.appContext, this.menu.control.getString(R.string.main_control_clean), Toast.LENGTH_SHORT).show();
		}

		if (which == 5) {
			boolean showKeys;
			// Item 5 is listed only under this same condition, which DownloadMenuClickListener
			// also checks.
			if (this.menu.control.controlKind <= 4 || this.menu.control.controlKind == 9 || this.menu.control.isOtherLayout) {
				showKeys = true;
			} else {
				showKeys = false;
			}

			if (showKeys) {
				this.menu.control.showPopupMenu();
			}
		}

	}
}
