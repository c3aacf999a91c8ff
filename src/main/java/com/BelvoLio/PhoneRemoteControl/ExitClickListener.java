/*
 * Handles the exit button on Show_Control.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final Show_Control control;

	ExitClickListener(Show_Control control) {
		this.control = control;
	}

	public final void onClick(View view) {
		// With doType 3, the debug flags off and isChinese set, the detail dialog is shown
		// instead. Otherwise "0" is stored under con_id and the screen finishes.
		if (this.control.doType == 3 && !MainControl.debugMode && !MainControl.debugMode2 && this.control.isChinese) {
			this.control.showDetailDialog();
		} else {
			this.control.isFinishing = true;
			this.control.settings.putString("con_id", "0");
			this.control.finish();
		}
	}
}
