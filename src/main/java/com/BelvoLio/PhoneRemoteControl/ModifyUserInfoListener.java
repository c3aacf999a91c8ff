/*
 * Sends the edited user profile. It reads the real name, phone, e-mail and address fields and puts
 * them, together with the stored user name and password, into a fresh MainControl.historyList. It
 * also joins them into control.devicePath. It then sets resultWhat and requestUrl and posts a what
 * 5 message to control.handler; none of the fields is validated.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ModifyUserInfoListener implements DialogInterface.OnClickListener {
  final MainControl control;
  private final TextView realNameField;
  private final TextView telField;
  private final TextView emailField;
  private final TextView addressField;

  ModifyUserInfoListener(MainControl control, TextView realNameField, TextView telField, TextView emailField,
                         TextView addressField) {
    this.control = control;
    this.realNameField = realNameField;
    this.telField = telField;
    this.emailField = emailField;
    this.addressField = addressField;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.control.historyList = new ArrayList();

    String realName = this.realNameField.getText().toString();
    String tel = this.telField.getText().toString();
    String email = this.emailField.getText().toString();
    String address = this.addressField.getText().toString();
    this.control.historyList.add(new BasicNameValuePair("txtUser_name", this.control.userName));
    this.control.historyList.add(new BasicNameValuePair("txtPassword", this.control.userPassword));
    this.control.historyList.add(new BasicNameValuePair("txtReal_name", realName));
    this.control.historyList.add(new BasicNameValuePair("txtTel", tel));
    this.control.historyList.add(new BasicNameValuePair("txtEmail", email));
    this.control.historyList.add(new BasicNameValuePair("txtAddress", address));
    // The fields are joined with '|' between a fixed leading 1 and a trailing 0; for name N, phone
    // 5, e-mail E and address A this gives 1|N|5|E|A|0, and a '|' typed into a field shifts the
    // later parts.
    this.control.devicePath = ("1|" + realName + "|" + tel + "|" + email + "|" + address + "|0");

    this.control.resultWhat = 4;
    this.control.requestUrl = "http://www.remote-portal.example/Modify_info.aspx";

    Message message = new Message();
    message.what = 5;
    this.control.handler.sendMessage(message);
  }
}
