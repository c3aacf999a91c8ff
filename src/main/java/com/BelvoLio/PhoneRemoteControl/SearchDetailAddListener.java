package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

/**
 * "Add" when leaving a search preview: leaves addPending set, which Show_Search.onResume turns
 * into its add dialog for the current result, and closes the preview.
 */
final class SearchDetailAddListener implements DialogInterface.OnClickListener {
	final Show_Control control;

	SearchDetailAddListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.getInstance().addPending = true;
		this.control.isFinishing = true;
		this.control.settings.putString("con_id", "0");
		this.control.finish();
	}
}
