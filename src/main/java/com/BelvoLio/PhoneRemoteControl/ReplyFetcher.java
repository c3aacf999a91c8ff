/*
 * Asks the message service once for the user's message status, keeps the parsed flags on the
 * shared MainControl, and sends the handler what=20 when a reply is flagged. If the server answer
 * lacks the success prefix, the cached "feedback_info" setting is parsed instead. Any exception is
 * logged and clears deviceAddress.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ReplyFetcher implements Runnable {    //锁定和回复专用线程
	final MainControl control;

	ReplyFetcher(MainControl control) {
		this.control = control;
	}

	@Override
	public final void run() {
		try {
			control.historyList = new ArrayList<>();
			control.historyList.add(new BasicNameValuePair("txtUser_name", control.userName));
			control.historyList.add(new BasicNameValuePair("txtPassword", control.userPassword));
			control.historyList.add(new BasicNameValuePair("control_data_value", ""));

			// isAutoRepeat picks action "get" instead of "read".
			if (control.isAutoRepeat) {
				control.historyList.add(new BasicNameValuePair("action_value", "get"));
			} else {
				control.historyList.add(new BasicNameValuePair("action_value", "read"));
			}

			// feedbackSent is true only while the request is in flight.
			control.feedbackSent = true;
			control.requestUrl = "http://www.remote-service.example/user_msg.aspx";
			control.deviceModel = HttpUtil.postForm(control.requestUrl, control.historyList);
			control.feedbackSent = false;

			MainControl.logMessage("Test", "Get_replay_msg:" + control.deviceModel);
			if (control.deviceModel.startsWith("1||1||")) {
				// substring(3) keeps the second "1||", so "1||1||x" becomes "1||x" and the split
				// yields "1" at index 0.
				control.currentCode = control.deviceModel.substring(3);
			} else {
				control.currentCode = control.settings.getString("feedback_info");
			}

			if (control.currentCode != null && !control.currentCode.equals("")) {
				// A limit of -1 keeps trailing empty fields, so field positions stay fixed.
				String[] msg_List = control.currentCode.split("\\|\\|", -1);
				if (msg_List.length > 6) {
					control.hasReply = msg_List[6].equals("1");
					control.isHolding = msg_List[9].equals("1");
					// feedbackCache joins fields 5, 2 and 3 with "||".
					control.feedbackCache = msg_List[5] + "||" + msg_List[2] + "||" + msg_List[3];
					if (control.hasReply) {
						Message message = new Message();
						message.what = 20;
						control.handler.sendMessage(message);
					}
				}
			}

		} catch (Exception e) {

			MainControl.logMessage("Test", "Get_replay_msg:null");
			control.deviceAddress = null;
		}
	}
}
