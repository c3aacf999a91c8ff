/*
 * Checks the login form, copies the entered name and password onto MainControl, and asks the
 * control's handler to start the login request.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class LoginClickListener implements View.OnClickListener {
    final MainControl control;
    LoginClickListener(MainControl control) {
        this.control=control;
    }
    public final void onClick(View view){
    // A fresh list is built on each click, so pairs from an earlier attempt are never reused. It
    // is filled before the fields are checked.
    control.historyList = new ArrayList<BasicNameValuePair>();
    control.historyList.add(new BasicNameValuePair("txtUser_name", control.nameEdit.getText().toString()));
    control.historyList.add(new BasicNameValuePair("txtPassword", control.passwordEdit.getText().toString()));
    control.pendingName = control.nameEdit.getText().toString();
    // deviceName receives the password field's text, which the empty check below tests.
    control.deviceName = control.passwordEdit.getText().toString();
    boolean isOK = true;
    if (control.deviceName == null || control.deviceName.equals("")) {
        control.detailView.setText(control.getString(R.string.main_user_login1));
        isOK = false;
    }
    // This check runs after the password check, so when both fields are empty the name message is
    // the one left showing.
    if (control.pendingName == null || control.pendingName.equals("")) {
        control.detailView.setText(control.getString(R.string.main_user_login0));
        isOK = false;
    }
    if (isOK) {
        control.detailView.setText("");
        // resultWhat and requestUrl are set before the message is sent to the handler.
        control.resultWhat = 1;
        control.requestUrl = "http://www.remote-service.example/User_login.aspx";
        Message msg = new Message();
        msg.what = 5;
        control.handler.sendMessage(msg);
    }
}
}
