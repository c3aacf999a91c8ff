/*
 * Opens the Show_Control popup menu when its view is clicked.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final Show_Control control;

	RefreshClickListener(Show_Control control) {
		this.control = control;
	}

	public final void onClick(View view) {
		this.control.showPopupMenu();
	}
}
