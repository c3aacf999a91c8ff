/*
 * Click handler that opens the type selector of the Show_Search activity it was built with, on
 * every click.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final Show_Search activity;

	ActionClickListener(Show_Search activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showTypeSelector();
	}
}
