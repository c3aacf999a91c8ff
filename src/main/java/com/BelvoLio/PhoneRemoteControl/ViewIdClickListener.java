/*
 * Handles taps on the account buttons of MainControl, picking the action from the single digit
 * that ends the view's resource name. While a request is in flight (feedbackSent) every tap only
 * shows a busy toast. Backup and check actions need a saved user name and password and start a
 * request by filling control.historyList, requestUrl, hitCount and resultWhat, then posting
 * message 5 to the handler. Other digits open dialogs or log out.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.database.Cursor;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ViewIdClickListener implements View.OnClickListener {
    final MainControl control;

    ViewIdClickListener(MainControl mainControl) {
        control = mainControl;
    }

    @Override
    public final void onClick(View view) {
        String view_id = MainControl.appContext.getResources().getResourceName(
                view.getId());
        // Only the last character is used, so a name ending "_3" gives 3; a non-digit ending makes
        // parseInt throw.
        int buttonNumber = Integer.parseInt(view_id.substring(view_id.length() - 1));
        MainControl.logMessage("Test", "but_id:" + String.valueOf(buttonNumber));

        // feedbackSent is set by these actions and cleared by NetworkRequestRunnable2 once its
        // response is posted.
        if (control.feedbackSent == false) {
            String UserName = control.settings.getString("save_user");
            String UserPass = control.settings.getString("save_pass");

            MainControl.logMessage("Test", "save_user:" + UserName);
            switch (buttonNumber) {
            case 0:
                // Counts saved controls with ID above 0 whose come_from is not 9, newest first.
                String sql = "select ID,control_type,name_ch,name_en,brand_ch,brand_en  from control_list where ID > ? and come_from<>? order by come_from desc,ID desc";
				Cursor cursor = control.controlDb.rawQuery(sql,
						new String[] { "0", "9" });
                control.maxRetry = cursor.getCount();
                cursor.close();
                // No matching rows shows the "no backup" toast and sends nothing.
                if (control.maxRetry == 0) {
                    Toast.makeText(MainControl.appContext,
                            control.getString(R.string.main_no_backup),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Caps the count at 30, e.g. 45 rows give 30.
                    if (control.maxRetry > 30) {
                        control.maxRetry = 30;
                    }
                    // Both saved credentials must be longer than one character; otherwise the tap
                    // does nothing, with no message.
                    if ((UserName.length() > 1) && (UserPass.length() > 1)) {
                        control.historyList = new ArrayList<NameValuePair>();
                        control.historyList.add(new BasicNameValuePair(
                                "txtUser_name", UserName));
                        control.historyList.add(new BasicNameValuePair(
                                "txtPassword", UserPass));
                        control.historyList.add(new BasicNameValuePair(
                                "action_value", "check"));
                        // hitCount 14 here and 15 in case 1 let the handler that receives message
                        // 5 tell the two actions apart.
                        control.hitCount = 14;
                        control.resultWhat = 13;
                        control.requestUrl = "http://www.remote-app.example/user_control.aspx";
                        Message message = new Message();
                        message.what = 5;
                        control.handler.sendMessage(message);
                        control.feedbackSent = true;
                    }
                }
                break;
            case 1:

                if ((UserName.length() > 1) && (UserPass.length() > 1)) {
                    control.historyList = new ArrayList<NameValuePair>();
                    control.historyList.add(new BasicNameValuePair(
                            "txtUser_name", UserName));
                    control.historyList.add(new BasicNameValuePair(
                            "txtPassword", UserPass));
                    // Debug mode sends "list" instead of "check" as action_value.
                    if (MainControl.debugMode) {
                        control.historyList.add(new BasicNameValuePair(
                                "action_value", "list"));
                    } else {
                        control.historyList.add(new BasicNameValuePair(
                                "action_value", "check"));
                    }

                    control.hitCount = 15;
                    control.resultWhat = 13;
                    control.requestUrl = "http://www.remote-app.example/user_control.aspx";
                    Message message = new Message();
                    message.what = 5;
                    control.handler.sendMessage(message);
                    control.feedbackSent = true;
                }
                break;
            case 2:
                control.showFeedbackDialog();
                break;
            case 3:
                control.showUserInfoDialog();
                break;
            case 4:
                control.showPasswordDialog();
                break;
            case 5:
                // Logout clears only the saved password; the user name is kept.
                control.settings.putString("save_pass", "");
                control.updateLoginState(4);
                Toast.makeText(MainControl.appContext,
                        control.getString(R.string.main_user_logout_msg),
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
            }
        } else {
            Toast.makeText(MainControl.appContext,
                    control.getString(R.string.main_sever_msg),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
