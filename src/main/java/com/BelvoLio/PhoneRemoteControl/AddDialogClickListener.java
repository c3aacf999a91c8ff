/*
 * Dialog button handler for the detail prompt built by TestButtonTouchListener2; whichever button
 * index arrives, it shows device detail mode 0 on that listener's activity.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class AddDialogClickListener implements DialogInterface.OnClickListener {
	final TestButtonTouchListener2 touchListener;

	AddDialogClickListener(TestButtonTouchListener2 testButtonTouchListener2) {
		this.touchListener = testButtonTouchListener2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		touchListener.activity.showDeviceDetail(0);
	}
}
