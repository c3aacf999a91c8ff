/*
 * Click handler that closes the Show_help screen by finishing that activity, whatever view was
 * clicked.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
	final Show_help helpActivity;

	HelpCloseClickListener(Show_help helpActivity) {
		this.helpActivity = helpActivity;
	}
	@Override
	public final void onClick(View view) {
		helpActivity.finish();
	}
	
}
