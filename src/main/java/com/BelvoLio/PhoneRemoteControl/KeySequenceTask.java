/*
 * Sends the download codes one per run, in order, for message 26.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class KeySequenceTask extends TimerTask {
	final Show_Control control;

	KeySequenceTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {
		// downloadCodes must hold at least sumDownloadCount entries.
		Show_Control.sendCode(this.control, this.control.downloadCodes[this.control.count], 1);
		
		++this.control.count;
		// With sumDownloadCount 3, entries 0, 1 and 2 are sent, then count returns to 0 and the
		// task stops.
		if (this.control.count == this.control.sumDownloadCount) {
			this.control.count = 0;
			this.cancel();
		}
	}
}
