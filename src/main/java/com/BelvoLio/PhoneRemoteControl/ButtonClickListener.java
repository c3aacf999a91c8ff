/*
 * Routes every settings and menu button tap on MainControl to one action, choosing it by the
 * two-digit number that ends the tapped view's resource name. Some actions start activities or
 * show dialogs. Others flip a setting between "0" and "1" in control.settings and swap the
 * matching switch icon to match. Network actions do not make the request here: they fill
 * control.historyList, requestUrl, hitCount and resultWhat, then post message 5 to control.handler
 * and set feedbackSent. The rotation switch finishes its "on" path in RotationDialogListener.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ButtonClickListener implements View.OnClickListener {
    final MainControl control;

    ButtonClickListener(MainControl mainControl) {
        control = mainControl;
    }

    @Override
    public final void onClick(View v) {
        // getResourceName gives the full "package:type/entry" name, so only its tail carries the
        // button number.
        String view_id = MainControl.appContext.getResources().getResourceName(
                v.getId());
        // The last two characters must be digits, as in a name ending "_07" giving 7; any other
        // ending makes parseInt throw.
        int buttonId = Integer.parseInt(view_id.substring(view_id.length() - 2));
        MainControl.logMessage("Test", "but_id:" + String.valueOf(buttonId));
        switch (buttonId) {
        // Offers the share text through the system chooser, so the user picks the target app.
        case 0:
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    control.getString(R.string.main_share_text));
            shareIntent.setType("text/plain");

            control.startActivity(Intent.createChooser(shareIntent,
                    control.getString(R.string.main_share_title)));
            break;
        // Opens MyViewPagerActivity with type_id 0.
        case 1:
            Intent scan;
                scan = new Intent();
                scan.setClass(control.getApplicationContext(),
                        MyViewPagerActivity.class);
                scan.putExtra("type_id", 0);
                control.startActivity(scan);

            break;
        case 2:
            control.showCopyrightDialog();
            break;
        case 3:
            // 教程序
            Intent mIntent2 = new Intent(MainControl.appContext,
                    Show_help.class);
            mIntent2.putExtra("do_url", "3");
            MainControl.appContext.startActivity(mIntent2);
            break;
        case 4:
            // Turning rotation off saves "0", shows the off icon and locks portrait at once;
            // turning it on waits for the dialog below.
            if (control.settings.getString("is_rotray").equals("1")) {

                final String noticeText = control.getString(R.string.menu2_msg_off);
                control.settings.putString("is_rotray", "0");
                control.powerIcon.setImageResource(R.drawable.switch_off);
                control.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else {
                final String noticeText = control.getString(R.string.menu2_msg_on);
                String noticeText4 = noticeText
                        + control.getString(R.string.menu2_msg_notice4);
                // The negative button does nothing. Only the positive button
                // (RotationDialogListener) saves "1" and changes the orientation, so cancelling
                // leaves the setting off.
                AlertDialog dialog = new AlertDialog.Builder(
                        MainControl.appContext).setTitle(control.noticeTitle)
                        .setMessage(noticeText4)
                        .setNegativeButton(
                                MainControl.appContext
                                        .getString(R.string.dialog_concel),
                                new NoOpDialogListener(this))
                        .setPositiveButton(
                                MainControl.appContext
                                        .getString(R.string.dialog_confirm),
                                new RotationDialogListener(this)).show();
            }
            break;
        case 5:

            // Vibration toggle; switching it on also gives a short test buzz.
            if (control.settings.getString("is_vibrate").equals("1")) {
                control.settings.putString("is_vibrate", "0");
                control.switchVibrate.setImageResource(R.drawable.switch_off);
            } else {
                control.settings.putString("is_vibrate", "1");
                control.switchVibrate.setImageResource(R.drawable.switch_on);
                Vibrator myVibrator = (Vibrator) control
                        .getSystemService(Service.VIBRATOR_SERVICE);
                // The pattern alternates off and on times in milliseconds (wait 5, buzz 10, wait
                // 5, buzz 10), and -1 plays it once with no repeat.
                myVibrator.vibrate(new long[] { 5, 10, 5, 10 }, -1);
            }
            // Reads back the setting just written, so isConfirmed always matches the saved value
            // after either branch.
            control.isConfirmed = control.settings.getString("is_vibrate").equals(
                    "1");
            break;
        case 6:
            // deviceType2 0 shows the test dialog instead. Any positive value plays the command,
            // and values above 1 also report success or failure from deviceReady.
            if (control.deviceType2 > 0) {
                control.playCommand();

                if (control.deviceType2 > 1) {
                    if (control.deviceReady) {
                        Toast.makeText(MainControl.appContext,
                                control.getString(R.string.main_control_device_success),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainControl.appContext,
                                control.getString(R.string.main_control_device_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                control.showTestDialog();
            }
            break;
        // Cases 7 and 8 differ only in currentPage (1 or 2) before posting message 12 to the
        // handler.
        case 7: {
              control.requestStoragePermission();
              control.feedbackSent = true;
              control.currentPage = 1;
              Message message = new Message();
              message.what = 12;
              control.handler.sendMessage(message);
            break;
        }
        case 8: {
              control.requestStoragePermission();
              control.feedbackSent = true;
              control.currentPage = 2;
              Message message = new Message();
              message.what = 12;
              control.handler.sendMessage(message);
            break;
        }
        case 9:
            control.showDeviceChooser();
            break;
        case 10:
            // Flips the mono setting, points the application's rawData at the matching data set,
            // then reloads the default code and plays it so the change is heard at once.
            if (control.settings.getString("is_mono").equals("1")) {
                control.settings.putString("is_mono", "0");
                control.channelIcon.setImageResource(R.drawable.switch_off);

                MyApplication.getInstance().rawData = MyApplication.encodedData;
                control.downloadAndPlay(MainControl.defaultCode, 1);
                control.playCommand();
            } else {
                control.settings.putString("is_mono", "1");
                control.channelIcon.setImageResource(R.drawable.switch_on);
                MyApplication.getInstance().rawData = MyApplication.monoData;
                control.downloadAndPlay(MainControl.defaultCode, 1);
                control.playCommand();
            }

            break;

        case 11:
            // 购买接收器
            Intent i = new Intent(MainControl.appContext, Show_buy.class);
            MainControl.appContext.startActivity(i);
            break;
        case 12: {
            // 测试远程连接
            control.historyList = new ArrayList<NameValuePair>();
            control.historyList.add(new BasicNameValuePair("txtUser_name",
                    "demo_user"));
            control.historyList.add(new BasicNameValuePair("txtPassword",
                    "YOUR_TEST_PASSWORD"));
            control.historyList.add(new BasicNameValuePair("action_value",
                    "check"));
            // hitCount and resultWhat are read by the code that handles message 5; resultWhat is
            // the message code NetworkRequestRunnable2 posts back when its request ends.
            control.hitCount = 19;
            control.resultWhat = 13;
            control.requestUrl = "http://www.remote-app.example/user_control.aspx";
            Message message = new Message();
            message.what = 5;
            control.handler.sendMessage(message);
            // Marks a request as in flight, which makes ViewIdClickListener refuse new account
            // actions until it is cleared.
            control.feedbackSent = true;

            break;
        }

        case 14:
            // Cycles the download mode between 1 and 2. Any value leaving 1..2 after the increment
            // resets to 1: 1 becomes 2, 2 becomes 3 and then 1, and 0 becomes 1.
            control.downloadType++;
            if (control.downloadType > 2 || control.downloadType <= 0) {
                control.downloadType = 1;
            }
            if (control.downloadType == 0) {
                //自动下载
                control.menuIcon.setImageResource(R.drawable.switch_anto);
            }
            if (control.downloadType == 1) {
                control.menuIcon.setImageResource(R.drawable.switch_on);
            }
            if (control.downloadType == 2) {
                //关闭下载
                control.menuIcon.setImageResource(R.drawable.switch_off);
            }

            // Saved as a string because the settings store only holds strings here.
            control.settings.putString("download_type",
                    String.valueOf(control.downloadType));

            break;

        case 15:
            // Battery test toggle. Turning it off only saves "0" and swaps the icon; turning it on
            // also starts the test.
            if (control.batTestOn) {
                control.batTestOn = false;
                control.settings.putString("is_bat_test", "0");
                control.backIcon.setImageResource(R.drawable.switch_off);
            } else {
                control.batTestOn = true;
                control.settings.putString("is_bat_test", "1");
                control.backIcon.setImageResource(R.drawable.switch_on);
                if (control.deviceType2 == 0) {
                    // With deviceType2 0 and no test already running, isAlive stops a second tap
                    // from starting another timer. The test resets the retry limit to 20 and the
                    // loop counter to 0, then runs BatteryTestTask every 500 ms after a 500 ms
                    // delay. The toast asks the user to wait until the remote's indicator light
                    // stops flashing.
                    if (control.isAlive == false && control.batTestOn) {
                        control.isAlive = true;
                        control.maxRetries = 20;
                        control.loopCount = 0;
                        Toast.makeText(MainControl.appContext,
                                "请等待遥控器上指示灯闪烁完毕后,再继续使用遥控器", Toast.LENGTH_LONG)
                                .show();
                        new Timer()
                                .schedule(new BatteryTestTask(control), 500L,
                                        500L);
                    } else {
                        // When a test is already running, or for other device types, the command
                        // is just played.
                        control.playCommand();
                    }
                } else {
                    control.playCommand();
                }
            }
            break;
        case 16:
            // Opens the privacy page in whatever app handles ACTION_VIEW for web links.
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://www.remote-app.example/privacy.htm");
            intent.setData(content_url);
            control.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
