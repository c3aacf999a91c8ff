/*
 * Sends a user feedback message built from the contact and detail fields. It holds the dialog
 * open, checks that both texts have at least 4 characters, and builds a key from contact,
 * control.pressCount and detail. A key equal to control.feedbackCache means the same message was
 * already sent, so the dialog just closes. Otherwise the upload pairs go into a fresh historyList,
 * resultWhat and requestUrl are set, and a what 5 message is posted to control.handler.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class UserMessageListener implements DialogInterface.OnClickListener {
  final MainControl control;
  private final TextView contactField;
  private final TextView detailField;
  private final TextView errorLabel;

  UserMessageListener(MainControl control, TextView contactField, TextView detailField, TextView errorLabel) {
    this.control = control;
    this.contactField = contactField;
    this.detailField = detailField;
    this.errorLabel = errorLabel;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.control.historyList = new ArrayList();
    String contact = this.contactField.getText().toString();
    String detail = this.detailField.getText().toString();
    // Keep the dialog open until the input is valid
    try {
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

    boolean valid = true;
    // The contact check runs last, so when both checks fail its message is the one errorLabel
    // keeps; a 3-character text fails its check.
    if ((detail == null) || (detail.equals("")) || (detail.length() < 4)) {
      this.errorLabel.setText(this.control.getString(R.string.user_msg_detail_err));
      valid = false;
    }
    if ((contact == null) || (contact.equals("")) || (contact.length() < 4)) {
      this.errorLabel.setText(this.control.getString(R.string.user_msg_contact_err));
      valid = false;
    }
    if (valid)
    {
      try {
        // Valid input sets mShowing back to true before either the duplicate branch or the send
        // branch runs.
        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        field.setAccessible(true);
        field.set(dialog, Boolean.valueOf(true));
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

      // For contact abcd, position 2 and detail test, the key is abcd||2||test.
      String message = contact + "||" + String.valueOf(this.control.pressCount) + "||" + detail;

      // The same message was already sent: just close the dialog
      if (message.equals(this.control.feedbackCache))
      {
        try
        {
          Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
          field.setAccessible(true);
          field.set(dialog, Boolean.valueOf(true));
        }
        catch (SecurityException e) {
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
        dialog.dismiss();
      }
      else
      {
        // feedbackCache briefly holds the upload value, 0||userName||2||test|| ||abcd for the
        // example above, which is sent as control_data_value.
        this.control.feedbackCache = ("0||" + this.control.userName + "||" + String.valueOf(this.control.pressCount) + "||" + detail + "|| ||" + contact);

        this.control.historyList.add(new BasicNameValuePair("txtUser_name", this.control.userName));
        this.control.historyList.add(new BasicNameValuePair("txtPassword", this.control.userPassword));
        this.control.historyList.add(new BasicNameValuePair("control_data_value", this.control.feedbackCache));
        this.control.historyList.add(new BasicNameValuePair("action_value", "add"));
        // The cache is then replaced by the key, which the duplicate check above compares against
        // on the next send.
        this.control.feedbackCache = message;
        this.control.resultWhat = 16;
        this.control.requestUrl = "http://www.remote-portal.example/user_msg.aspx";
        Message handlerMessage = new Message();
        handlerMessage.what = 5;
        this.control.handler.sendMessage(handlerMessage);
      }
    }
  }
}
