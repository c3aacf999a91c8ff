package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

/**
 * "Back" when leaving a search preview: closes the preview without adding the remote.
 */
final class SearchDetailBackListener implements DialogInterface.OnClickListener {
	final Show_Control control;

	SearchDetailBackListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.control.isFinishing = true;
		this.control.settings.putString("con_id", "0");
		this.control.finish();
	}
}
