/*
 * Turns numbered messages into UI work on the thread whose Looper this handler is bound to. That
 * work covers dialogs, toasts, label colours and saved settings, all read from and written to the
 * shared MainControl. Reply branches read the server reply from control.deviceModel and rewrite it
 * in place as localized text before toasting it. They decode it in a fixed order: "0" first
 * becomes the network-error text, then a "1" prefix means success, "2" failure and "3" server
 * error. Dialog buttons get small listener objects that hold this handler. Other branches start
 * control's Runnables on new threads or schedule follow-up TimerTasks on new Timers.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Timer;

final class MainHandler extends Handler {

    /**
     * Shared screen state; every branch dereferences it, so it must be non-null before any message
     * arrives.
     */
    final MainControl control;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on the UI thread for the dialogs and toasts below to appear.
     */
    MainHandler(MainControl mainControl)
    {
        super();
        this.control = mainControl;
    }

	/**
	 * Dispatches on msg.what alone; arg1, arg2 and obj are never read, and an unlisted code passes
	 * through the switch with no effect.
	 */
	@Override
	public final void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		case 19:
			// Test result: success only when control.missCount equals control.matchCount, so 5 and
			// 5 succeed while 5 and 4 show the failure text.
			control.feedbackSent = false;
			String matchStr = "";

			if (control.missCount == control.matchCount)
				matchStr = control.getString(R.string.main_control_test_success);
			else {
				matchStr = control.getString(R.string.main_control_test_failed);
			}

			new AlertDialog.Builder(MainControl.appContext)
					.setTitle(control.noticeTitle)
					.setMessage(matchStr)
					.setPositiveButton(MainControl.appContext
							.getString(R.string.dialog_confirm),
							new TestResultConfirmListener(this)).show();

			// This runs as soon as show() returns, so the list refresh and the switch to tab 1
			// happen behind the open dialog.
			control.refreshControlList();
			control.currentTab = 1;
			control.switchTab();
			break;
		case 24:
			control.feedbackSent = false;
			String uploadStr = "";

			// Upload result compares control.maxRetry with control.matchCount; on a shortfall both
			// numbers are appended, for example 10 and then 8.
			if (control.maxRetry == control.matchCount)
				uploadStr = "已经成功上传,可通知用户下载测试,"
						+ control.maxRetry;
			else
				uploadStr = control.getString(R.string.main_mdata_back_failed)
						+ control.maxRetry
						+ control.getString(R.string.main_mdata_success_count)
						+ control.matchCount;

			new AlertDialog.Builder(MainControl.appContext)
					.setTitle(control.noticeTitle)
					.setMessage(uploadStr)
					.setPositiveButton(MainControl.appContext
							.getString(R.string.dialog_confirm),
							new UploadResultConfirmListener(this)).show();

			break;
		case 15:
			control.feedbackSent = false;
			String restoreStr = "";

			// Restore result: equal missCount and matchCount count as full success, and then only
			// missCount is shown.
			if (control.missCount == control.matchCount)
				restoreStr = control.getString(R.string.main_mdata_restore_success)
						+ control.missCount;
			else {
				restoreStr = control.getString(R.string.main_mdata_restore_failed)
						+ control.missCount
						+ control.getString(R.string.main_mdata_success_count)
						+ control.matchCount;

			}

			new AlertDialog.Builder(MainControl.appContext)
					.setTitle(control.noticeTitle)
					.setMessage(restoreStr)
					.setPositiveButton(MainControl.appContext
							.getString(R.string.dialog_confirm),
							new RestoreResultConfirmListener(this)).show();


			control.currentTab = 1;
			control.switchTab();
			break;
		case 14:
			control.feedbackSent = false;
			String backupStr = "";

			// Same maxRetry-to-matchCount test as code 24, but the confirm button here gets a
			// BackupCancelListener.
			if (control.maxRetry == control.matchCount)
				backupStr = control.getString(R.string.main_mdata_back_success)
						+ control.maxRetry;
			else {
				backupStr = control.getString(R.string.main_mdata_back_failed)
						+ control.maxRetry
						+ control.getString(R.string.main_mdata_success_count)
						+ control.matchCount;

			}
			new AlertDialog.Builder(MainControl.appContext)
					.setTitle(control.noticeTitle)
					.setMessage(backupStr)
					.setPositiveButton(MainControl.appContext
							.getString(R.string.dialog_confirm),
							new BackupCancelListener(this)).show();

			break;
		case 13:
			control.feedbackSent = false;
			String sysMsg = "";

			// Code 13 handles the reply to a query made before a backup, restore or test, chosen
			// by control.hitCount. Because "0" is mapped first, a network failure falls through to
			// the toast branch below.
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			if (control.deviceModel.startsWith("1||")) {
				// split takes a regex, hence the escaped bars. "1||5||a##b||T" gives
				// ["1","5","a##b","T"], so missCount is 5 and deviceList is ["a","b"]. Fewer than
				// four fields skip every dialog without a toast.
				String dataSet[] = control.deviceModel.split("\\|\\|");
				if (dataSet.length >= 4) {
					// Integer.valueOf throws NumberFormatException when the second field is not a
					// decimal integer.
					control.missCount = Integer.valueOf(dataSet[1]);
					MainControl.logMessage("Test", "sum_data_count:" + control.missCount);
					control.deviceList = dataSet[2].split("##");
					MainControl.logMessage("Test", "save_id_list:"
							+ control.deviceList.length);

					if (control.hitCount == 14) {// 备份
						if (control.missCount > 0) {
							// Capped at 30 for the backup case, but the message still prints the
							// raw dataSet[1]. A reply count of "45" therefore shows 45 while
							// missCount holds 30.
							if (control.missCount > 30)
								control.missCount = 30;

							sysMsg = control
									.getString(R.string.main_mdata_back_info_title)
									+ control
											.getString(R.string.main_mdata_back_info_time)
									+ dataSet[3]
									+ control
											.getString(R.string.main_mdata_back_info_count)
									+ dataSet[1]
									+ "\n"
									+ control
											.getString(R.string.main_mdata_back_info_loc_count)
									+ String.valueOf(control.maxRetry)
									+ control
											.getString(R.string.main_mdata_back_confirm_cover);
						} else {
							// With no stored items, only the local count in control.maxRetry is
							// offered for confirmation.
							sysMsg = control
									.getString(R.string.main_mdata_back_info_loc_count)
									+ String.valueOf(control.maxRetry)
									+ control
											.getString(R.string.main_mdata_back_confirm);
						}

						new AlertDialog.Builder(MainControl.appContext)
								.setTitle(control.noticeTitle)
								.setMessage(sysMsg)
								.setNegativeButton(
										MainControl.appContext
												.getString(R.string.dialog_concel),
										new BackupCoverCancelListener(this))
								.setPositiveButton(
										MainControl.appContext
												.getString(R.string.dialog_confirm),
										new BackupConfirmListener(this))
								.show();

					} else if (control.hitCount == 15) {// 恢复
						// Restore offers a confirm button only when items exist; otherwise a
						// cancel-only notice with ExitCancelListener is shown.
						if (control.missCount > 0) {
							sysMsg = control
									.getString(R.string.main_mdata_back_info_title)
									+ control
											.getString(R.string.main_mdata_back_info_time)
									+ dataSet[3]
									+ control
											.getString(R.string.main_mdata_back_info_count)
									+ dataSet[1]
									+ control
											.getString(R.string.main_mdata_restore_confirm);

							new AlertDialog.Builder(MainControl.appContext)
									.setTitle(control.noticeTitle)
									.setMessage(sysMsg)
									.setNegativeButton(
											MainControl.appContext
													.getString(R.string.dialog_concel),
											new RestoreCancelListener(this))
									.setPositiveButton(
											MainControl.appContext
													.getString(R.string.dialog_confirm),
											new RestoreConfirmListener(this))
									.show();
						} else {
							sysMsg = control
									.getString(R.string.main_mdata_restore_no);
							new AlertDialog.Builder(MainControl.appContext)
									.setTitle(control.noticeTitle)
									.setMessage(sysMsg)
									.setNegativeButton(
											MainControl.appContext
													.getString(R.string.dialog_concel),
											new ExitCancelListener(this))
									.show();
						}
					} else if (control.hitCount == 19) {// 测试
						// Test mirrors restore: the count and dataSet[3] are shown with confirm
						// and cancel, or a cancel-only notice appears when the count is zero.
						if (control.missCount > 0) {
							sysMsg = control
									.getString(R.string.main_control_test_str0)
									+ dataSet[1]
									+ "\n"
									+ control
											.getString(R.string.main_control_test_str1)
									+ dataSet[3]
									+ "\n"
									+ control
											.getString(R.string.main_control_test_str2);

							new AlertDialog.Builder(MainControl.appContext)
									.setTitle(control.noticeTitle)
									.setMessage(sysMsg)
									.setNegativeButton(
											MainControl.appContext
													.getString(R.string.dialog_concel),
											new TestCancelListener(this))
									.setPositiveButton(
											MainControl.appContext
													.getString(R.string.dialog_confirm),
											new ControlTestConfirmListener(this))
									.show();
						} else {
							sysMsg = control
									.getString(R.string.main_control_test_str3);
							new AlertDialog.Builder(MainControl.appContext)
									.setTitle(control.noticeTitle)
									.setMessage(sysMsg)
									.setNegativeButton(
											MainControl.appContext
													.getString(R.string.dialog_concel),
											new ControlTestCancelListener(this))
									.show();
						}
					}
				}
			} else {
				// Reply "2" also marks the user logged out through updateLoginState(4) before the
				// toast shows the failure text.
				if (control.deviceModel.equals("2")) {
					control.deviceModel = control
							.getString(R.string.main_user_failed);
					control.isLoggedIn = false;
					control.updateLoginState(4);
				}
				if (control.deviceModel.equals("3")) {
					control.deviceModel = control
							.getString(R.string.main_sever_err);
				}

				Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
						.show();
			}

			MainControl.logMessage("Test", "retrun_str1:" + control.deviceModel);
			break;
		case 16:
			// Code 16 reply: a leading "1" is followed by a three-character separator, so "1||abc"
			// stores "abc" as feedback_info.
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			if (control.deviceModel.startsWith("1")) {
				control.currentCode = control.deviceModel.substring(3);
				MainControl.logMessage("Test", "get_feedback_info:"
						+ control.currentCode);
				control.settings.putString("feedback_info", control.currentCode);
				control.deviceModel = control.getString(R.string.user_msg_success);
				// Clearing hasReply and isHolding makes the next code 20 show the normal black
				// feedback label.
				control.hasReply = false;
				control.isHolding = false;
			}
			// Unlike the other branches, this tests a "2" prefix rather than an exact "2", and
			// reopens the feedback dialog for another attempt.
			if (control.deviceModel.startsWith("2")) {
				control.deviceModel = control.getString(R.string.user_msg_failed);
				control.showFeedbackDialog();
			}
			if (control.deviceModel.equals("3")) {
				control.deviceModel = control
						.getString(R.string.main_sever_err);
			}

			Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
					.show();

			MainControl.logMessage("Test", "retrun_str:" + control.deviceModel);
			control.feedbackSent = false;
			break;
		case 4:
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			// On success this saves control.devicePath as save_info, not the reply; "2" logs out
			// as in code 13.
			if (control.deviceModel.startsWith("1")) {
				control.savedInfo = control.devicePath;
				control.settings
						.putString("save_info", control.savedInfo);
				control.deviceModel = control
						.getString(R.string.main_user_info_success);
			}
			if (control.deviceModel.equals("2")) {
				control.deviceModel = control
						.getString(R.string.main_user_failed);
				control.isLoggedIn = false;
				control.updateLoginState(4);
			}
			if (control.deviceModel.equals("3")) {
				control.deviceModel = control
						.getString(R.string.main_sever_err);
			}

			Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
					.show();
			MainControl.logMessage("Test", "retrun_str:" + control.deviceModel);
			control.feedbackSent = false;
			break;
		case 6:
			// With no address, a toast appears only when currentPage is not 0. Code 10 resets
			// currentPage to 0, which routes a later success to control.checkUpdate.
			if (control.deviceAddress != null) {
				if (control.currentPage == 0) {
					control.checkUpdate(control.deviceAddress);
				} else {
					control.resultPopup = new ResultPopup(
							MainControl.appContext);
					control.resultPopup.checkUpdate(control.currentPage,
							control.deviceAddress);
				}
			} else {
				if (control.currentPage != 0)
					Toast.makeText(MainControl.appContext,
							MainControl.appContext
									.getString(R.string.msg_get_failed),
							Toast.LENGTH_SHORT).show();
			}

			control.feedbackSent = false;
			break;
		case 22:
			// The dialog is stored in control.syncDialog so code holding control can reach it; a
			// new Timer thread runs FirstDialogDismissTask 1500 ms later.
			control.syncDialog = ProgressDialog.show(
					MainControl.appContext, control.noticeTitle,
					control.getString(R.string.main_control_clean));
			control.downloadAndPlay("FF", 0);
			new Timer().schedule(new FirstDialogDismissTask(control),
					1500L);
			break;
			case 28:
               // Same pattern with control.downloadDialog and SecondDialogDismissTask after 2500
               // ms.
               control.downloadDialog = ProgressDialog.show(MainControl.appContext, control.noticeTitle,
               control.getString(R.string.main_control_show_wait));
               new Timer().schedule(new SecondDialogDismissTask(control), 2500L);
               break;
		case 1:
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			// Login success keeps the whole reply as save_info and stores pendingName and
			// deviceName as save_user and save_pass.
			if (control.deviceModel.startsWith("1")) {
				control.savedInfo = control.deviceModel;
				control.settings.putString("save_user", control.pendingName);
				control.settings.putString("save_pass", control.deviceName);
				control.settings.putString("save_info",
						control.savedInfo);
				MainControl.logMessage("Test", "user_info:" + control.savedInfo);

				control.deviceModel = control
						.getString(R.string.main_user_login_success);
				control.isLoggedIn = true;

            // ThreadStartTask is scheduled 500 ms ahead on its own Timer thread.
            new Timer().schedule(new ThreadStartTask(control), 500L);
				control.updateLoginState(3);
			} else {
				// Any reply not starting with "1" leaves isLoggedIn false.
				control.isLoggedIn = false;
			}

			if (control.deviceModel.equals("2"))
				control.deviceModel = control
						.getString(R.string.main_user_login_failed);
			if (control.deviceModel.equals("3")) {
				control.deviceModel = control
						.getString(R.string.main_sever_err);
			}

			Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
					.show();
			MainControl.logMessage("Test", "retrun_str:" + control.deviceModel);
			control.feedbackSent = false;
			break;
		case 2:
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			// Registration success stores the credentials, resets save_info to "", logs in and
			// greets the user by pendingName.
			if (control.deviceModel.startsWith("1")) {
				control.settings.putString("save_user", control.pendingName);
				control.settings.putString("save_pass", control.deviceName);
				control.settings.putString("save_info", "");
				control.deviceModel = control
						.getString(R.string.main_user_reg_success);
				control.isLoggedIn = true;
				control.updateLoginState(3);
				control.infoText.setText(control.pendingName
						+ control.getString(R.string.main_login_msg));
			}
			if (control.deviceModel.equals("2"))
				control.deviceModel = control
						.getString(R.string.main_user_reg_failed);
			if (control.deviceModel.equals("3")) {
				control.deviceModel = control
						.getString(R.string.main_sever_err);
			}
			Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
					.show();
			MainControl.logMessage("Test", "retrun_str:" + control.deviceModel);
			control.feedbackSent = false;
			break;
		case 3:
			if (control.deviceModel.equals("0"))
				control.deviceModel = control
						.getString(R.string.main_network_err);
			// A password change logs out on success and also on "2", and success additionally
			// clears the saved password.
			if (control.deviceModel.startsWith("1")) {
				control.settings.putString("save_pass", "");
				control.deviceModel = control
						.getString(R.string.main_user_pw_success);
				control.isLoggedIn = false;
				control.updateLoginState(4);

			}
			if (control.deviceModel.equals("2")) {
				control.deviceModel = control
						.getString(R.string.main_user_pw_failed);
				control.isLoggedIn = false;
				control.updateLoginState(4);
			}
			if (control.deviceModel.equals("3")) {
				control.deviceModel = control
						.getString(R.string.main_sever_err);
			}
			Toast.makeText(MainControl.appContext, control.deviceModel, Toast.LENGTH_LONG)
					.show();
			MainControl.logMessage("Test", "retrun_str:" + control.deviceModel);
			control.feedbackSent = false;
			break;
		case 25:
			// Dismissing and nulling confirmDialog makes a repeated code 25 do nothing.
			// showTestDialog runs only when a dialog was open and firstRun is set.
			if (control.confirmDialog != null) {
				control.confirmDialog.dismiss();
				control.confirmDialog = null;
				if(control.firstRun)
                    control.showTestDialog();
			}
			break;
		case 26:// 显示进度对话框
             AlertDialog.Builder progressDialog = new AlertDialog.Builder(
                     MainControl.appContext).setTitle(control.noticeTitle);
             LayoutInflater inflater = LayoutInflater.from(MainControl.appContext);
             View viewContent = inflater.inflate(R.layout.main_download_progress, null);
             control.loadingBar = (ProgressBar)viewContent.findViewById(R.id.progress);

             progressDialog.setView(viewContent);
             progressDialog.setOnKeyListener(new DialogBackKeyListener(this));

             // lineIndex and stage are reset before the timers start, so each run begins at zero
             // progress.
             control.lineIndex = 0;
             control.loadingBar.setProgress(control.lineIndex);
             control.busyDialog = progressDialog.create();
             control.busyDialog.show();

             control.stage = 0;
             // ProgressUpdateTask first runs after downloadCount*22 ms and repeats at that period;
             // a count of 100 gives every 2200 ms, the same as SequentialSendTask's period. A
             // product of 0 or less makes Timer.schedule throw IllegalArgumentException.
             new Timer().schedule(new ProgressUpdateTask(control), control.downloadCount*22,
             control.downloadCount*22);//进度条动画时间
             new Timer().schedule(new SequentialSendTask(control), 5L, 2200L);//进度条动画时间
			break;
		case 29:
              control.syncDialog = ProgressDialog.show(MainControl.appContext, control.noticeTitle,
                   control.getString(R.string.main_control_downloading));
              new Timer().schedule(new FirstDialogDismissTask(control), 2000L);
              MainControl.continueDownload(control, control.targetControlId);
              break;
		case 5:
			Toast.makeText(MainControl.appContext,
					control.getString(R.string.main_sever_msg),
					Toast.LENGTH_SHORT).show();
			// Each message starts another Thread on the same Runnable object, so overlapping
			// messages run it concurrently.
			new Thread(control.pollTask).start();
			break;
		case 12:
			new Thread(control.saveTask).start();
			break;
		case 10:
			// currentPage is reset before the save thread starts, steering the next code 6 to
			// control.checkUpdate.
			control.currentPage = 0;
			new Thread(control.saveTask).start();
			break;
		case 20:// 未读标志
			// Red unread notice only while a reply is pending and not held; any other combination
			// restores the default black label.
			if (control.hasReply && !control.isHolding) {
				Toast.makeText(MainControl.appContext,
						control.getString(R.string.user_msg_main_has_reply),
						Toast.LENGTH_SHORT).show();
				control.feedbackText
				.setText(R.string.user_msg_has_reply);
				control.feedbackText.setTextColor(Color.RED);
			} else {
				control.feedbackText.setTextColor(Color.BLACK);
				control.feedbackText.setText(R.string.main_user_feedback);
			}
			break;
		case 17:
                    // This condition is the exact negation of code 23's, so the waiting dialog
                    // shows only when code 23 would pick the DIY layout. For example, downloadType
                    // 2 always shows it.
                    if((!MyApplication.getInstance().handsetConnected||!MyApplication.getInstance().microphoneOn||control.downloadType!=0)&&control.downloadType!=1){
                        control.syncDialog = ProgressDialog.show(MainControl.appContext, control.noticeTitle,
                        control.getString(R.string.main_control_downloading));
                        new Timer().schedule(new FirstDialogDismissTask(control), 2000L);
                    }

              // The download starts whether or not the dialog was shown.
              MainControl.startDownload(control, control.targetControlId);
              break;
		case 18:
              control.syncDialog = ProgressDialog.show(MainControl.appContext, control.noticeTitle,
                   control.getString(R.string.main_control_downloading));
              new Timer().schedule(new FirstDialogDismissTask(control), 2000L);
              MainControl.startDownloadNow(control, control.targetControlId);
              break;
		case 23:
			if((MyApplication.getInstance().handsetConnected&&MyApplication.getInstance().microphoneOn&&control.downloadType==0)||control.downloadType==1)
			    MainControl.showStudyLayoutDialog(control, control.targetControlId);
			else
			    MainControl.showDiyLayoutDialog(control, control.targetControlId);

			break;
		case 9:
			Toast.makeText(MainControl.appContext, control.keyBuffer,
					Toast.LENGTH_SHORT).show();
			break;
		case 27:

			// A non-zero deviceType only recolours the two labels and returns early, leaving their
			// texts untouched.
			if(MyApplication.getInstance().deviceType!=0){
			    control.labelText.setTextColor(Color.BLACK);
                if(!control.deviceReady){
                    control.deviceLabel.setTextColor(Color.RED);
                }else{
                       control.deviceLabel.setTextColor(Color.BLACK);
                }

				return;
			}

			// Volume is shown as savedVolume*100/maxVolume; 11 of 12 gives about 91, which is
			// under 92, so the label turns red.
			if(!MyApplication.getInstance().handsetConnected){
				control.labelText.setText(control.getString(R.string.main_menu_remote_off)
						+String.valueOf(control.savedVolume*100/control.maxVolume));
				control.deviceLabel.setTextColor(Color.RED);
				control.labelText.setTextColor(Color.RED);
			}else{
				control.labelText.setText(control.getString(R.string.main_menu_remote_on)
						+String.valueOf(control.savedVolume*100/control.maxVolume));
				control.deviceLabel.setTextColor(Color.BLACK);
				// 低于92%时标红
				if(control.savedVolume*100/control.maxVolume<92){
				    control.labelText.setTextColor(Color.RED);
	            }else
	                control.labelText.setTextColor(Color.BLACK);
			}
			break;
		case 11://更新状态
			// A "YES" flag marks an update in red. Otherwise the version is shown, and db_v is
			// parsed with Integer.valueOf, which throws NumberFormatException when it is not
			// numeric.
			if (control.settings.getString("has_new_soft").equals("YES")) {
				control.softText.setText(R.string.main_find_update);
				control.softText.setTextColor(Color.RED);
			} else {
				control.softText
				.setText("V" + control.versionName);
				control.softText.setTextColor(Color.BLACK);
			}

			if (control.settings.getString("has_new_data").equals("YES")) {
				control.dataText.setText(R.string.main_find_update);
				control.dataText.setTextColor(Color.RED);
			} else {
				control.dbVersionCode = Integer.valueOf(control.settings.getString("db_v"));
				control.dataText.setText("V"
						+ String.valueOf(control.dbVersionCode));
				control.dataText.setTextColor(Color.BLACK);
			}
			break;
		case 30:
			// prepareCommand finishes on this thread before playCommand starts.
			MainControl.prepareCommand(control, control.targetControlId);
			control.playCommand();
			break;
		case 7:
			// Opens MyViewPagerActivity with the extra type_id set to 1.
			Intent intent = new Intent();
			intent.setClass(control.getApplicationContext(),
					MyViewPagerActivity.class);
			intent.putExtra("type_id", 1);
			control.startActivity(intent);
			break;
		}

	}

}
