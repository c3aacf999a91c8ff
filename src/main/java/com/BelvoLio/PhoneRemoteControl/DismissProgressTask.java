/*
 * Closes the loading dialog opened by messages 17, 18 and 29 when it fires 2000 ms later. The null
 * check covers the case where no loading dialog was shown.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class DismissProgressTask extends TimerTask {
	final Show_Control control;

	DismissProgressTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {
		if (this.control.loadingDialog != null) {
			this.control.loadingDialog.dismiss();
		}

		this.cancel();
	}
}
