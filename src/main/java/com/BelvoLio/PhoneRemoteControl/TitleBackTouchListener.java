package com.BelvoLio.PhoneRemoteControl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back arrow in the title of the popup keypad: closes the popup on release.
 */
final class TitleBackTouchListener implements View.OnTouchListener {
	final Show_Control control;

	TitleBackTouchListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && this.control.popupWindow != null) {
			this.control.popupWindow.dismiss();
			Show_Control.clearPopupWindow(this.control);
		}
		return true;
	}
}
