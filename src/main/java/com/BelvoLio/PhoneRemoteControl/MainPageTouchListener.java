package com.BelvoLio.PhoneRemoteControl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the key area and on the page of the popup keypad. A swipe longer than 300 px, the distance onFling uses
 * to open the popup, closes it again and returns to the first page.
 */
final class MainPageTouchListener implements View.OnTouchListener {
	final Show_Control control;
	float downX;
	float downY;

	MainPageTouchListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
			this.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (Math.abs(this.downX - event.getX()) > 300 || Math.abs(this.downY - event.getY()) > 300) {
				if (this.control.popupWindow != null) {
					this.control.popupWindow.dismiss();
					Show_Control.clearPopupWindow(this.control);
				}
			}
		}
		return true;
	}
}
