/*
 * Makes a dialog ignore the back key: back is reported as handled, and all other keys are passed
 * on.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final ControlMessageHandler handler;

	DialogKeyListener(ControlMessageHandler handler) {
		this.handler = handler;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// 拦截返回键
		case KeyEvent.KEYCODE_BACK:
			// The back case falls through to return true. Every other key returns false.
			handled = true;
		default:
			return handled;
		}
	}
}
