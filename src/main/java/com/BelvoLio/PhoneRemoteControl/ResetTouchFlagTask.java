/*
 * Clears moveBlocked after moveDelay ms, so a slide in ControlTouchListener can send again.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class ResetTouchFlagTask extends TimerTask {
	final Show_Control control;

	ResetTouchFlagTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {
		this.control.moveBlocked = false;
		this.cancel();
	}
}
