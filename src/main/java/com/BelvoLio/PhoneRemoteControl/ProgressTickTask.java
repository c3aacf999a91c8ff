/*
 * Advances the download progress bar for message 26 and closes the dialog when the bar is full.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class ProgressTickTask extends TimerTask {
	final Show_Control control;

	ProgressTickTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {
		// The bar reaches 100 on the 100th run, and the 101st run cancels the task and dismisses
		// the dialog. At 220 ms per run this is 22220 ms after start.
		if (this.control.progressValue < 100) {
			this.control.progressValue++;
			this.control.progressBar.setProgress(this.control.progressValue);
		} else {
			this.cancel();
			if (this.control.dialog != null) {
				this.control.dialog.dismiss();
			}
		}

	}
}
