package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Activity that holds both databases and the per-download state that buildDownloadCodes fills and
 * the handler reads.
 */
public class MainControl extends Activity {
	static Context appContext;
	
	
	public static boolean debugMode = false;
	public int dbVersionCode = 67;
	
	
	/**
	 * Frames produced by buildDownloadCodes. It holds downloadCount entries and is read after
	 * message 26 reaches the handler.
	 */
	String[] downloadCodes;
	int downloadCount;
	int keyCount;
	
	ResultPopup resultPopup;
	SQLiteDatabase remoteDb;
	SQLiteDatabase controlDb;
	int currentKeyCode;
	
	/**
	 * Set from control_list.control_type and used as the row of the key layout table, so it must
	 * stay within 0..11.
	 */
	int controlType = 0;
	/**
	 * bootState and deviceIdLow are passed into most air code argument arrays.
	 */
	int bootState = 0;
	int deviceIdLow = 0;
	Handler handler;
	
	// Builds the download frames for the given control and either sends them directly
	// or stores them in downloadCodes and notifies the handler (message 26).
	static void buildDownloadCodes(MainControl control, int controlId) {
		// per control type: frame slot -> button order_ID
		int[][] keyLayouts = new int[12][];
		// Layout 0 maps each of the 28 slots to the order ID of the same number.
		keyLayouts[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
				27, 28};
		// Layout entries left unassigned default to 0 and are sent as empty slots. An order ID may
		// appear in more than one slot; here 29 fills slots 14 and 26.
		int[] layout1 = new int[28];
		layout1[0] = 1;
		layout1[1] = 8;
		layout1[2] = 6;
		layout1[3] = 9;
		layout1[4] = 5;
		layout1[5] = 12;
		layout1[6] = 2;
		layout1[7] = 7;
		layout1[8] = 10;
		layout1[9] = 11;
		layout1[10] = 3;
		layout1[11] = 4;
		layout1[12] = 13;
		layout1[13] = 14;
		layout1[14] = 29;
		layout1[15] = 18;
		layout1[16] = 19;
		layout1[17] = 20;
		layout1[18] = 21;
		layout1[19] = 22;
		layout1[20] = 23;
		layout1[21] = 24;
		layout1[22] = 25;
		layout1[23] = 26;
		layout1[24] = 28;
		layout1[25] = 27;
		layout1[26] = 29;
		keyLayouts[1] = layout1;
		int[] layout2 = new int[28];
		layout2[0] = 1;
		layout2[1] = 6;
		layout2[2] = 4;
		layout2[3] = 7;
		layout2[4] = 3;
		layout2[5] = 5;
		layout2[6] = 9;
		layout2[7] = 10;
		layout2[8] = 11;
		layout2[9] = 12;
		layout2[10] = 13;
		layout2[11] = 14;
		layout2[12] = 2;
		layout2[13] = 8;
		layout2[14] = 26;
		layout2[15] = 15;
		layout2[16] = 16;
		layout2[17] = 17;
		layout2[18] = 18;
		layout2[19] = 19;
		layout2[20] = 20;
		layout2[21] = 21;
		layout2[22] = 22;
		layout2[23] = 23;
		layout2[24] = 25;
		layout2[25] = 24;
		layout2[26] = 26;
		keyLayouts[2] = layout2;
		int[] layout3 = new int[28];
		layout3[0] = 1;
		layout3[1] = 8;
		layout3[2] = 6;
		layout3[3] = 9;
		layout3[4] = 5;
		layout3[5] = 7;
		layout3[7] = 13;
		layout3[8] = 10;
		layout3[9] = 11;
		layout3[10] = 3;
		layout3[11] = 4;
		layout3[12] = 2;
		layout3[13] = 14;
		layout3[14] = 12;
		layout3[15] = 18;
		layout3[16] = 19;
		layout3[17] = 20;
		layout3[18] = 21;
		layout3[19] = 22;
		layout3[20] = 23;
		layout3[21] = 24;
		layout3[22] = 25;
		layout3[23] = 26;
		layout3[24] = 28;
		layout3[25] = 27;
		layout3[26] = 29;
		keyLayouts[3] = layout3;
		int[] layout4 = new int[28];
		layout4[0] = 1;
		layout4[1] = 6;
		layout4[2] = 4;
		layout4[3] = 7;
		layout4[4] = 3;
		layout4[5] = 5;
		layout4[7] = 10;
		layout4[8] = 11;
		layout4[9] = 12;
		layout4[12] = 2;
		layout4[13] = 8;
		layout4[14] = 9;
		layout4[15] = 18;
		layout4[16] = 19;
		layout4[17] = 20;
		layout4[18] = 21;
		layout4[19] = 22;
		layout4[20] = 23;
		layout4[21] = 24;
		layout4[22] = 25;
		layout4[23] = 26;
		layout4[24] = 28;
		layout4[25] = 27;
		layout4[26] = 29;
		keyLayouts[4] = layout4;
		int[] layout5 = new int[28];
		layout5[0] = 1;
		layout5[1] = 2;
		layout5[2] = 3;
		layout5[3] = 4;
		layout5[4] = 5;
		layout5[5] = 6;
		layout5[6] = 7;
		layout5[7] = 8;
		layout5[8] = 9;
		layout5[9] = 10;
		layout5[10] = 11;
		layout5[11] = 12;
		layout5[12] = 13;
		layout5[13] = 14;
		layout5[14] = 15;
		layout5[15] = 16;
		layout5[16] = 17;
		layout5[17] = 18;
		layout5[18] = 19;
		layout5[19] = 20;
		layout5[20] = 21;
		layout5[21] = 22;
		layout5[22] = 23;
		layout5[23] = 24;
		layout5[24] = 25;
		layout5[25] = 26;
		layout5[26] = 27;
		keyLayouts[5] = layout5;
		int[] layout6 = new int[28];
		layout6[0] = 1;
		layout6[1] = 6;
		layout6[2] = 4;
		layout6[3] = 7;
		layout6[4] = 3;
		layout6[5] = 12;
		layout6[6] = 2;
		layout6[7] = 10;
		layout6[8] = 11;
		layout6[9] = 15;
		layout6[10] = 17;
		layout6[11] = 16;
		layout6[12] = 8;
		layout6[13] = 12;
		layout6[14] = 13;
		keyLayouts[6] = layout6;
		int[] layout7 = new int[28];
		layout7[0] = 1;
		layout7[3] = 3;
		layout7[4] = 2;
		layout7[5] = 4;
		layout7[7] = 5;
		keyLayouts[7] = layout7;
		int[] layout8 = new int[28];
		layout8[0] = 1;
		keyLayouts[8] = layout8;
		int[] layout9 = new int[28];
		layout9[0] = 2;
		layout9[1] = 7;
		layout9[2] = 8;
		layout9[3] = 5;
		layout9[4] = 6;
		layout9[5] = 3;
		layout9[6] = 10;
		layout9[7] = 9;
		layout9[8] = 7;
		layout9[9] = 8;
		layout9[10] = 6;
		layout9[11] = 5;
		layout9[12] = 1;
		layout9[13] = 12;
		layout9[14] = 11;
		layout9[15] = 15;
		layout9[16] = 16;
		layout9[17] = 17;
		layout9[18] = 18;
		layout9[19] = 19;
		layout9[20] = 20;
		layout9[21] = 21;
		layout9[22] = 22;
		layout9[23] = 23;
		layout9[24] = 24;
		layout9[25] = 13;
		layout9[26] = 14;
		keyLayouts[9] = layout9;
		int[] layout10 = new int[28];
		layout10[0] = 1;
		layout10[1] = 6;
		layout10[2] = 4;
		layout10[3] = 7;
		layout10[4] = 3;
		layout10[5] = 5;
		layout10[6] = 2;
		layout10[7] = 8;
		layout10[8] = 10;
		layout10[9] = 11;
		layout10[13] = 9;
		keyLayouts[10] = layout10;
		int[] layout11 = new int[28];
		layout11[0] = 1;
		layout11[1] = 2;
		layout11[2] = 3;
		layout11[3] = 4;
		layout11[4] = 5;
		layout11[5] = 6;
		keyLayouts[11] = layout11;
		// Button codes are indexed by order_ID, so order_ID must be 0..49. An order_ID with no row
		// stays null and becomes an empty slot.
		String[] codes = new String[50];
		Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[]{String.valueOf(controlId)});
		if (cursor.moveToNext()) {
			String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			int type = cursor.getInt(cursor.getColumnIndex("control_type"));
			int source = cursor.getInt(cursor.getColumnIndex("come_from"));
			// controlType is stored before branching, because the key layout lookup below reads it
			// from the instance rather than from the local variable.
			control.controlType = type;
			log("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
			// Type 5 takes its codes from CodeConverter instead of button_data and always returns
			// from inside this block.
			if (type == 5) {
				String airType = cursor.getString(cursor.getColumnIndex("control_model"));
				log("Test", "temp_air_type:" + airType);
				if (airType == null) {
					airType = "";
				}
				// A null or empty control_model falls back to model 1. Any other non-numeric text
				// makes Integer.valueOf throw.
				int airModel = Integer.valueOf(airType.equals("") ? "1" : airType);
				int[] infoArgs = new int[5];
				infoArgs[2] = 8;
				infoArgs[4] = 1;
				String[] airInfo = CodeConverter.getAirInfo(airModel, 10, infoArgs);
				String paramCode = "";
				int airProtocol = Integer.valueOf(airInfo[2]);
				log("Test", "download_len:208");
				String lengthHex;
				// The length 208 is written as four hex digits, left-padded with zeros. The same
				// header length is used by every air frame.
				for (lengthHex = toHex(208L); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
				if (airInfo[1].length() > 22) {
					paramCode = airInfo[1].substring(0, 22);
				}
				// The parameter block is always exactly 22 hex chars here. It is zero-filled when
				// nothing was copied from airInfo[1].
				for (; paramCode.length() < 22; paramCode = new StringBuilder(String.valueOf(paramCode)).append("0").toString()) {}
				// Protocol 33 sends one FD11 frame through sendCode. downloadCodes is left
				// untouched and the handler is not notified.
				if (airProtocol == 33) {
					// single frame, sent right away
					String head = "FD11" + lengthHex + "31" + airInfo[0] + paramCode;
					StringBuilder builder = new StringBuilder(String.valueOf(head));
					int[] args1 = new int[5];
					args1[2] = 8;
					args1[4] = 1;
					String step1 = builder.append(buildAirCode(airModel, 1, args1)).toString();
					StringBuilder builder1 = new StringBuilder(String.valueOf(step1));
					int[] args2 = new int[5];
					args2[0] = 1;
					args2[2] = 8;
					args2[4] = 1;
					String step2 = builder1.append(buildAirCode(airModel, 1, args2)).toString();
					String step3 = new StringBuilder(String.valueOf(step2))
							.append(buildAirCode(airModel, 2, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step4 = new StringBuilder(String.valueOf(step3))
							.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step5 = new StringBuilder(String.valueOf(step4))
							.append(buildAirCode(airModel, 4, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					StringBuilder builder2 = new StringBuilder(String.valueOf(step5));
					int[] args6 = new int[5];
					args6[0] = 1;
					args6[1] = control.bootState;
					args6[2] = 8;
					args6[3] = control.deviceIdLow;
					String step6 = builder2.append(buildAirCode(airModel, 6, args6)).toString();
					String step7 = new StringBuilder(String.valueOf(step6))
							.append(buildAirCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step8 = new StringBuilder(String.valueOf(step7))
							.append(buildAirCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					log("Test", "download_code:" + step8);
					log("Test", "download_code_len:" + step8.length() / 2);
					control.sendCode(step8, 0);
					Toast.makeText(appContext,
							control.getString(com.BelvoLio.PhoneRemoteControl.R.string.main_control_download_success), 0)
							.show();
					return;
				}
				// four frames, handed to the handler
				control.downloadCount = 4;
				control.downloadCodes = new String[control.downloadCount];
				String head0 = "FD41" + lengthHex + "32" + airInfo[0] + paramCode;
				StringBuilder builder = new StringBuilder(String.valueOf(head0));
				int[] f0Args1 = new int[5];
				f0Args1[1] = control.bootState;
				f0Args1[2] = 8;
				f0Args1[3] = control.deviceIdLow;
				f0Args1[4] = 1;
				String f0Step1 = builder.append(buildAirCode(airModel, 1, f0Args1)).toString();
				String f0Step2 = new StringBuilder(String.valueOf(f0Step1))
						.append(buildAirCode(airModel, 1, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				StringBuilder builder1 = new StringBuilder(String.valueOf(f0Step2));
				int[] f0Args3 = new int[5];
				f0Args3[0] = 1;
				f0Args3[1] = control.bootState;
				f0Args3[2] = 8;
				f0Args3[3] = control.deviceIdLow;
				String f0Step3 = builder1.append(buildAirCode(airModel, 6, f0Args3)).toString();
				String f0Step4 = new StringBuilder(String.valueOf(f0Step3))
						.append(buildAirCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				// Across frames 0 to 3, the mode-3 calls step the third argument 1..4, then 5..12,
				// then 13, then 1..7, then 8..13. Reordering the calls changes which frame each
				// part lands in.
				String f0Step5 = new StringBuilder(String.valueOf(f0Step4))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 1, control.deviceIdLow, 1})).toString();
				String f0Step6 = new StringBuilder(String.valueOf(f0Step5))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 2, control.deviceIdLow, 1})).toString();
				String f0Step7 = new StringBuilder(String.valueOf(f0Step6))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 3, control.deviceIdLow, 1})).toString();
				String f0Step8 = new StringBuilder(String.valueOf(f0Step7))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 4, control.deviceIdLow, 1})).toString();
				control.downloadCodes[0] = f0Step8;
				log("Test", "download_len:" + String.valueOf(f0Step8.length() / 2));
				log("Test", "download0:" + f0Step8);
				String head1 = "FD42" + lengthHex + "32" + airInfo[0] + paramCode;
				String f1Step1 = new StringBuilder(String.valueOf(head1))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 5, control.deviceIdLow, 1})).toString();
				String f1Step2 = new StringBuilder(String.valueOf(f1Step1))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 6, control.deviceIdLow, 1})).toString();
				String f1Step3 = new StringBuilder(String.valueOf(f1Step2))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 7, control.deviceIdLow, 1})).toString();
				String f1Step4 = new StringBuilder(String.valueOf(f1Step3))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				String f1Step5 = new StringBuilder(String.valueOf(f1Step4))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 9, control.deviceIdLow, 1})).toString();
				String f1Step6 = new StringBuilder(String.valueOf(f1Step5))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 10, control.deviceIdLow, 1})).toString();
				String f1Step7 = new StringBuilder(String.valueOf(f1Step6))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 11, control.deviceIdLow, 1})).toString();
				String f1Step8 = new StringBuilder(String.valueOf(f1Step7))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 12, control.deviceIdLow, 1})).toString();
				control.downloadCodes[1] = f1Step8;
				log("Test", "download1:" + f1Step8);
				String head2 = "FD43" + lengthHex + "32" + airInfo[0] + paramCode;
				String f2Step1 = new StringBuilder(String.valueOf(head2))
						.append(buildAirCode(airModel, 3, new int[]{1, control.bootState, 13, control.deviceIdLow, 1})).toString();
				StringBuilder builder2 = new StringBuilder(String.valueOf(f2Step1));
				int[] f2Args2 = new int[5];
				f2Args2[0] = 1;
				f2Args2[1] = control.bootState;
				f2Args2[2] = 1;
				f2Args2[3] = control.deviceIdLow;
				String f2Step2 = builder2.append(buildAirCode(airModel, 3, f2Args2)).toString();
				StringBuilder builder3 = new StringBuilder(String.valueOf(f2Step2));
				int[] f2Args3 = new int[5];
				f2Args3[0] = 1;
				f2Args3[1] = control.bootState;
				f2Args3[2] = 2;
				f2Args3[3] = control.deviceIdLow;
				String f2Step3 = builder3.append(buildAirCode(airModel, 3, f2Args3)).toString();
				StringBuilder builder4 = new StringBuilder(String.valueOf(f2Step3));
				int[] f2Args4 = new int[5];
				f2Args4[0] = 1;
				f2Args4[1] = control.bootState;
				f2Args4[2] = 3;
				f2Args4[3] = control.deviceIdLow;
				String f2Step4 = builder4.append(buildAirCode(airModel, 3, f2Args4)).toString();
				StringBuilder builder5 = new StringBuilder(String.valueOf(f2Step4));
				int[] f2Args5 = new int[5];
				f2Args5[0] = 1;
				f2Args5[1] = control.bootState;
				f2Args5[2] = 4;
				f2Args5[3] = control.deviceIdLow;
				String f2Step5 = builder5.append(buildAirCode(airModel, 3, f2Args5)).toString();
				StringBuilder builder6 = new StringBuilder(String.valueOf(f2Step5));
				int[] f2Args6 = new int[5];
				f2Args6[0] = 1;
				f2Args6[1] = control.bootState;
				f2Args6[2] = 5;
				f2Args6[3] = control.deviceIdLow;
				String f2Step6 = builder6.append(buildAirCode(airModel, 3, f2Args6)).toString();
				StringBuilder builder7 = new StringBuilder(String.valueOf(f2Step6));
				int[] f2Args7 = new int[5];
				f2Args7[0] = 1;
				f2Args7[1] = control.bootState;
				f2Args7[2] = 6;
				f2Args7[3] = control.deviceIdLow;
				String f2Step7 = builder7.append(buildAirCode(airModel, 3, f2Args7)).toString();
				StringBuilder builder8 = new StringBuilder(String.valueOf(f2Step7));
				int[] f2Args8 = new int[5];
				f2Args8[0] = 1;
				f2Args8[1] = control.bootState;
				f2Args8[2] = 7;
				f2Args8[3] = control.deviceIdLow;
				String f2Step8 = builder8.append(buildAirCode(airModel, 3, f2Args8)).toString();
				control.downloadCodes[2] = f2Step8;
				log("Test", "download2:" + f2Step8);
				String head3 = "FD44" + lengthHex + "32" + airInfo[0] + paramCode;
				StringBuilder builder9 = new StringBuilder(String.valueOf(head3));
				int[] f3Args1 = new int[5];
				f3Args1[0] = 1;
				f3Args1[1] = control.bootState;
				f3Args1[2] = 8;
				f3Args1[3] = control.deviceIdLow;
				String f3Step1 = builder9.append(buildAirCode(airModel, 3, f3Args1)).toString();
				StringBuilder builder10 = new StringBuilder(String.valueOf(f3Step1));
				int[] f3Args2 = new int[5];
				f3Args2[0] = 1;
				f3Args2[1] = control.bootState;
				f3Args2[2] = 9;
				f3Args2[3] = control.deviceIdLow;
				String f3Step2 = builder10.append(buildAirCode(airModel, 3, f3Args2)).toString();
				StringBuilder builder11 = new StringBuilder(String.valueOf(f3Step2));
				int[] f3Args3 = new int[5];
				f3Args3[0] = 1;
				f3Args3[1] = control.bootState;
				f3Args3[2] = 10;
				f3Args3[3] = control.deviceIdLow;
				String f3Step3 = builder11.append(buildAirCode(airModel, 3, f3Args3)).toString();
				StringBuilder builder12 = new StringBuilder(String.valueOf(f3Step3));
				int[] f3Args4 = new int[5];
				f3Args4[0] = 1;
				f3Args4[1] = control.bootState;
				f3Args4[2] = 11;
				f3Args4[3] = control.deviceIdLow;
				String f3Step4 = builder12.append(buildAirCode(airModel, 3, f3Args4)).toString();
				StringBuilder builder13 = new StringBuilder(String.valueOf(f3Step4));
				int[] f3Args5 = new int[5];
				f3Args5[0] = 1;
				f3Args5[1] = control.bootState;
				f3Args5[2] = 12;
				f3Args5[3] = control.deviceIdLow;
				String f3Step5 = builder13.append(buildAirCode(airModel, 3, f3Args5)).toString();
				StringBuilder builder14 = new StringBuilder(String.valueOf(f3Step5));
				int[] f3Args6 = new int[5];
				f3Args6[0] = 1;
				f3Args6[1] = control.bootState;
				f3Args6[2] = 13;
				f3Args6[3] = control.deviceIdLow;
				String f3Step6 = builder14.append(buildAirCode(airModel, 3, f3Args6)).toString();
				StringBuilder builder15 = new StringBuilder(String.valueOf(f3Step6));
				int[] f3Args7 = new int[5];
				f3Args7[0] = 1;
				f3Args7[1] = 4;
				f3Args7[2] = 4;
				f3Args7[4] = 1;
				String f3Step7 = builder15.append(buildAirCode(airModel, 2, f3Args7)).toString();
				StringBuilder builder16 = new StringBuilder(String.valueOf(f3Step7));
				int[] f3Args8 = new int[5];
				f3Args8[0] = 1;
				f3Args8[1] = 2;
				f3Args8[2] = 10;
				f3Args8[4] = 1;
				String f3Step8 = builder16.append(buildAirCode(airModel, 2, f3Args8)).toString();
				control.downloadCodes[3] = f3Step8;
				log("Test", "download3:" + f3Step8);
				// Message 26 tells the handler that downloadCodes holds downloadCount complete
				// frames. It must only be sent after the last entry is assigned.
				Message message = new Message();
				message.what = 26;
				control.handler.sendMessage(message);
				return;
			}
			Cursor buttonCursor;
			// Buttons for a control with come_from 1 are read from remoteDb. All others are read
			// from controlDb. Both queries use the same define_ID lookup.
			if (source == 1) {
				buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[]{defineId});
			} else {
				buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[]{defineId});
			}
			log("Test", "my_define_ID:" + defineId);
			if (buttonCursor.getCount() > 0) {
				while (buttonCursor.moveToNext()) {
					int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
					// If two rows share an order_ID, the later row overwrites the earlier one.
					codes[orderId] = CodeConverter.parseCode(decodeStoredCode(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
					log("Test", new StringBuilder(String.valueOf(keyName(orderId))).append(":").append(codes[orderId]).toString());
				}
				control.downloadCount = 4;
				control.downloadCodes = new String[control.downloadCount];
				log("Test", "sum_key_count:" + String.valueOf(control.keyCount));
				log("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
				log("Test", "per_download_count:7");
				log("Test", "last_download_count:7");
				int frameIndex = 1;
				String keyCodes = "";
				String firstCode = codes[1];
				String paramCode;
				int dataLength;
				// The parameter block is taken from the code with order_ID 1 when it is longer
				// than 22 chars. Otherwise it is left empty, to be filled from the first usable
				// key.
				if (firstCode != null && firstCode.length() > 22) {
					paramCode = firstCode.substring(0, 22);
					dataLength = (firstCode.length() - 22) / 2;
				} else {
					paramCode = "";
					dataLength = 0;
				}
				log("Test", "para_code:" + paramCode);
				int keysInFrame = 0;
				// 28 slots, 7 keys of 15 bytes per frame
				for (int slot = 0; slot < 28; slot++) {
					// A layout entry of 0 marks an empty slot. controlType comes straight from
					// control_list and must be 0..11, or this index throws.
					control.currentKeyCode = keyLayouts[control.controlType][slot];
					String keyCode = codes[control.currentKeyCode];
					// Empty slots, unknown order IDs and codes of 22 chars or fewer all produce
					// the same all-zero entry below, so the slot position inside the frame is
					// always kept.
					if (control.currentKeyCode > 0 && keyCode != null && keyCode.length() > 22) {
						String formatted;
						// A code starting with "FA" contributes no key data, only its slot number
						// followed by zeros.
						if (keyCode.startsWith("FA")) {
							formatted = new StringBuilder(String.valueOf(toHex((long) slot))).append("0000000000000000000000000000")
									.toString();
						} else {
							// If codes[1] gave no parameter block, the first usable key supplies
							// it. Later keys never replace it.
							if (paramCode.equals("")) {
								paramCode = keyCode.substring(0, 22);
							}
							if (dataLength == 0) {
								dataLength = (keyCode.length() - 22) / 2;
							}
							formatted = new StringBuilder(String.valueOf(toHex((long) slot))).append(keyCode.substring(22)).toString();
						}
						// Every key entry must be exactly 30 hex chars so that the 15-byte-per-key
						// length in the frame header holds. Longer data is cut and shorter data is
						// zero-filled.
						if (formatted.length() > 30) {
							formatted = formatted.substring(0, 30);
						}
						for (; formatted.length() < 30; formatted = new StringBuilder(String.valueOf(formatted)).append("0").toString()) {}
						log("Test", "format_code:" + formatted);
						keyCodes = new StringBuilder(String.valueOf(keyCodes)).append(formatted).toString();
					} else {
						String formatted = new StringBuilder(String.valueOf(toHex((long) slot)))
								.append("0000000000000000000000000000").toString();
						keyCodes = new StringBuilder(String.valueOf(keyCodes)).append(formatted).toString();
					}
					keysInFrame++;
					// Both halves of this test reduce to keysInFrame == 7, so a frame is closed
					// only after exactly 7 keys. The 28 slots give exactly 4 frames, which matches
					// downloadCount. If the slot count stops being a multiple of 7, the trailing
					// keys are never emitted and the last downloadCodes entry stays null.
					if (frameIndex == control.downloadCount && keysInFrame == 7 || frameIndex < control.downloadCount && keysInFrame == 7) {
						// If no key had a parameter block, an all-zero block keeps the frame at
						// its fixed size.
						if (paramCode.equals("")) {
							paramCode = "0000000000000000000000";
						}
						// Each key entry is 15 bytes (30 hex chars) and the parameter block is 11
						// bytes (22 hex chars). A full frame is therefore 7*15 + 11 + 5 = 121
						// bytes, padded to four hex digits.
						int frameLength = keysInFrame * 15 + 11 + 5;
						String lengthHex;
						for (lengthHex = toHex((long) frameLength); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
						// The second byte packs the frame count into the high nibble and the
						// 1-based frame index into the low nibble. With 4 frames, frame 1 gives
						// 4*16+1 = 65 (0x41) and frame 4 gives 68 (0x44). The control type is
						// written as a single value after "3000".
						String frame = "F9" + toHex((long) (control.downloadCount * 16 + frameIndex)) + lengthHex + "3000" + toHex((long) type) + paramCode + keyCodes;
						log("Test", "download_len:" + String.valueOf(frameLength));
						log("Test", "download_code:" + frame);
						// Frames fill downloadCodes in order, and message 26 is sent only after
						// the loop has filled all four.
						control.downloadCodes[frameIndex - 1] = frame;
						frameIndex++;
						keysInFrame = 0;
						keyCodes = "";
					}
				}
				Message message = new Message();
				message.what = 26;
				control.handler.sendMessage(message);
			} else {
				log("Test", "\u672a\u627e\u5230\u6309\u952e\u8868");
				Toast.makeText(control,
						control.getString(com.BelvoLio.PhoneRemoteControl.R.string.diy_layout_remote_data_error), 0)
						.show();
			}
			buttonCursor.close();
		} else {
			// No control_list row matched controlId, so nothing is built and no message is sent.
			Toast.makeText(control,
					control.getString(com.BelvoLio.PhoneRemoteControl.R.string.diy_layout_remote_data_error), 0).show();
		}
		cursor.close();
	}

}
