/*
 * Click handler that closes the Show_buy screen by finishing that activity, whatever view was
 * clicked.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class BuyCloseClickListener implements View.OnClickListener {
	final Show_buy buyActivity;

	BuyCloseClickListener(Show_buy buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View v) {
		buyActivity.finish();
	}
}
