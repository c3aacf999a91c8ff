/*
 * Click handler that sets the search activity's isExiting flag first and then finishes that
 * activity.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class ExitClickListener2 implements View.OnClickListener {
	final Show_Search activity;

	ExitClickListener2(Show_Search show_Search) {
		this.activity = show_Search;
	}

	@Override
	public final void onClick(View view) {
		activity.isExiting = true;
		activity.finish();
	}
}
