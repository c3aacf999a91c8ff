package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the buying page of the "yun" product in the browser.
 */
final class YunClickListener implements View.OnClickListener {
	final Show_buy buyActivity;

	YunClickListener(Show_buy buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.remote-app.example/buy_yun.htm"));
		buyActivity.startActivity(intent);
	}
}
