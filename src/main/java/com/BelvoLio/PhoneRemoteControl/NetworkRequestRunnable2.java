/*
 * Posts the form in control.historyList to control.requestUrl on a background thread, stores the
 * response in control.deviceModel, then sends control.resultWhat to the handler so it can read the
 * response.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;

final class NetworkRequestRunnable2 implements Runnable {
    final MainControl control;

    NetworkRequestRunnable2(MainControl mainControl) {
        control = mainControl;
    }

    @Override
    @SuppressWarnings("static-access")
    public final void run() {
        MainControl.logMessage("Test", "is_net_working start");
        // feedbackSent stays true for the whole request, so ViewIdClickListener rejects new
        // account actions until the message has been sent.
        control.feedbackSent = true;
        // The response is stored before the message is sent, so the handler always sees this
        // request's result.
        control.deviceModel = HttpUtil.postForm(control.requestUrl,
                control.historyList);
        Message message = new Message();
        message.what = control.resultWhat;
        control.handler.sendMessage(message);
        control.feedbackSent = false;
        MainControl.logMessage("Test", "is_net_working end");
    }
}
