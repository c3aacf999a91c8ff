/*
 * Downloads an update text page, choosing it by isChinese, into deviceAddress and then sends the
 * handler what=6.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;

final class UpdateChecker implements Runnable {   //检查参数版本线程
	final MainControl control;

	UpdateChecker(MainControl control) {
		this.control = control;
	}

	@Override
	public final void run() {
		try {
			if (control.isChinese) {
				control.deviceAddress = HttpUtil.fetchUrl("http://www.remote-service.example/Update_value/TC.htm");
			} else {
				control.deviceAddress = HttpUtil.fetchUrl("http://www.remote-service.example/Update_value/TCen.htm");
			}

			Message message = new Message();
			message.what = 6;
			control.handler.sendMessage(message);
			// feedbackSent is cleared only after the message has been posted.
			control.feedbackSent = false;

			MainControl.logMessage("Test", "update_msgs:" + control.deviceAddress);
		} catch (Exception e) {

			// On failure deviceAddress is set to null and no message is sent.
			MainControl.logMessage("Test", "update_msg:null");
			control.deviceAddress = null;
		}
	}
}
