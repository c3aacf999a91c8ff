/*
 * Copies remote-control definitions between the local SQLite tables and a web service on a worker
 * thread, with the direction chosen by control.hitCount. For hitCount 14 or 24 it reads
 * control_list rows and their button_data, packs each row into one "##"-separated record with
 * "$$"-separated button columns, and posts it. For any other hitCount it posts each entry of
 * control.deviceList, parses the reply and rewrites the matching control_list and button_data
 * rows. All working state lives in fields of the shared MainControl, such as historyList,
 * deviceModel and matchCount. Both paths end by sending the handler a Message whose what equals
 * hitCount, and both poll isPaused so the loop can be stopped from outside.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.database.Cursor;
import android.os.Message;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Keeps no state of its own; every read and write goes through the MainControl passed to the
 * constructor.
 */
final class DataSyncTask implements Runnable {   //同步云数据和本地数据工作线程

	final MainControl control;
	
	DataSyncTask(MainControl control){
		this.control = control;
	}
	
	@Override
	public final void run() {
		MainControl.logMessage("Test", "Data_deleing_working start");
		// Stays true for the whole run and is set back to false only at the last step of run.
		control.isLearningMode = true;
		// Credentials are reloaded from settings on every run; hitCount 19 and 24 then swap in a
		// fixed account.
		control.userName = control.settings.getString("save_user");
		control.userPassword = control.settings.getString("save_pass");
		if (control.hitCount == 19 || control.hitCount == 24) {
			control.userName = "demo_user";
			control.userPassword = "PASSWORD_PLACEHOLDER";
		}

		// Counts items the server accepted, so the handler can tell how far a run got before it
		// stopped.
		control.matchCount = 0;

		// hitCount 14 or 24 takes the upload path; every other value takes the download path in
		// the else branch.
		if (control.hitCount == 14 || control.hitCount == 24) {
			Cursor cursor = null;
			if (control.hitCount == 24) {
				// hitCount 24 uploads just the control with selectedControlId from remoteDb; 14
				// uploads every controlDb row with ID above 0 whose come_from is not "10".
				cursor = control.remoteDb.rawQuery(
						"select *  from control_list where ID = ? order by come_from desc,ID desc",
						new String[] { String.valueOf(control.selectedControlId) });
			} else {
				cursor = control.controlDb.rawQuery(
						"select *  from control_list where ID > ?  and come_from<>? order by come_from desc,ID desc",
						new String[] { "0", "10" });
			}

			// maxRetry is set to the total row count before any row is sent.
			control.maxRetry = cursor.getCount();

			if (control.maxRetry > 0) {
				while (cursor.moveToNext()) {
					MainControl.logMessage("Test", "backup," + String.valueOf(control.matchCount) + ":"
							+ cursor.getString(cursor.getColumnIndex("name_ch")));
					// Builds the record as user, device_ID, define_ID, brand_en, brand_ch,
					// control_type, name_en, name_ch, control_model, control_version, come_from
					// and note, then four button fields and update_time, each followed by "##";
					// for example user "a" and device "d1" start it as "a##d1##".
					String save_id_list = control.userName + "##";

					String save_cid_value = "";
					String save_ch_value = "";
					String save_en_value = "";
					String save_note_value = "";
					int old_com_value = cursor.getInt(cursor.getColumnIndex("come_from"));
					// Forcing come_from to 2 for hitCount 24 makes the check below always attach
					// the button data.
					if (control.hitCount == 24) {
						old_com_value = 2;
					}
					save_id_list = save_id_list + cursor.getString(cursor.getColumnIndex("device_ID")) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("define_ID"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("brand_en"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("brand_ch"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("control_type"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("name_en"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("name_ch"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("control_model"))) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("control_version"))) + "##";
					save_id_list = save_id_list + String.valueOf(old_com_value) + "##";
					save_id_list = save_id_list + MainControl.nullToBlank(cursor.getString(cursor.getColumnIndex("note"))) + "##";

					// Only controls with come_from above 1 send their buttons; otherwise four
					// blank fields keep update_time in the same position of the record.
					if (old_com_value > 1) {
						String pre_cid = cursor.getString(cursor.getColumnIndex("define_ID"));
						Cursor tmpCursor = null;
						if (control.hitCount == 24) {
							tmpCursor = control.remoteDb
									.rawQuery(
											"select code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
											new String[] { pre_cid });
						} else {
							tmpCursor = control.controlDb
									.rawQuery(
											"select code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
											new String[] { pre_cid });
						}

						if (tmpCursor.getCount() > 0) {
							while (tmpCursor.moveToNext()) {
								// Each button column gathers one value per row in order_ID order,
								// each with a trailing "$$"; buttons "Power" and "Vol" give
								// "Power$$Vol$$".
								save_ch_value = save_ch_value + MainControl.nullToBlank(tmpCursor.getString(tmpCursor.getColumnIndex("dis_ch"))) + "$$";
								save_en_value = save_en_value + MainControl.nullToBlank(tmpCursor.getString(tmpCursor.getColumnIndex("dis_en"))) + "$$";
								save_cid_value = save_cid_value + MainControl.nullToBlank(tmpCursor.getString(tmpCursor.getColumnIndex("code_str"))) + "$$";
								save_note_value = save_note_value + MainControl.nullToBlank(tmpCursor.getString(tmpCursor.getColumnIndex("note"))) + "$$";
							}
							save_id_list = save_id_list + save_ch_value + "##";
							save_id_list = save_id_list + save_en_value + "##";
							save_id_list = save_id_list + save_cid_value + "##";
							save_id_list = save_id_list + save_note_value + "##";
						} else {
							save_id_list = save_id_list + " ## ## ## ##";
						}
						tmpCursor.close();
					} else {
						save_id_list = save_id_list + " ## ## ## ##";
					}
					save_id_list = save_id_list + MainControl.blankToEmpty(cursor.getString(cursor.getColumnIndex("update_time"))) + "##";

					// historyList is a shared field, so it is rebuilt for every row rather than
					// appended to.
					control.historyList = new ArrayList<>();
					control.historyList.add(new BasicNameValuePair("txtUser_name", control.userName));
					control.historyList.add(new BasicNameValuePair("txtPassword", control.userPassword));

					// In a 14 run the first post carries action "del" and later posts carry "add";
					// a 24 run always sends "add".
					if (control.matchCount == 0 && control.hitCount != 24) {
						control.historyList.add(new BasicNameValuePair("action_value", "del"));
					} else {
						control.historyList.add(new BasicNameValuePair("action_value", "add"));
					}
					control.historyList.add(new BasicNameValuePair("control_data_value", save_id_list));
					control.requestUrl = "http://www.remote-service.example/user_control.aspx";
					control.deviceModel = HttpUtil.postForm(control.requestUrl, control.historyList);

					// A reply not starting with "1||1" logs the record and the reply, then ends
					// the loop, leaving the remaining rows unsent and matchCount at the number of
					// rows accepted.
					if (!control.deviceModel.startsWith("1||1")) {
						MainControl.logMessage("Test", "backup," + String.valueOf(control.matchCount) + ":" + save_id_list);
						MainControl.logMessage("Test", "backup," + String.valueOf(control.matchCount) + ":" + control.deviceModel);
						break;
					} else {
						control.matchCount += 1;
					}

					MainControl.logMessage("Test", "backup," + String.valueOf(control.matchCount) + ":" + control.deviceModel);
					try {
						// Waits 100 ms between posts.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Apart from hitCount 24, a run stops after 30 accepted rows; isPaused stops
					// any run after the current row.
					if ((control.matchCount == 30 && control.hitCount != 24) || control.isPaused) {
						break;
					}
				}
			}
			// The cursor is closed and the handler notified even when no rows matched.
			cursor.close();
			Message message = new Message();
			message.what = control.hitCount;
			control.handler.sendMessage(message);
		} else {
			// With missCount at zero or an empty deviceList, nothing is requested and only the
			// completion message is sent.
			if (control.missCount > 0 && control.deviceList.length > 0) {

				control.matchCount = 0;
				for (int i = 0;; i++) {
					if (i >= control.deviceList.length) {
						break;
					}
					control.historyList = new ArrayList<>();
					control.historyList.add(new BasicNameValuePair("txtUser_name", control.userName));
					control.historyList.add(new BasicNameValuePair("txtPassword", control.userPassword));

					// debugMode sends "imp" and writes into remoteDb; otherwise "get" is sent and
					// controlDb is written.
					if (MainControl.debugMode) {
						control.historyList.add(new BasicNameValuePair("action_value", "imp"));
					} else {
						control.historyList.add(new BasicNameValuePair("action_value", "get"));
					}
					control.historyList.add(new BasicNameValuePair("control_data_value", control.deviceList[i]));
					control.requestUrl = "http://www.remote-service.example/user_control.aspx";
					control.deviceModel = HttpUtil.postForm(control.requestUrl, control.historyList);

					// The six-character success prefix "1||1||" is stripped, so the reply's "##"
					// fields start with device_ID at index 0.
					if (control.deviceModel.startsWith("1||1||")) {
						control.deviceModel = control.deviceModel.substring(6);
						MainControl.logMessage("Test", "restore," + String.valueOf(control.matchCount) + ":" + control.deviceModel);
						String[] get_value_list = control.deviceModel.split("##");
						MainControl.logMessage("Test", "get_value_list," + get_value_list.length);
						// At least 15 fields are needed, because indexes 11 to 14 hold the button
						// columns; a shorter reply still counts as a match but writes nothing.
						if (get_value_list.length >= 15) {
							// Fields 4 (control_type) and 9 (come_from) must be numeric for
							// Integer.valueOf.
							int old_id_value = Integer.valueOf(get_value_list[4]);
							int get_num_value = Integer.valueOf(get_value_list[9]);
							String get_id = get_value_list[0];
							String get_cid = get_value_list[1];

							// The old rows for this device_ID and define_ID are deleted first, so
							// a repeated import replaces them instead of adding copies.
							if (MainControl.debugMode) {
								control.remoteDb.execSQL("delete from control_list where device_ID= ?",
										new String[] { get_id });
								control.remoteDb.execSQL("delete from button_data where define_ID=? ",
										new String[] { get_cid });
							} else {
								control.controlDb.execSQL("delete from control_list where device_ID= ?",
										new String[] { get_id });
								control.controlDb.execSQL("delete from button_data where define_ID=? ",
										new String[] { get_cid });
							}

							// Indexes follow the column list of the insert below; slots 0 (ID) and
							// 10 (update_time) are never set and are bound as null.
							Object[] controlValues = new Object[13];
							controlValues[1] = get_cid;
							controlValues[2] = old_id_value;
							controlValues[3] = MainControl.blankToEmpty(get_value_list[5]);
							controlValues[4] = MainControl.blankToEmpty(get_value_list[3]);
							controlValues[5] = MainControl.blankToEmpty(get_value_list[7]);
							controlValues[6] = MainControl.blankToEmpty(get_value_list[8]);
							controlValues[7] = get_num_value;
							controlValues[8] = get_id;
							controlValues[9] = MainControl.blankToEmpty(get_value_list[10]);
							controlValues[11] = MainControl.blankToEmpty(get_value_list[2]);
							controlValues[12] = MainControl.blankToEmpty(get_value_list[6]);

							if (MainControl.debugMode) {
								// A debug import stores come_from as 1, but the debugMode test
								// below still brings in its buttons.
								controlValues[7] = 1;
								control.remoteDb
										.execSQL(
												"insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,control_model,control_version,come_from,device_ID,note,update_time,brand_en,name_en) values (?,?,?,?,?,?,?,?,?,?,?,?,?) ",
												controlValues);
							} else {
								control.controlDb
										.execSQL(
												"insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,control_model,control_version,come_from,device_ID,note,update_time,brand_en,name_en) values (?,?,?,?,?,?,?,?,?,?,?,?,?) ",
												controlValues);
							}

							if (get_num_value > 1 || MainControl.debugMode) {
								// A limit of 0 drops trailing empty strings, so "A$$B$$" splits
								// into two values.
								String[] tmp_chs_value_list = get_value_list[11].split("\\$\\$", 0);
								String[] tmp_ens_value_list = get_value_list[12].split("\\$\\$", 0);
								String[] tmp_cids_value_list = get_value_list[13].split("\\$\\$", 0);
								String[] tmp_notes_value_list = get_value_list[14].split("\\$\\$", 0);
								MainControl.logMessage("Test", "but_dis_ch_list," + tmp_chs_value_list.length);
								MainControl.logMessage("Test", "but_dis_en_list," + tmp_ens_value_list.length);
								MainControl.logMessage("Test", "but_code_list," + tmp_cids_value_list.length);
								MainControl.logMessage("Test", "but_note_list," + tmp_notes_value_list.length);
								// The notes list sets the button count, and the other three lists
								// are read at the same j-1 index.
								int len = tmp_notes_value_list.length;
								for (int j = 1; j <= len; j++) {
									Object[] buttonValues = new Object[8];
									// order_ID is the 1-based position of the button in the reply,
									// and control_ID is always 0.
									buttonValues[1] = j;
									buttonValues[2] = get_cid;
									buttonValues[3] = MainControl.blankToEmpty(tmp_chs_value_list[j-1]);
									buttonValues[4] = MainControl.blankToEmpty(tmp_ens_value_list[j-1]);
									buttonValues[5] = MainControl.blankToEmpty(tmp_cids_value_list[j-1]);
									buttonValues[6] = MainControl.blankToEmpty(tmp_notes_value_list[j-1]);
									buttonValues[7] = 0;

									if (MainControl.debugMode) {
										control.remoteDb
												.execSQL(
														"insert into button_data (ID,order_ID,define_ID,dis_ch,dis_en,code_str,note,control_ID) values (?,?,?,?,?,?,?,?) ",
														buttonValues);
									} else {
										control.controlDb
												.execSQL(
														"insert into button_data (ID,order_ID,define_ID,dis_ch,dis_en,code_str,note,control_ID) values (?,?,?,?,?,?,?,?) ",
														buttonValues);
									}
								}
							}
						}
						control.matchCount += 1;
					} else {
						// A reply without the success prefix logs the request and the reply, then
						// ends the loop.
						MainControl.logMessage("Test", "restore," + String.valueOf(control.matchCount) + ",save_id_list:"+ control.deviceList[i]);
						MainControl.logMessage("Test", "restore," + String.valueOf(control.matchCount) + ",retrun_str:"  + control.deviceModel);
						break;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Stops once matchCount reaches missCount, or after 30 items unless debugMode
					// is set or hitCount is 19.
					if ((control.matchCount == control.missCount) || (control.matchCount == 30 && !MainControl.debugMode && control.hitCount != 19)) {
						break;
					}

					if (control.isPaused) {
						break;
					}
				}
			}
			Message message = new Message();
			message.what = control.hitCount;
			control.handler.sendMessage(message);
		}
		// Cleared only here, after the handler has been sent its message.
		control.isLearningMode = false;
		MainControl.logMessage("Test", "Data_deleing_working end");
	}
}
