/*
 * Handles the register button. When control.isCanceled is true it checks the registration form and
 * posts a request message to the control's handler. Otherwise it only calls updateLoginState(2).
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class RegisterClickListener implements View.OnClickListener {
    final MainControl control;
    RegisterClickListener(MainControl control) {
        this.control=control;
    }
    public final void onClick(View view){
    if(control.isCanceled){
        // The name and password pairs are collected before any check. deviceName holds the first
        // password field's text.
        control.historyList = new ArrayList<BasicNameValuePair>();
        control.historyList.add(new BasicNameValuePair("txtUser_name", control.nameEdit.getText().toString()));
        control.historyList.add(new BasicNameValuePair("txtPassword", control.passwordEdit.getText().toString()));
        control.pendingName = control.nameEdit.getText().toString();
        control.deviceName = control.passwordEdit.getText().toString();
        String pwd2 = control.extraEdit.getText().toString();
        boolean isOK = true;

        if (!pwd2.equals(control.deviceName)) {
            control.detailView.setText(control.getString(R.string.main_user_pass_mod2));
            isOK = false;
        }

        if (pwd2 == null || pwd2.equals("")) {
            control.detailView.setText(control.getString(R.string.main_user_pass_mod0));
            isOK = false;
        }

        if (control.deviceName == null || control.deviceName.length() < 4) {
            control.detailView.setText(control.getString(R.string.main_user_pass_mod1));
            isOK = false;
        }

        // A name needs at least four characters and may contain neither ':' nor ','.
        if (control.pendingName == null || control.pendingName.length() < 4 || control.pendingName.contains(":") || control.pendingName.contains(",")) {
            control.detailView.setText(control.getString(R.string.main_user_reg0));
            isOK = false;
        }

        if (isOK) {
            control.resultWhat = 2;
            control.requestUrl = "http://www.remote-service.example/post_data.aspx";

            Message msg = new Message();
            msg.what = 5;
            control.handler.sendMessage(msg);

            // detailView is cleared only after the request message has been sent.
            control.detailView.setText("");
        }
    }else {
        control.updateLoginState(2);
    }
}
}
