/*
 * Handles the confirm button of the change-password dialog. It reads the current, new and confirm
 * fields and fills a fresh MainControl.historyList with the user name, current password and new
 * password as form pairs. It then checks the input. While any check fails, the dialog is held open
 * and errorLabel shows a message. Once every check passes, it sets resultWhat and requestUrl on
 * MainControl, posts a what 5 message to control.handler and closes the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ChangePasswordListener implements DialogInterface.OnClickListener {
  final MainControl control;
  private final TextView currentPasswordField;
  private final TextView newPasswordField;
  private final TextView confirmPasswordField;
  private final TextView errorLabel;

  ChangePasswordListener(MainControl control, TextView currentPasswordField, TextView newPasswordField,
                         TextView confirmPasswordField, TextView errorLabel) {
    this.control = control;
    this.currentPasswordField = currentPasswordField;
    this.newPasswordField = newPasswordField;
    this.confirmPasswordField = confirmPasswordField;
    this.errorLabel = errorLabel;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.control.historyList = new ArrayList();

    // The current password is kept in control.deviceName, and both the txtPassword pair and the
    // last check below read it from there.
    this.control.deviceName = (this.currentPasswordField.getText().toString());
    String newPassword = this.newPasswordField.getText().toString();
    String confirmPassword = this.confirmPasswordField.getText().toString();
    this.control.historyList.add(new BasicNameValuePair("txtUser_name", this.control.userName));
    this.control.historyList.add(new BasicNameValuePair("txtPassword", this.control.deviceName));
    this.control.historyList.add(new BasicNameValuePair("txtNewPassword", newPassword));
    // Keep the dialog open until the input is valid
    try {
      // Clearing the dialog's inherited mShowing flag makes it count as not shown, which keeps the
      // click from closing it; any reflection failure is only printed and the flag stays
      // unchanged.
      Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialog, Boolean.valueOf(false));
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Every check runs and each failure overwrites errorLabel, so the last failing check wins;
    // with an empty current password and a 3-character new password, the current-password message
    // is the one shown.
    boolean valid = true;
    if ((confirmPassword == null) || (confirmPassword.equals(""))) {
      this.errorLabel.setText(this.control.getString(R.string.main_user_pass_mod0));

      valid = false;
    }
    if ((newPassword == null) || (newPassword.length() < 4)) {
      this.errorLabel.setText(this.control.getString(R.string.main_user_pass_mod1));
      valid = false;
    }
    if (!confirmPassword.equals(newPassword)) {
      this.errorLabel.setText(this.control.getString(R.string.main_user_pass_mod2));

      valid = false;
    }
    if ((this.control.deviceName == null) || (this.control.deviceName.equals(""))) {
      this.errorLabel.setText(this.control.getString(R.string.main_user_pass_mod3));
      valid = false;
    }

    if (valid)
    {
      this.control.resultWhat = 3;
      this.control.requestUrl = "http://www.remote-portal.example/Modify_pwd.aspx";

      Message message = new Message();
      message.what = 5;
      this.control.handler.sendMessage(message);
      try {
        // Restoring mShowing to true lets dismiss close the dialog; any exception here is
        // swallowed without a trace.
        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        field.setAccessible(true);
        field.set(dialog, Boolean.valueOf(true));
        dialog.dismiss();
      }
      catch (Exception e)
      {
      }
    }
  }
}
