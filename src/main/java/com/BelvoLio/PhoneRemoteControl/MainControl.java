/*
 * Main screen of a phone remote-control app: it lists stored remotes from two SQLite databases,
 * turns their stored key codes into hex download frames, and delivers them as an audio file
 * through MediaPlayer or through USB, a broadcast or a phone IR client chosen by deviceType2. The
 * download builders read a control_list row and its button_data rows. Air conditioners and
 * single-frame downloads are played at once through downloadAndPlay; multi-frame sets are stored
 * in downloadCodes with downloadCount, and message 26 is posted to handler. The DIY dialogs fill
 * keyNameList, keyOrderIds, the per-order_ID arrays and the spinner arrays that their button
 * listeners receive through the control reference. onCreate must run first, because it sets the
 * static appContext, opens both databases, builds the listeners and picks the output device. While
 * isOnline is false, onCreate, onResume, the volume keys and downloadAndPlay all keep music volume
 * at maxVolume - 1 or higher.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tasogo.comm.RemoteDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

/**
 * Activity that holds both databases and the per-download state that continueDownload fills and
 * the handler reads.
 */
public class MainControl extends Activity {
	/**
	 * Set to this activity in onCreate. The static download and dialog helpers use it both as a
	 * Context and as the owner of their AlertDialogs, so it must be set before any of them run.
	 */
	static Context appContext;

	/**
	 * While false, every volume path here (onCreate, onResume, both volume keys and
	 * downloadAndPlay) raises the music stream to at least maxVolume - 1.
	 */
	public static boolean isOnline = false;

	/**
	 * Opened in onCreate through DatabaseHelper. Every control_list lookup by ID reads it, and so
	 * does button_data for remotes whose come_from is not 1; outside debug mode it is also the
	 * source of the remote list.
	 */
	SQLiteDatabase controlDb;
	/**
	 * Opened through ControlDbHelper. It serves control_type, brand_list and the button_data of
	 * come_from 1 remotes; switchTab's first tab closes it and opens a new handle.
	 */
	SQLiteDatabase remoteDb;

	ResultPopup resultPopup;

	/**
	 * Created in onCreate with a PlaybackCompleteListener. downloadAndPlay and playCommand reset
	 * it before each playback, and onDestroy releases it.
	 */
	MediaPlayer mediaPlayer;

	Handler handler;

	/**
	 * Batch counters of startDownload: keyCount is the number of keys with usable codes, and
	 * keyIndex is the cursor into batchKeyOrders[batchControlType] while counting and framing.
	 */
	int keyCount;
	int keyIndex;
	int batchControlType = 0;

	/**
	 * setInactive clears it; nothing in this class sets it back to true.
	 */
	boolean isActive = true;

	/**
	 * savedVolume is the music level the app applies and persists under save_vol. maxVolume is the
	 * stream maximum, read once in onCreate.
	 */
	AudioManager audioManager;
	int savedVolume;
	int maxVolume;

	/**
	 * Switches the remote list to remoteDb with a search filter, wires long-click editing and
	 * changes what menu items 7, 8 and 10 do.
	 */
	public static boolean debugMode = false;

	/**
	 * Every log line in this class goes through here, nearly always with the tag "Test"; the
	 * getInstance() result is discarded before the static log call.
	 */
	public static void logMessage(String tag, String message) {
		MyApplication.getInstance();
		MyApplication.log(tag, message);
	}

	/**
	 * Encodes a hex code into an audio file in the cache directory and, for mode 0, plays it at
	 * once. Mode 0 writes tsg_temp_save and plays; any positive mode only writes tsg_temp, which
	 * playCommand later replays; mode 2 also leaves the volume untouched. All failures are
	 * swallowed, so a caller gets no signal when nothing was written or played.
	 */
	void downloadAndPlay(String code, int mode) {
		// mode: 0、播放；2、不调整音量
		if (mode != 2) {
			// Offline, the level is pulled up to one step below the maximum before the stream is
			// set: with maxVolume 15, a savedVolume of 10 becomes 14.
			if ((savedVolume < (maxVolume - 1)) && (!isOnline)) {
				savedVolume = maxVolume - 1;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}

		String file_path;
		// Mode 0 and the positive modes use different file names, so playing a download never
		// overwrites the tsg_temp file that the mode-1 call in playCommand creates.
		if (mode > 0) {
			file_path = MainControl.appContext.getCacheDir() + "/tsg_temp" + MyApplication.getInstance().audioExtension;
		} else {
			file_path = MainControl.appContext.getCacheDir() + "/tsg_temp_save" + MyApplication.getInstance().audioExtension;
		}

		// 适配Android N
		if(Build.VERSION.SDK_INT > 23){
			// On API 24 and above a content URI is built for the target file through the package's
			// ".fileprovider" authority and write access is granted to the app's own package. Any
			// exception, such as a provider that is not configured, is ignored and the write below
			// still runs.
			try{
				Uri tmpUri = FileProvider.getUriForFile(
						appContext,
						appContext.getPackageName() + ".fileprovider",
						new File(file_path)
				);
				appContext.grantUriPermission(appContext.getPackageName(), tmpUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}catch(Exception e){
			}
		}

		File file = null;
		try {
			// The code is encoded with the application's rawData setting (switched to monoMode in
			// onCreate when is_mono is "1") and its hexPayload and encodedStrings tables.
			CodeEncoder.writeEncodedFile(
					code,
					file_path,
					MyApplication.getInstance().rawData,
					MyApplication.hexPayload,
					MyApplication.encodedStrings);

			file = new File(file_path);
			logMessage("Test", "file_path:" + file_path);

			// Only mode 0 plays. The FileInputStream can be closed right after setDataSource
			// returns, because MediaPlayer no longer needs the caller's descriptor once the call
			// returns.
			if (mode == 0) {
				mediaPlayer.reset();
				mediaPlayer.setLooping(false);
				FileInputStream fis = new FileInputStream(file);
				mediaPlayer.setDataSource(fis.getFD());
				fis.close();
				mediaPlayer.prepare();
				mediaPlayer.start();
				logMessage("Test", "play start OK");

				// A short double buzz confirms playback; the pattern alternates off and on times
				// in milliseconds, and -1 plays it once without repeating.
				Vibrator myVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				long[] pattern = { 10, 20, 10, 20 };
				myVibrator.vibrate(pattern, -1);
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
		}
	}

	/**
	 * Left-pads with zeros to at least two characters: 7 gives "07", 12 stays "12", 123 stays
	 * "123". The DIY dialogs use it to build spinner resource names such as sp_sel_list03.
	 */
	private static String filledNumToStr(int hour) {
		String hourStr = Integer.toString(hour);
		for (; hourStr.length() < 2;) {
			hourStr = "0" + hourStr;
		}
		return hourStr;
	}

	/**
	 * Returns 20 characters, each drawn on its own from 0-9 and A-Z. Math.random() stays below 1,
	 * so the index is 0..35 and substring never runs past the 36-character alphabet.
	 */
	public static String generateRandomCode() {
		String randomCode = "";
		String tmpCodeStr = "";
		String tmpCodeLib = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for (int i = 0; i < 20; i++) {
			int tmpNum = (int) (Math.random() * 36);
			tmpCodeStr = tmpCodeLib.substring(tmpNum, tmpNum + 1);
			randomCode += tmpCodeStr;
		}
		return randomCode;
	}

	/**
	 * Normalises stored values: null, the text "null" and a single space all become ""; any other
	 * text, including "", passes through unchanged.
	 */
	static String blankToEmpty(String value) {
		if ((value != null) && (!value.equals("null")) && (!value.equals(" "))) {
			return value;
		} else {
			return "";
		}

	}

	// The backup's opposite of blankToEmpty: a null or empty field is sent as " ", so the
	// restore's split keeps it.
	static String nullToBlank(String value) {
		if (value == null || value.equals("")) {
			return " ";
		}
		return value;
	}

	/**
	 * Used on code_str before CodeEncoder.transformCode, so a missing code reaches the encoder as
	 * "" rather than null.
	 */
	static String nullToEmpty(String value) {
		if (value != null) {
			return value;
		} else {
			return "";
		}

	}

	static void setInactive(MainControl control) {
		control.isActive = false;
	}

	/**
	 * Builds the download for one control_list row. It either plays a single frame at once, for
	 * air conditioners and the single-frame path, or splits the keys into up to three FB frames in
	 * downloadCodes and posts message 26. Which path runs depends on downloadType and the
	 * application's batch flags; a missing row or an empty key table ends in a data-error toast.
	 */
	static void startDownload(MainControl control, int controlId) {
		// 各遥控类型单次下载时的按键顺序（按 order_ID），第一项为基准按键
		int[][] keyOrders = new int[][] {
				{ 1, 1, 1, 1, 1, 1, 1, 1 },
				{ 1, 10, 11, 4, 3, 12, 2, 7, 8, 6, 5, 9, 13, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 },
				{ 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13, 14, 2, 8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26 },
				{ 1, 8, 6, 9, 5, 7, 12, 13, 10, 11, 3, 4, 2, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27 },
				{ 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 8, 0, 2, 0 },
				{ 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 0, 0, 2, 8, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27 },
				{ 1, 11, 15, 16, 17, 12, 2, 10, 6, 4, 3, 7, 8, 13, 14, 5, 18, 19 },
				{ 1, 2, 2, 3, 4, 0, 0 },
				{ 1, 0, 0 },
				{ 2, 7, 8, 5, 6, 3, 1, 9, 10, 11, 12, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 0, 0 },
				{ 1, 2, 5, 7, 3, 6, 4, 8, 10, 11, 9, 0, 0 },
				{ 1, 2, 3, 4, 5, 6, 1, 1, 0, 0 } };

		// 各遥控类型分批下载时的按键顺序，每类 27 项，0 表示无按键
		int[][] batchKeyOrders = new int[][] {
				{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 },
				{ 1, 8, 6, 9, 5, 12, 2, 7, 10, 11, 3, 4, 13, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 },
				{ 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13, 14, 2, 8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26 },
				{ 1, 8, 6, 9, 5, 7, 0, 13, 10, 11, 3, 4, 2, 14, 12, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 },
				{ 1, 6, 4, 7, 3, 5, 0, 10, 11, 12, 0, 0, 2, 8, 9, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 },
				{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 },
				{ 1, 6, 4, 7, 3, 12, 2, 10, 11, 15, 17, 16, 8, 12, 13,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{ 1, 0, 0, 3, 2, 4, 0, 5,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{ 1,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0 },
				{ 2, 7, 8, 5, 6, 3, 10, 9, 7, 8, 6, 5, 1, 12, 11, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 13, 14 },
				{ 1, 6, 4, 7, 3, 5, 2, 8, 10, 11, 0, 0, 0, 9,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{ 1, 2, 3, 4, 5, 6,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };

		// Later filled with one "0" per hex character of the reference key's data, and appended in
		// place of any key whose code is missing or differs in length.
		String emptyKeyData = "";
		// Indexed by order_ID, so every stored order_ID must be below 50 or loading throws
		// ArrayIndexOutOfBoundsException.
		String[] codes = new String[50];
		// The row supplies the control type, where its buttons are stored (come_from) and the
		// define_ID that links it to button_data.
		Cursor cursor = control.controlDb.rawQuery(
				"select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[] { String.valueOf(controlId) });
		if (cursor.moveToNext()) {
			String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			// controlType indexes keyOrders and batchKeyOrders, which have 12 rows each, so it
			// must be 0..11.
			int controlType = cursor.getInt(cursor.getColumnIndex("control_type"));
			int comeFrom = cursor.getInt(cursor.getColumnIndex("come_from"));
			logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));

			// 空调：按型号直接生成下载码
			if (controlType == 5) {
				String airType = cursor.getString(cursor.getColumnIndex("control_model"));
				logMessage("Test", "temp_air_type:" + airType);
				if (airType == null) {
					airType = "";
				}
				// A null or empty control_model falls back to model 1; a non-numeric one throws
				// NumberFormatException out of this method.
				int airTypeValue = Integer.valueOf(airType.equals("") ? "1" : airType);
				int[] airParams = { 0, 0, 8, 0, 1 };
				// buildAirCodes must return at least two strings: [0] follows the header, and [1]
				// is the body whose byte count plus 5 is the length; a 40-character body gives 20
				// + 5 = 25.
				String[] airCode = CodeEncoder.buildAirCodes(airTypeValue, 10, airParams);
				int downloadLen = airCode[1].length() / 2 + 5;
				logMessage("Test", "download_len0:" + String.valueOf(downloadLen));
				// Frame layout: FE, the length, the control type, then both code parts, played at
				// once with mode 0.
				String downloadCode = "FE" + Show_Control.toHex(downloadLen) + Show_Control.toHex(controlType) + airCode[0] + airCode[1];
				logMessage("Test", "download_len1:" + String.valueOf(downloadLen));
				logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
				logMessage("Test", "download_code:" + downloadCode);
				control.downloadAndPlay(downloadCode, 0);
				Toast.makeText(appContext, control.getString(R.string.main_control_download_success),
						Toast.LENGTH_SHORT).show();
				cursor.close();
				return;
			}

			Cursor buttonCursor;
			// come_from 1 means the buttons live in remoteDb, and any other value reads controlDb;
			// the define_ID, not the control ID, ties control_list to button_data.
			if (comeFrom == 1) {
				buttonCursor = control.remoteDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { defineId });
			} else {
				buttonCursor = control.controlDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { defineId });
			}
			logMessage("Test", "my_define_ID:" + defineId);

			if (buttonCursor.getCount() > 0) {
				while (buttonCursor.moveToNext()) {
					// Rows arrive sorted by order_ID; two rows with the same order_ID leave only
					// the later code.
					int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
					codes[orderId] = CodeEncoder.transformCode(nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
					logMessage("Test", filledNumToStr(orderId) + ":" + codes[orderId]);
				}

				// The single frame is built whenever downloadType is not 1 and, for downloadType
				// 0, only when the device is not a batch device or batching is switched off. So
				// downloadType 2 is always single, 1 is always batched, and 0 batches only on an
				// enabled batch device.
				if ((!MyApplication.getInstance().isBatchDevice || !MyApplication.getInstance().isBatchEnabled
						|| control.downloadType != 0) && control.downloadType != 1) {
					// 单次下载：基准按键完整保留，其余按键只追加第 11 字节之后的数据
					String powerCode = codes[keyOrders[controlType][0]];
					// The reference key must have at least its 11-byte header (22 hex characters),
					// or the frame cannot be cut; the toast ends the download with both cursors
					// closed.
					if (powerCode == null || powerCode.length() < 22) {
						Toast.makeText(control, control.getString(R.string.diy_layout_remote_data_error),
								Toast.LENGTH_SHORT).show();
						buttonCursor.close();
						cursor.close();
						return;
					}
					// Byte length of the reference key. Every other key adds only its bytes after
					// the 11-byte header, so each key is expected to match this length.
					int keyCodeLen = powerCode.length() / 2;
					int sendType;
					int readType;
					// A type-4 remote with a code longer than 20 hex characters at order_ID 18 is
					// sent as type 3 and laid out with type 5's key order; otherwise both equal
					// the control's own type.
					if (controlType == 4 && codes[18] != null && codes[18].length() > 20) {
						sendType = 3;
						readType = 5;
					} else {
						readType = controlType;
						sendType = controlType;
					}
					// Worked example: a 20-byte reference key with readType 1 (27 order entries)
					// gives 20 + 5 + 9 × 26 = 259. Above 255 the frame starts with FD and stores
					// the length minus 255 (here 4); otherwise it starts with FE and stores the
					// length as is.
					int downloadLen = keyCodeLen + 5 + (keyCodeLen - 11) * (keyOrders[readType].length - 1);
					String downloadCode;
					if (downloadLen > 255) {
						downloadLen -= 255;
						downloadCode = "FD" + Show_Control.toHex(downloadLen) + Show_Control.toHex(sendType) + "00" + Show_Control.toHex(controlType) + powerCode;
					} else {
						downloadCode = "FE" + Show_Control.toHex(downloadLen) + Show_Control.toHex(sendType) + "00" + Show_Control.toHex(controlType) + powerCode;
					}
					logMessage("Test", "power_code:" + powerCode);
					logMessage("Test", "key_code_len:" + String.valueOf(keyCodeLen));
					logMessage("Test", "send_control_type:" + String.valueOf(sendType));
					logMessage("Test", "read_control_type:" + String.valueOf(readType));
					logMessage("Test", "key_count:" + String.valueOf(keyOrders[readType].length));

					// Only its length is used: emptyKeyData becomes that many zeros, so a missing
					// key keeps the same width as a real one.
					String keyData = powerCode.substring(22);
					for (int j = 0; j < keyData.length(); j++) {
						emptyKeyData = emptyKeyData + "0";
					}
					// Entry 0 is the reference key, already included whole. Each later entry
					// appends the key's data after byte 11 when its total length equals the
					// reference, and the zero filler otherwise, including entries with no stored
					// code.
					for (int j = 1; j < keyOrders[readType].length; j++) {
						int orderIndex = keyOrders[readType][j];
						String keyCode = codes[orderIndex];
						if (keyCode != null && keyCode.length() == powerCode.length()) {
							downloadCode = downloadCode + keyCode.substring(22);
						} else {
							downloadCode = downloadCode + emptyKeyData;
							logMessage("Test", "len errror:" + String.valueOf(orderIndex));
						}
					}
					logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
					logMessage("Test", "download_code:" + downloadCode);
					// Mode 0 writes the save file, sets the volume, plays and vibrates; the
					// success toast follows whether or not that worked.
					control.downloadAndPlay(downloadCode, 0);
					Toast.makeText(appContext, control.getString(R.string.main_control_download_success),
							Toast.LENGTH_SHORT).show();
				} else {
					// 分批下载：按键数超过 9 分两批，超过 18 分三批
					control.batchControlType = controlType;
					// First pass only counts the keys that will be sent: a non-zero order entry
					// whose code is longer than 20 hex characters.
					control.keyCount = 0;
					for (int j = 0; j < 27; j++) {
						control.keyIndex = batchKeyOrders[control.batchControlType][j];
						String keyCode = codes[control.keyIndex];
						if (control.keyIndex > 0 && keyCode != null && keyCode.length() > 20) {
							control.keyCount++;
						}
					}
					// 1 to 9 keys make one frame, 10 to 18 make two, and 19 or more make three.
					control.downloadCount = 1;
					if (control.keyCount > 9) {
						control.downloadCount = 2;
					}
					if (control.keyCount > 18) {
						control.downloadCount = 3;
					}
					control.downloadCodes = new String[control.downloadCount];
					// Keys per frame, rounded to nearest: 20 keys over 3 frames gives 6.67 + 0.5,
					// cut to 7, so the frames carry 7, 7 and 20 - 2 × 7 = 6; 10 keys over 2 frames
					// gives 5.5, cut to 5, leaving 5. With no usable keys no frame ever closes,
					// and downloadCodes[0] stays null when message 26 goes out.
					float perCountF = (float) control.keyCount / control.downloadCount + 0.5F;
					logMessage("Test", "per_count_f:" + String.valueOf(perCountF));
					int perCount = (int) perCountF;
					int lastCount = control.keyCount - (control.downloadCount - 1) * perCount;
					logMessage("Test", "sum_key_count:" + String.valueOf(control.keyCount));
					logMessage("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
					logMessage("Test", "per_download_count:" + String.valueOf(perCount));
					logMessage("Test", "last_download_count:" + String.valueOf(lastCount));

					int part = 1;
					String partData = "";
					int partKeys = 0;
					// Second pass builds the frames in batchKeyOrders order; j, the position
					// 0..26, goes into each key record as its slot number.
					for (int j = 0; j < 27; j++) {
						control.keyIndex = batchKeyOrders[control.batchControlType][j];
						String keyCode = codes[control.keyIndex];
						if (control.keyIndex > 0 && keyCode != null && keyCode.length() > 20) {
							if (keyCode.length() >= 20) {
								String formatCode;
								// A code starting with FA already carries a record: byte 0 is
								// dropped, byte 1 is kept and the slot number replaces byte 2.
								// Other codes are wrapped as 04, slot, the byte length, then the
								// code.
								if (keyCode.startsWith("FA")) {
									formatCode = keyCode.substring(2, 4) + Show_Control.toHex(j) + keyCode.substring(6);
								} else {
									formatCode = "04" + Show_Control.toHex(j) + Show_Control.toHex(keyCode.length() / 2) + keyCode;
								}
								logMessage("Test", "format_code:" + formatCode);
								// 每个按键补齐为 41 字节
								while (formatCode.length() < 82) {
									formatCode = formatCode + "0";
								}
								partData = partData + formatCode;
							} else {
								partData = partData
										+ "0000000000000000000000000000000000000000000000000000000000000000000000000000000000";
								logMessage("Test", "len errror:0");
							}
							partKeys++;
							// A frame closes after perCount keys, or after lastCount keys for the
							// last one; part counts from 1.
							if (part == control.downloadCount && partKeys == lastCount
									|| part < control.downloadCount && partKeys == perCount) {
								// 41 bytes per key plus 5, so 7 keys give 292. The length is
								// written with at least four hex characters.
								int downloadLen = partKeys * 41 + 5;
								String lenHex = Show_Control.toHex(downloadLen);
								while (lenHex.length() < 4) {
									lenHex = "0" + lenHex;
								}
								// Header: FB, then count × 16 + part (three frames give 49, 50 and
								// 51), the length, the fixed text 3000 and the control type.
								String downloadCode = "FB" + Show_Control.toHex(control.downloadCount * 16 + part) + lenHex + "3000"
										+ Show_Control.toHex(controlType) + partData;
								logMessage("Test", "download_len:" + String.valueOf(downloadLen));
								logMessage("Test", "download_code:" + downloadCode);
								control.downloadCodes[part - 1] = downloadCode;
								part++;
								partKeys = 0;
								partData = "";
							}
						}
					}
					// Nothing is played in this branch; the handler finds the frames in
					// downloadCodes and downloadCount after message 26.
					Message message = new Message();
					message.what = 26;
					control.handler.sendMessage(message);
				}
			} else {
				logMessage("Test", "未找到按键表");
				Toast.makeText(control, control.getString(R.string.diy_layout_remote_data_error),
						Toast.LENGTH_SHORT).show();
			}
			buttonCursor.close();
		} else {
			Toast.makeText(control, control.getString(R.string.diy_layout_remote_data_error),
					Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

	/**
	 * Read as 4 rows of 5, the layout of an Android ColorMatrix, it has 1 at indexes 0, 6, 12 and
	 * 18 and zero offsets, so it leaves colours unchanged.
	 */
	public static final float[] identityMatrix = new float[] { 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };

    /**
     * True when the default locale's language is zh; it chooses the name and brand columns, dialog
     * texts and key labels.
     */
    boolean isChinese = true;
    /**
     * Type of the control last loaded by startDownloadNow, continueDownload or a DIY dialog. It
     * indexes the slot tables and the default spinner maps, so it must be 0..11.
     */
    int controlType = 0;
    /**
     * Preselected entry of the air-conditioner mode chooser in prepareCommand. onCreate sets it to
     * 3 from December to March, and prepareCommand resets any value above 5 to 0.
     */
    int mapIndex = 0;

    /**
     * The number of packets in downloadCodes; startDownloadNow fixes it at 4.
     */
    int downloadCount;

    /**
     * Scratch order_ID cursor shared by the slot loops and the spinner preselection loops; after a
     * loop it holds the last value looked up.
     */
    int currentKeyCode;

    // Builds the download packets for the remote with the given ID and hands them to the handler.
    static void startDownloadNow(MainControl control, int controlId) {
        // Per control type: which stored key (order_ID) goes into each of the 28 download slots.
        int[][] keyMaps = new int[12][];
        // Type 0 maps slot n to order_ID n + 1 across all 28 slots. The other rows are 28 long
        // too, but leave unset slots at 0, which the slot loop turns into empty records.
        keyMaps[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28};
        int[] map1 = new int[28];
        map1[0] = 1;
        map1[1] = 8;
        map1[2] = 6;
        map1[3] = 9;
        map1[4] = 5;
        map1[5] = 12;
        map1[6] = 2;
        map1[7] = 7;
        map1[8] = 10;
        map1[9] = 11;
        map1[10] = 3;
        map1[11] = 4;
        map1[12] = 13;
        map1[13] = 14;
        map1[14] = 29;
        map1[15] = 18;
        map1[16] = 19;
        map1[17] = 20;
        map1[18] = 21;
        map1[19] = 22;
        map1[20] = 23;
        map1[21] = 24;
        map1[22] = 25;
        map1[23] = 26;
        map1[24] = 28;
        map1[25] = 27;
        map1[26] = 29;
        keyMaps[1] = map1;
        int[] map2 = new int[28];
        map2[0] = 1;
        map2[1] = 6;
        map2[2] = 4;
        map2[3] = 7;
        map2[4] = 3;
        map2[5] = 5;
        map2[6] = 9;
        map2[7] = 10;
        map2[8] = 11;
        map2[9] = 12;
        map2[10] = 13;
        map2[11] = 14;
        map2[12] = 2;
        map2[13] = 8;
        map2[14] = 26;
        map2[15] = 15;
        map2[16] = 16;
        map2[17] = 17;
        map2[18] = 18;
        map2[19] = 19;
        map2[20] = 20;
        map2[21] = 21;
        map2[22] = 22;
        map2[23] = 23;
        map2[24] = 25;
        map2[25] = 24;
        map2[26] = 26;
        keyMaps[2] = map2;
        int[] map3 = new int[28];
        map3[0] = 1;
        map3[1] = 8;
        map3[2] = 6;
        map3[3] = 9;
        map3[4] = 5;
        map3[5] = 7;
        map3[7] = 13;
        map3[8] = 10;
        map3[9] = 11;
        map3[10] = 3;
        map3[11] = 4;
        map3[12] = 2;
        map3[13] = 14;
        map3[14] = 12;
        map3[15] = 18;
        map3[16] = 19;
        map3[17] = 20;
        map3[18] = 21;
        map3[19] = 22;
        map3[20] = 23;
        map3[21] = 24;
        map3[22] = 25;
        map3[23] = 26;
        map3[24] = 28;
        map3[25] = 27;
        map3[26] = 29;
        keyMaps[3] = map3;
        int[] map4 = new int[28];
        map4[0] = 1;
        map4[1] = 6;
        map4[2] = 4;
        map4[3] = 7;
        map4[4] = 3;
        map4[5] = 5;
        map4[7] = 10;
        map4[8] = 11;
        map4[9] = 12;
        map4[12] = 2;
        map4[13] = 8;
        map4[14] = 9;
        map4[15] = 18;
        map4[16] = 19;
        map4[17] = 20;
        map4[18] = 21;
        map4[19] = 22;
        map4[20] = 23;
        map4[21] = 24;
        map4[22] = 25;
        map4[23] = 26;
        map4[24] = 28;
        map4[25] = 27;
        map4[26] = 29;
        keyMaps[4] = map4;
        int[] map5 = new int[28];
        map5[0] = 1;
        map5[1] = 2;
        map5[2] = 3;
        map5[3] = 4;
        map5[4] = 5;
        map5[5] = 6;
        map5[6] = 7;
        map5[7] = 8;
        map5[8] = 9;
        map5[9] = 10;
        map5[10] = 11;
        map5[11] = 12;
        map5[12] = 13;
        map5[13] = 14;
        map5[14] = 15;
        map5[15] = 16;
        map5[16] = 17;
        map5[17] = 18;
        map5[18] = 19;
        map5[19] = 20;
        map5[20] = 21;
        map5[21] = 22;
        map5[22] = 23;
        map5[23] = 24;
        map5[24] = 25;
        map5[25] = 26;
        map5[26] = 27;
        keyMaps[5] = map5;
        int[] map6 = new int[28];
        map6[0] = 1;
        map6[1] = 6;
        map6[2] = 4;
        map6[3] = 7;
        map6[4] = 3;
        map6[5] = 12;
        map6[6] = 2;
        map6[7] = 10;
        map6[8] = 11;
        map6[9] = 15;
        map6[10] = 17;
        map6[11] = 16;
        map6[12] = 8;
        map6[13] = 12;
        map6[14] = 13;
        keyMaps[6] = map6;
        int[] map7 = new int[28];
        map7[0] = 1;
        map7[3] = 3;
        map7[4] = 2;
        map7[5] = 4;
        map7[7] = 5;
        keyMaps[7] = map7;
        int[] map8 = new int[28];
        map8[0] = 1;
        keyMaps[8] = map8;
        int[] map9 = new int[28];
        map9[0] = 2;
        map9[1] = 7;
        map9[2] = 8;
        map9[3] = 5;
        map9[4] = 6;
        map9[5] = 3;
        map9[6] = 10;
        map9[7] = 9;
        map9[8] = 7;
        map9[9] = 8;
        map9[10] = 6;
        map9[11] = 5;
        map9[12] = 1;
        map9[13] = 12;
        map9[14] = 11;
        map9[15] = 15;
        map9[16] = 16;
        map9[17] = 17;
        map9[18] = 18;
        map9[19] = 19;
        map9[20] = 20;
        map9[21] = 21;
        map9[22] = 22;
        map9[23] = 23;
        map9[24] = 24;
        map9[25] = 13;
        map9[26] = 14;
        keyMaps[9] = map9;
        int[] map10 = new int[28];
        map10[0] = 1;
        map10[1] = 6;
        map10[2] = 4;
        map10[3] = 7;
        map10[4] = 3;
        map10[5] = 5;
        map10[6] = 2;
        map10[7] = 8;
        map10[8] = 10;
        map10[9] = 11;
        map10[13] = 9;
        keyMaps[10] = map10;
        int[] map11 = new int[28];
        map11[0] = 1;
        map11[1] = 2;
        map11[2] = 3;
        map11[3] = 4;
        map11[4] = 5;
        map11[5] = 6;
        keyMaps[11] = map11;
        // Indexed by order_ID, so stored order_IDs must be below 50.
        String[] keyCodes = new String[50];
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int comeFrom = cursor.getInt(cursor.getColumnIndex("come_from"));
            // Stored on the instance because the slot loop reads keyMaps through
            // control.controlType.
            control.controlType = type;
            logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
            if (type == 5) {
                // Air conditioner: the code is generated from the model number instead of stored keys.
                String airType = cursor.getString(cursor.getColumnIndex("control_model"));
                logMessage("Test", "temp_air_type:" + airType);
                if (airType == null) {
                    airType = "";
                }
                // An empty or null model falls back to 1; a non-numeric control_model throws
                // NumberFormatException.
                int model = Integer.valueOf(airType.equals("") ? "1" : airType);
                int[] airState = new int[5];
                airState[2] = 8;
                airState[4] = 1;
                String[] airCodes = CodeEncoder.buildAirCodes(model, 10, airState);
                int length = airCodes[1].length() / 2 + 5;
                logMessage("Test", "download_len0:" + String.valueOf(length));
                String code = "FE" + Show_Control.toHex(length) + Show_Control.toHex(type) + airCodes[0] + airCodes[1];
                logMessage("Test", "download_len1:" + String.valueOf(length));
                logMessage("Test", "download_code len:" + String.valueOf(code.length() / 2));
                logMessage("Test", "download_code:" + code);
                control.downloadAndPlay(code, 0);
                Toast.makeText(appContext,
                        control.getString(R.string.main_control_download_success), Toast.LENGTH_SHORT)
                        .show();
                cursor.close();
                return;
            }
            Cursor buttonCursor;
            if (comeFrom == 1) {
                buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            logMessage("Test", "my_define_ID:" + defineId);
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    keyCodes[orderId] = CodeEncoder.transformCode(
                            nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    logMessage("Test", filledNumToStr(orderId) + ":" + keyCodes[orderId]);
                }
                // keyCount is only logged here and still holds whatever an earlier batch
                // startDownload counted.
                control.downloadCount = 4;
                control.downloadCodes = new String[control.downloadCount];
                logMessage("Test", "sum_key_count:" + String.valueOf(control.keyCount));
                logMessage("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
                logMessage("Test", "per_download_count:7");
                logMessage("Test", "last_download_count:7");
                int packetIndex = 1;
                String packetBody = "";
                // The parameter header comes from order_ID 1 when that code is longer than 11
                // bytes. Otherwise the first usable key that does not start with FA supplies it
                // inside the loop, and 11 zero bytes are used if none does.
                String firstCode = keyCodes[1];
                String paraCode;
                int codeLength;
                // The first 22 hex characters of a key code are the shared parameter header.
                if (firstCode != null && firstCode.length() > 22) {
                    paraCode = firstCode.substring(0, 22);
                    codeLength = (firstCode.length() - 22) / 2;
                } else {
                    paraCode = "";
                    codeLength = 0;
                }
                logMessage("Test", "para_code:" + paraCode);
                int keysInPacket = 0;
                for (int slot = 0; slot < 28; slot++) {
                    control.currentKeyCode = keyMaps[control.controlType][slot];
                    String keyCode = keyCodes[control.currentKeyCode];
                    // A slot gets key data only for a non-zero order_ID whose code is longer than
                    // the 11-byte header; any other slot becomes its slot number followed by 14
                    // zero bytes.
                    if (control.currentKeyCode > 0 && keyCode != null && keyCode.length() > 22) {
                        String formatCode;
                        // FA-prefixed codes are written as empty slots here, unlike
                        // startDownload's batch path, which re-frames them.
                        if (keyCode.startsWith("FA")) {
                            formatCode = Show_Control.toHex(slot) + "0000000000000000000000000000";
                        } else {
                            if (paraCode.equals("")) {
                                paraCode = keyCode.substring(0, 22);
                            }
                            if (codeLength == 0) {
                                codeLength = (keyCode.length() - 22) / 2;
                            }
                            // The record is the slot number plus the key's data after its header;
                            // data too long for 30 characters is cut, shorter data is zero-padded.
                            formatCode = Show_Control.toHex(slot) + keyCode.substring(22);
                        }
                        // Each slot is exactly 30 hex characters.
                        if (formatCode.length() > 30) {
                            formatCode = formatCode.substring(0, 30);
                        }
                        for (; formatCode.length() < 30; formatCode = new StringBuilder(String.valueOf(formatCode)).append("0").toString()) {}
                        logMessage("Test", "format_code:" + formatCode);
                        packetBody = new StringBuilder(String.valueOf(packetBody)).append(formatCode).toString();
                    } else {
                        String emptyCode = Show_Control.toHex(slot) + "0000000000000000000000000000";
                        packetBody = new StringBuilder(String.valueOf(packetBody)).append(emptyCode).toString();
                    }
                    keysInPacket++;
                    // Seven keys make one packet.
                    if (packetIndex == control.downloadCount && keysInPacket == 7 || packetIndex < control.downloadCount && keysInPacket == 7) {
                        // A header still empty when the first frame closes becomes 11 zero bytes.
                        // paraCode is kept across frames, so all four frames carry the same
                        // header.
                        if (paraCode.equals("")) {
                            paraCode = "0000000000000000000000";
                        }
                        // 7 records × 15 bytes + the 11-byte header + 5 = 121 for every frame.
                        int packetLength = keysInPacket * 15 + 11 + 5;
                        String lengthHex;
                        for (lengthHex = Show_Control.toHex(packetLength); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
                        // F9 header with count × 16 + index, so the four frames carry 65 to 68,
                        // then the length, the fixed text 3000, the control type and the shared
                        // parameter header.
                        String packet = "F9" + Show_Control.toHex(control.downloadCount * 16 + packetIndex) + lengthHex + "3000" + Show_Control.toHex(type) + paraCode + packetBody;
                        logMessage("Test", "download_len:" + String.valueOf(packetLength));
                        logMessage("Test", "download_code:" + packet);
                        control.downloadCodes[packetIndex - 1] = packet;
                        packetIndex++;
                        keysInPacket = 0;
                        packetBody = "";
                    }
                }
                // Posted only after all four entries of downloadCodes are filled.
                Message message = new Message();
                message.what = 26;
                control.handler.sendMessage(message);
            } else {
                logMessage("Test", "\u672a\u627e\u5230\u6309\u952e\u8868");
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
                        .show();
            }
            buttonCursor.close();
        } else {
            Toast.makeText(control,
                    control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    // Air conditioners first ask for mode and fan speed; other remotes go straight to the handler.
    static void prepareCommand(MainControl control, int controlId) {
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        // A missing row counts as not an air conditioner, so it takes the message-29 path.
        int isAirConditioner = cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex("control_type")) == 5 ? 1 : 0;
        cursor.close();
        if (isAirConditioner != 0) {
            String[] modes = {"\u5236\u51b7\u6a21\u5f0f \u9ad8\u901f\u98ce", "\u5236\u51b7\u6a21\u5f0f \u4f4e\u901f\u98ce",
                    "\u5236\u51b7\u6a21\u5f0f \u81ea\u52a8\u98ce", "\u5236\u70ed\u6a21\u5f0f \u9ad8\u901f\u98ce",
                    "\u5236\u70ed\u6a21\u5f0f \u4f4e\u901f\u98ce", "\u5236\u70ed\u6a21\u5f0f \u81ea\u52a8\u98ce"};
            String title = "\u8bf7\u9009\u62e9\u5de5\u4f5c\u6a21\u5f0f\u53ca\u98ce\u901f:";
            // When isChinese is false, the title and all six entries are replaced with English
            // text.
            if (!control.isChinese) {
                title = "Select AC mode and wind speed:";
                modes[0] = "Cooling High wind";
                modes[1] = "Cooling Low wind";
                modes[2] = "Cooling Auto wind";
                modes[3] = "Heating High wind";
                modes[4] = "Heating Low wind";
                modes[5] = "Heating Auto wind";
            }
            // Keeps a stale selection from passing an index past the six entries to
            // setSingleChoiceItems.
            if (control.mapIndex > 5) {
                control.mapIndex = 0;
            }
            // The dialog is owned by appContext, the activity itself; Cancel has a null listener,
            // so it only closes the dialog.
            new AlertDialog.Builder(appContext).setTitle(title).setIcon(android.R.drawable.ic_dialog_info)
                    .setSingleChoiceItems(modes, control.mapIndex, new ModeSelectListener(control))
                    .setNegativeButton(control.getString(R.string.dialog_concel), null)
                    .show();
        } else {
            Message message = new Message();
            message.what = 29;
            control.handler.sendMessage(message);
        }
    }

	/**
	 * Frames produced by continueDownload. It holds downloadCount entries and is read after
	 * message 26 reaches the handler.
	 */
	String[] downloadCodes;

	/**
	 * bootState and deviceIdLow are passed as the second and fourth arguments to most
	 * Show_Control.buildCode calls in continueDownload's air-conditioner frames; onCreate resets
	 * bootState to 0 from December to March.
	 */
	int bootState = 0;
	int deviceIdLow = 0;

	// Builds the download frames for the given control and either sends them directly
	// or stores them in downloadCodes and notifies the handler (message 26).
	static void continueDownload(MainControl control, int controlId) {
		// per control type: frame slot -> button order_ID
		int[][] keyLayouts = new int[12][];
		// Same slot tables as keyMaps in startDownloadNow, value for value.
		keyLayouts[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
				27, 28};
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
		// Indexed by order_ID, so stored order_IDs must be below 50.
		String[] codes = new String[50];
		Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[]{String.valueOf(controlId)});
		if (cursor.moveToNext()) {
			String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			int type = cursor.getInt(cursor.getColumnIndex("control_type"));
			int source = cursor.getInt(cursor.getColumnIndex("come_from"));
			control.controlType = type;
			logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
			if (type == 5) {
				String airType = cursor.getString(cursor.getColumnIndex("control_model"));
				logMessage("Test", "temp_air_type:" + airType);
				if (airType == null) {
					airType = "";
				}
				// Falls back to model 1 for a null or empty control_model; a non-numeric one
				// throws NumberFormatException.
				int airModel = Integer.valueOf(airType.equals("") ? "1" : airType);
				int[] infoArgs = new int[5];
				infoArgs[2] = 8;
				infoArgs[4] = 1;
				// airInfo needs at least three entries: [0] follows the frame-type byte, [1]
				// supplies the 11-byte parameter block, and [2] is a decimal protocol number that
				// Integer.valueOf must be able to parse.
				String[] airInfo = CodeEncoder.buildAirCodes(airModel, 10, infoArgs);
				String paramCode = "";
				int airProtocol = Integer.valueOf(airInfo[2]);
				logMessage("Test", "download_len:208");
				String lengthHex;
				// Every air-conditioner header below uses this one length field, built from the
				// constant 208 and left-padded to four characters.
				for (lengthHex = Show_Control.toHex(208L); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
				// The parameter block is the first 22 hex characters of airInfo[1] when it is
				// longer than that; a shorter body leaves it empty, and the padding makes it 22
				// zeros so the header width never changes.
				if (airInfo[1].length() > 22) {
					paramCode = airInfo[1].substring(0, 22);
				}
				for (; paramCode.length() < 22; paramCode = new StringBuilder(String.valueOf(paramCode)).append("0").toString()) {}
				// Only protocol 33 takes this branch. Its eight codes come from buildCode modes 1,
				// 1, 2, 3, 4, 6, 6, 6 in that order, behind an FD11 header with type byte 31.
				if (airProtocol == 33) {
					// single frame, sent right away
					String head = "FD11" + lengthHex + "31" + airInfo[0] + paramCode;
					StringBuilder builder = new StringBuilder(String.valueOf(head));
					int[] args1 = new int[5];
					args1[2] = 8;
					args1[4] = 1;
					String step1 = builder.append(Show_Control.buildCode(airModel, 1, args1)).toString();
					StringBuilder builder1 = new StringBuilder(String.valueOf(step1));
					int[] args2 = new int[5];
					args2[0] = 1;
					args2[2] = 8;
					args2[4] = 1;
					String step2 = builder1.append(Show_Control.buildCode(airModel, 1, args2)).toString();
					String step3 = new StringBuilder(String.valueOf(step2))
							.append(Show_Control.buildCode(airModel, 2, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step4 = new StringBuilder(String.valueOf(step3))
							.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step5 = new StringBuilder(String.valueOf(step4))
							.append(Show_Control.buildCode(airModel, 4, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					StringBuilder builder2 = new StringBuilder(String.valueOf(step5));
					int[] args6 = new int[5];
					args6[0] = 1;
					args6[1] = control.bootState;
					args6[2] = 8;
					args6[3] = control.deviceIdLow;
					String step6 = builder2.append(Show_Control.buildCode(airModel, 6, args6)).toString();
					String step7 = new StringBuilder(String.valueOf(step6))
							.append(Show_Control.buildCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					String step8 = new StringBuilder(String.valueOf(step7))
							.append(Show_Control.buildCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
					logMessage("Test", "download_code:" + step8);
					logMessage("Test", "download_code_len:" + step8.length() / 2);
					// Mode 0 writes, sets the volume and plays at once; downloadCodes is not
					// touched on this path.
					control.downloadAndPlay(step8, 0);
					Toast.makeText(appContext,
							control.getString(R.string.main_control_download_success), Toast.LENGTH_SHORT)
							.show();
					cursor.close();
					return;
				}
				// four frames, handed to the handler
				control.downloadCount = 4;
				control.downloadCodes = new String[control.downloadCount];
				// Frame 1 of 4: FD41 with type byte 32, then two mode-1 codes, two mode-6 codes
				// and four mode-3 codes whose third argument runs 1 to 4.
				String head0 = "FD41" + lengthHex + "32" + airInfo[0] + paramCode;
				StringBuilder builder = new StringBuilder(String.valueOf(head0));
				int[] f0Args1 = new int[5];
				f0Args1[1] = control.bootState;
				f0Args1[2] = 8;
				f0Args1[3] = control.deviceIdLow;
				f0Args1[4] = 1;
				String f0Step1 = builder.append(Show_Control.buildCode(airModel, 1, f0Args1)).toString();
				String f0Step2 = new StringBuilder(String.valueOf(f0Step1))
						.append(Show_Control.buildCode(airModel, 1, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				StringBuilder builder1 = new StringBuilder(String.valueOf(f0Step2));
				int[] f0Args3 = new int[5];
				f0Args3[0] = 1;
				f0Args3[1] = control.bootState;
				f0Args3[2] = 8;
				f0Args3[3] = control.deviceIdLow;
				String f0Step3 = builder1.append(Show_Control.buildCode(airModel, 6, f0Args3)).toString();
				String f0Step4 = new StringBuilder(String.valueOf(f0Step3))
						.append(Show_Control.buildCode(airModel, 6, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				String f0Step5 = new StringBuilder(String.valueOf(f0Step4))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 1, control.deviceIdLow, 1})).toString();
				String f0Step6 = new StringBuilder(String.valueOf(f0Step5))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 2, control.deviceIdLow, 1})).toString();
				String f0Step7 = new StringBuilder(String.valueOf(f0Step6))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 3, control.deviceIdLow, 1})).toString();
				String f0Step8 = new StringBuilder(String.valueOf(f0Step7))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 4, control.deviceIdLow, 1})).toString();
				control.downloadCodes[0] = f0Step8;
				logMessage("Test", "download_len:" + String.valueOf(f0Step8.length() / 2));
				logMessage("Test", "download0:" + f0Step8);
				// Frame 2 (FD42) carries eight mode-3 codes, with the third argument stepping from
				// 5 to 12.
				String head1 = "FD42" + lengthHex + "32" + airInfo[0] + paramCode;
				String f1Step1 = new StringBuilder(String.valueOf(head1))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 5, control.deviceIdLow, 1})).toString();
				String f1Step2 = new StringBuilder(String.valueOf(f1Step1))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 6, control.deviceIdLow, 1})).toString();
				String f1Step3 = new StringBuilder(String.valueOf(f1Step2))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 7, control.deviceIdLow, 1})).toString();
				String f1Step4 = new StringBuilder(String.valueOf(f1Step3))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 8, control.deviceIdLow, 1})).toString();
				String f1Step5 = new StringBuilder(String.valueOf(f1Step4))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 9, control.deviceIdLow, 1})).toString();
				String f1Step6 = new StringBuilder(String.valueOf(f1Step5))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 10, control.deviceIdLow, 1})).toString();
				String f1Step7 = new StringBuilder(String.valueOf(f1Step6))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 11, control.deviceIdLow, 1})).toString();
				String f1Step8 = new StringBuilder(String.valueOf(f1Step7))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 12, control.deviceIdLow, 1})).toString();
				control.downloadCodes[1] = f1Step8;
				logMessage("Test", "download1:" + f1Step8);
				// Frame 3 (FD43): a mode-3 code with third argument 13, then seven mode-3 codes
				// for 1 to 7 whose last argument is 0 instead of 1.
				String head2 = "FD43" + lengthHex + "32" + airInfo[0] + paramCode;
				String f2Step1 = new StringBuilder(String.valueOf(head2))
						.append(Show_Control.buildCode(airModel, 3, new int[]{1, control.bootState, 13, control.deviceIdLow, 1})).toString();
				StringBuilder builder2 = new StringBuilder(String.valueOf(f2Step1));
				int[] f2Args2 = new int[5];
				f2Args2[0] = 1;
				f2Args2[1] = control.bootState;
				f2Args2[2] = 1;
				f2Args2[3] = control.deviceIdLow;
				String f2Step2 = builder2.append(Show_Control.buildCode(airModel, 3, f2Args2)).toString();
				StringBuilder builder3 = new StringBuilder(String.valueOf(f2Step2));
				int[] f2Args3 = new int[5];
				f2Args3[0] = 1;
				f2Args3[1] = control.bootState;
				f2Args3[2] = 2;
				f2Args3[3] = control.deviceIdLow;
				String f2Step3 = builder3.append(Show_Control.buildCode(airModel, 3, f2Args3)).toString();
				StringBuilder builder4 = new StringBuilder(String.valueOf(f2Step3));
				int[] f2Args4 = new int[5];
				f2Args4[0] = 1;
				f2Args4[1] = control.bootState;
				f2Args4[2] = 3;
				f2Args4[3] = control.deviceIdLow;
				String f2Step4 = builder4.append(Show_Control.buildCode(airModel, 3, f2Args4)).toString();
				StringBuilder builder5 = new StringBuilder(String.valueOf(f2Step4));
				int[] f2Args5 = new int[5];
				f2Args5[0] = 1;
				f2Args5[1] = control.bootState;
				f2Args5[2] = 4;
				f2Args5[3] = control.deviceIdLow;
				String f2Step5 = builder5.append(Show_Control.buildCode(airModel, 3, f2Args5)).toString();
				StringBuilder builder6 = new StringBuilder(String.valueOf(f2Step5));
				int[] f2Args6 = new int[5];
				f2Args6[0] = 1;
				f2Args6[1] = control.bootState;
				f2Args6[2] = 5;
				f2Args6[3] = control.deviceIdLow;
				String f2Step6 = builder6.append(Show_Control.buildCode(airModel, 3, f2Args6)).toString();
				StringBuilder builder7 = new StringBuilder(String.valueOf(f2Step6));
				int[] f2Args7 = new int[5];
				f2Args7[0] = 1;
				f2Args7[1] = control.bootState;
				f2Args7[2] = 6;
				f2Args7[3] = control.deviceIdLow;
				String f2Step7 = builder7.append(Show_Control.buildCode(airModel, 3, f2Args7)).toString();
				StringBuilder builder8 = new StringBuilder(String.valueOf(f2Step7));
				int[] f2Args8 = new int[5];
				f2Args8[0] = 1;
				f2Args8[1] = control.bootState;
				f2Args8[2] = 7;
				f2Args8[3] = control.deviceIdLow;
				String f2Step8 = builder8.append(Show_Control.buildCode(airModel, 3, f2Args8)).toString();
				control.downloadCodes[2] = f2Step8;
				logMessage("Test", "download2:" + f2Step8);
				// Frame 4 (FD44): mode-3 codes for 8 to 13 with last argument 0, then two mode-2
				// codes with the fixed arguments {1, 4, 4, 0, 1} and {1, 2, 10, 0, 1}.
				String head3 = "FD44" + lengthHex + "32" + airInfo[0] + paramCode;
				StringBuilder builder9 = new StringBuilder(String.valueOf(head3));
				int[] f3Args1 = new int[5];
				f3Args1[0] = 1;
				f3Args1[1] = control.bootState;
				f3Args1[2] = 8;
				f3Args1[3] = control.deviceIdLow;
				String f3Step1 = builder9.append(Show_Control.buildCode(airModel, 3, f3Args1)).toString();
				StringBuilder builder10 = new StringBuilder(String.valueOf(f3Step1));
				int[] f3Args2 = new int[5];
				f3Args2[0] = 1;
				f3Args2[1] = control.bootState;
				f3Args2[2] = 9;
				f3Args2[3] = control.deviceIdLow;
				String f3Step2 = builder10.append(Show_Control.buildCode(airModel, 3, f3Args2)).toString();
				StringBuilder builder11 = new StringBuilder(String.valueOf(f3Step2));
				int[] f3Args3 = new int[5];
				f3Args3[0] = 1;
				f3Args3[1] = control.bootState;
				f3Args3[2] = 10;
				f3Args3[3] = control.deviceIdLow;
				String f3Step3 = builder11.append(Show_Control.buildCode(airModel, 3, f3Args3)).toString();
				StringBuilder builder12 = new StringBuilder(String.valueOf(f3Step3));
				int[] f3Args4 = new int[5];
				f3Args4[0] = 1;
				f3Args4[1] = control.bootState;
				f3Args4[2] = 11;
				f3Args4[3] = control.deviceIdLow;
				String f3Step4 = builder12.append(Show_Control.buildCode(airModel, 3, f3Args4)).toString();
				StringBuilder builder13 = new StringBuilder(String.valueOf(f3Step4));
				int[] f3Args5 = new int[5];
				f3Args5[0] = 1;
				f3Args5[1] = control.bootState;
				f3Args5[2] = 12;
				f3Args5[3] = control.deviceIdLow;
				String f3Step5 = builder13.append(Show_Control.buildCode(airModel, 3, f3Args5)).toString();
				StringBuilder builder14 = new StringBuilder(String.valueOf(f3Step5));
				int[] f3Args6 = new int[5];
				f3Args6[0] = 1;
				f3Args6[1] = control.bootState;
				f3Args6[2] = 13;
				f3Args6[3] = control.deviceIdLow;
				String f3Step6 = builder14.append(Show_Control.buildCode(airModel, 3, f3Args6)).toString();
				StringBuilder builder15 = new StringBuilder(String.valueOf(f3Step6));
				int[] f3Args7 = new int[5];
				f3Args7[0] = 1;
				f3Args7[1] = 4;
				f3Args7[2] = 4;
				f3Args7[4] = 1;
				String f3Step7 = builder15.append(Show_Control.buildCode(airModel, 2, f3Args7)).toString();
				StringBuilder builder16 = new StringBuilder(String.valueOf(f3Step7));
				int[] f3Args8 = new int[5];
				f3Args8[0] = 1;
				f3Args8[1] = 2;
				f3Args8[2] = 10;
				f3Args8[4] = 1;
				String f3Step8 = builder16.append(Show_Control.buildCode(airModel, 2, f3Args8)).toString();
				control.downloadCodes[3] = f3Step8;
				logMessage("Test", "download3:" + f3Step8);
				// The four frames are complete before message 26 goes out, and the cursor is
				// closed before returning.
				Message message = new Message();
				message.what = 26;
				control.handler.sendMessage(message);
				cursor.close();
				return;
			}
			Cursor buttonCursor;
			if (source == 1) {
				buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[]{defineId});
			} else {
				buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[]{defineId});
			}
			logMessage("Test", "my_define_ID:" + defineId);
			if (buttonCursor.getCount() > 0) {
				while (buttonCursor.moveToNext()) {
					int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
					codes[orderId] = CodeEncoder.transformCode(nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
					logMessage("Test", filledNumToStr(orderId) + ":" + codes[orderId]);
				}
				// Same F9 layout as startDownloadNow: four frames, each with the shared 11-byte
				// header and seven 15-byte slot records.
				control.downloadCount = 4;
				control.downloadCodes = new String[control.downloadCount];
				logMessage("Test", "sum_key_count:" + String.valueOf(control.keyCount));
				logMessage("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
				logMessage("Test", "per_download_count:7");
				logMessage("Test", "last_download_count:7");
				int frameIndex = 1;
				String keyCodes = "";
				String firstCode = codes[1];
				String paramCode;
				int dataLength;
				// Header source order: order_ID 1 when usable, then the first usable non-FA key in
				// slot order, then 11 zero bytes when a frame closes without one.
				if (firstCode != null && firstCode.length() > 22) {
					paramCode = firstCode.substring(0, 22);
					dataLength = (firstCode.length() - 22) / 2;
				} else {
					paramCode = "";
					dataLength = 0;
				}
				logMessage("Test", "para_code:" + paramCode);
				int keysInFrame = 0;
				// 28 slots, 7 keys of 15 bytes per frame
				for (int slot = 0; slot < 28; slot++) {
					control.currentKeyCode = keyLayouts[control.controlType][slot];
					String keyCode = codes[control.currentKeyCode];
					if (control.currentKeyCode > 0 && keyCode != null && keyCode.length() > 22) {
						String formatted;
						if (keyCode.startsWith("FA")) {
							formatted = Show_Control.toHex(slot) + "0000000000000000000000000000";
						} else {
							if (paramCode.equals("")) {
								paramCode = keyCode.substring(0, 22);
							}
							if (dataLength == 0) {
								dataLength = (keyCode.length() - 22) / 2;
							}
							formatted = Show_Control.toHex(slot) + keyCode.substring(22);
						}
						if (formatted.length() > 30) {
							formatted = formatted.substring(0, 30);
						}
						for (; formatted.length() < 30; formatted = new StringBuilder(String.valueOf(formatted)).append("0").toString()) {}
						logMessage("Test", "format_code:" + formatted);
						keyCodes = new StringBuilder(String.valueOf(keyCodes)).append(formatted).toString();
					} else {
						String formatted = Show_Control.toHex(slot) + "0000000000000000000000000000";
						keyCodes = new StringBuilder(String.valueOf(keyCodes)).append(formatted).toString();
					}
					keysInFrame++;
					// Both halves of this test reduce to seven keys in the frame, so frames close
					// after slots 6, 13, 20 and 27.
					if (frameIndex == control.downloadCount && keysInFrame == 7 || frameIndex < control.downloadCount && keysInFrame == 7) {
						if (paramCode.equals("")) {
							paramCode = "0000000000000000000000";
						}
						// 7 × 15 + 11 + 5 = 121 bytes for every frame.
						int frameLength = keysInFrame * 15 + 11 + 5;
						String lengthHex;
						for (lengthHex = Show_Control.toHex(frameLength); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
						String frame = "F9" + Show_Control.toHex(control.downloadCount * 16 + frameIndex) + lengthHex + "3000" + Show_Control.toHex(type) + paramCode + keyCodes;
						logMessage("Test", "download_len:" + String.valueOf(frameLength));
						logMessage("Test", "download_code:" + frame);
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
				logMessage("Test", "\u672a\u627e\u5230\u6309\u952e\u8868");
				Toast.makeText(control,
						control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
						.show();
			}
			buttonCursor.close();
		} else {
			Toast.makeText(control,
					control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

    /**
     * what code that playCommand posts before sending; onCreate, onResume and onNewIntent post the
     * same value 27 directly.
     */
    private static final int MSG_TEST_RESULT = 27;

    /**
     * Created in onCreate; playCommand uses it to encode defaultCode for the phone IR clients.
     */
    private CodeEncoder codeEncoder;
    /**
     * Encoded form of defaultCode; computed by playCommand on first use and reused afterwards.
     */
    private String encodedCode;

    // App Context of MyApplication

    public static Context getContext() {
        // Returns the activity stored by onCreate; it is null before onCreate has run.
        return appContext;
    }

    // Use TSG API
    static RemoteDevice commClient;

    int currentIndex = 0;

    /**
     * Hex code that the test path, playCommand, sends on every output device.
     */
    public static String defaultCode = "05AA55011515153FAD200000FF4500";

    /**
     * Outcome of the last connect or send attempt. playCommand and onNewIntent set it, and
     * onNewIntent plays the test code only while it is true.
     */
    boolean deviceReady = true;

    /**
     * onDestroy clears it.
     */
    boolean isAlive = false;
    /**
     * Loaded from is_bat_test in onCreate, where a missing value or "1" means on; it drives the
     * backIcon switch image.
     */
    boolean batTestOn = true;

    // Sends the default code through the selected output device
    final void playCommand(){
        // The result message is posted first, so the handler gets it even when sending fails; any
        // exception below ends with deviceReady false.
        try{
            Message msg = new Message();
            msg.what = MSG_TEST_RESULT;
            handler.sendMessage(msg);

            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {6, 10, 6, 10};
            vibrator.vibrate(pattern, -1);
            logMessage("Test", "Play_power_device_type:" + String.valueOf(deviceType2));

            // Device type 0 replays the cached tsg_temp.wav through MediaPlayer at savedVolume,
            // and writes it from defaultCode with mode 1 first when the file does not exist.
            if(deviceType2 == 0){
                // Play the code as an audio wave file
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume,0);
                // Without a handset the toast only warns; playback still goes ahead.
                if(!MyApplication.getInstance().handsetConnected) {
                    Toast.makeText(appContext, getString(R.string.msg_device_none), Toast.LENGTH_SHORT).show();
                }
                if(mediaPlayer == null){mediaPlayer = new MediaPlayer();}
                mediaPlayer.reset();
                mediaPlayer.setLooping(false);
                File file = new File(appContext.getCacheDir() + "/tsg_temp.wav");
                if(file.exists() == false) {
                    // Mode 1 only writes the file and sets the volume; it does not play, so the
                    // player setup below does the playing.
                    downloadAndPlay(defaultCode,1);
                }
                FileInputStream data =new FileInputStream(file);
                mediaPlayer.setDataSource(data.getFD());
                data.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
                return;
            }else{
                if(deviceType2 == 6){
                    // Type 6 hands the code to another component in a broadcast extra named
                    // cmd_data and runs BluetoothTestTask 800 ms later on a Timer thread.
                    Intent intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
                    intent.putExtra("cmd_data", defaultCode);
                    appContext.sendBroadcast(intent);
                    (new Timer()).schedule(new BluetoothTestTask(this),800);
                } else if(deviceType2 == 1){
                    // Type 1 reconnects the USB device on every test and sends only when the
                    // connection succeeds.
                    deviceReady = MyApplication.getInstance().connectDevice(appContext,true);
                    if(deviceReady){
                        MyApplication.getInstance().sendHexCommand(defaultCode,appContext);
                    }
                }else{
                    if(encodedCode == null){
                        encodedCode = codeEncoder.encode(defaultCode);
                    }
                    try{
                        // Types 2, 3 and 5 send with mode 0, except type 2 on API 21 or newer,
                        // which uses mode 2; type 4 uses mode 1. A type above 6 reaches this
                        // branch and sends nothing.
                        if(deviceType2 == 2 || deviceType2 == 5 || deviceType2 == 3){
                            if(deviceType2 == 2 && Build.VERSION.SDK_INT > 20){
                                deviceReady = commClient.sendCode(encodedCode,2);
                            } else {
                                deviceReady = commClient.sendCode(encodedCode,0);
                            }
                        }else if(deviceType2 == 4){
                            deviceReady = commClient.sendCode(encodedCode,1);
                        }
                    }catch(NullPointerException e){
                        deviceReady = false;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            deviceReady = false;
        }

    }

    /**
     * keyNameList and keyOrderIds run in parallel: entry i is shown as keyNameList[i] and maps to
     * the order_ID in keyOrderIds[i]. Entry 0 is always the "none" choice, with order "0".
     */
    ArrayList keyNameList = new ArrayList<>();
    ArrayList<String> keyOrderIds = new ArrayList<>();

    /**
     * Scratch result of keyOrderIds.indexOf: -1 when a preset key is not in the list, 0 for the
     * "none" entry.
     */
    int selectedIndex;

    /**
     * Per-order_ID arrays of 50 entries, recreated by each DIY dialog: the transformed code, the
     * display name and the note.
     */
    String[] buttonCodes;
    String[] keyNames;
    String[] keyNotes;


    // Edit Text for Learn, Alarm,
    EditText detailEdit;

    /**
     * The 33-key grid has 27 spinners and the 9-key grid 15; both arrays are rebuilt each time a
     * DIY dialog opens.
     */
    CustomerSpinner[] listSpinners33;

    CustomerSpinner[] listSpinners9;


    // Resources
    int layoutKeyCount;
    /**
     * Preset order_IDs per control type for each spinner: A for the 15 nine-key spinners, B for
     * the 27 in showDiyLayoutDialog, C for the 27 in showStudyLayoutDialog. onCreate allocates
     * them zero-filled, and a 0 entry leaves the spinner's selection untouched.
     */
    int[][] defaultMapA;
    int[][] defaultMapB;
    int[][] defaultMapC;

    // Builds the key assignment dialog of the study layout for the given remote
    static void showStudyLayoutDialog(MainControl control, int controlId) {
        // New arrays on each call, so names or codes of a previously opened remote never carry
        // over.
        control.buttonCodes = new String[50];
        control.keyNames = new String[50];
        control.keyNotes = new String[50];
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int source = cursor.getInt(cursor.getColumnIndex("come_from"));
            control.controlType = type;
            logMessage("Test", "come_from_id:" + String.valueOf(source));
            logMessage("Test", "cur_download_type:" + String.valueOf(control.controlType));
            // Air conditioners are refused before any button query runs.
            if (type == 5) {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_not_support_diy), Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            Cursor buttonCursor;
            // When come_from is 1, the buttons are read from remoteDb. Any other value reads them
            // from controlDb.
            if (source == 1) {
                buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            // Both lists are rebuilt together, so index i in one still matches index i in the
            // other; only keys with a non-empty transformed code are appended after the "none"
            // entry.
            control.keyNameList.clear();
            control.keyOrderIds.clear();
            control.keyNameList.add(control.getString(R.string.diy_layout_select_null));
            control.keyOrderIds.add("0");
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    int order = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    control.buttonCodes[order] = CodeEncoder.transformCode(nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
                    control.keyNotes[order] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
                    // For every type but 1, a note equal to the escaped literal becomes "OK"
                    // before the English mapping runs. So the English branch turns that note into
                    // "Menu" only for type-1 remotes.
                    if (type != 1 && control.keyNotes[order] != null && control.keyNotes[order].equals("\u83dc\u5355")) {
                        control.keyNotes[order] = "OK";
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    // Outside Chinese, the name comes from dis_en, where null or a single space
                    // counts as empty; an empty name with a recognised note has the note replaced
                    // by an English label.
                    if (!control.isChinese) {
                        control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
                        if (control.keyNames[order] == null || control.keyNames[order].equals(" ")) {
                            control.keyNames[order] = "";
                        }
                        if (control.keyNames[order].length() == 0 && control.keyNotes[order] != null) {
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u52a0")) {
                                control.keyNotes[order] = "Vol+";
                            }
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u51cf")) {
                                control.keyNotes[order] = "Vol-";
                            }
                            if (control.keyNotes[order].equals("\u64ad\u653e")) {
                                control.keyNotes[order] = "Play";
                            }
                            if (control.keyNotes[order].equals("\u9759\u97f3")) {
                                control.keyNotes[order] = "Mute";
                            }
                            if (control.keyNotes[order].equals("\u4e0a\u4e00\u9996")) {
                                control.keyNotes[order] = "Previous";
                            }
                            if (control.keyNotes[order].equals("\u4e0b\u4e00\u9996")) {
                                control.keyNotes[order] = "Next";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u8fdb")) {
                                control.keyNotes[order] = "Forward";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u9000")) {
                                control.keyNotes[order] = "Back";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u52a0")) {
                                control.keyNotes[order] = "Ch+";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u51cf")) {
                                control.keyNotes[order] = "Ch-";
                            }
                            if (control.keyNotes[order].equals("\u7535\u6e90")) {
                                control.keyNotes[order] = "Power";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355")) {
                                control.keyNotes[order] = "Menu";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0a")) {
                                control.keyNotes[order] = "Up";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0b")) {
                                control.keyNotes[order] = "Down";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u5de6")) {
                                control.keyNotes[order] = "Left";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u53f3")) {
                                control.keyNotes[order] = "Right";
                            }
                        }
                    }
                    // An empty name falls back to the note, which may be null; that is why the
                    // null check follows the copy.
                    if (control.keyNames[order].length() == 0) {
                        control.keyNames[order] = control.keyNotes[order];
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    if (control.buttonCodes[order] == null) {
                        control.buttonCodes[order] = "";
                    }
                    // Type-4 keys 11 and 12 get volume labels while their name is still empty; the
                    // order test ensures each label lands on the row just read.
                    if (type == 4) {
                        if (control.isChinese) {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "\u97f3\u91cf\u52a0";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "\u97f3\u91cf\u51cf ";
                            }
                        } else {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "Vol+";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "Vol- ";
                            }
                        }
                    }
                    // Keys without a code stay in the arrays but are not offered in the spinners.
                    if (!control.buttonCodes[order].equals("")) {
                        control.keyNameList.add(control.keyNames[order]);
                        control.keyOrderIds.add(String.valueOf(order));
                    }
                }
                View view = LayoutInflater.from(control)
                        .inflate(R.layout.diy_keylayout_study, null);
                view.findViewById(R.id.textView_show_msg);
                TableLayout layout9 = (TableLayout) view.findViewById(R.id.tab_con_set9);
                TableLayout layout33 = (TableLayout) view.findViewById(R.id.tab_con_set33);
                RadioButton checkKey0 = (RadioButton) view.findViewById(R.id.Check_key0);
                RadioButton checkKey1 = (RadioButton) view.findViewById(R.id.Check_key1);
                // The study dialog is fixed to the 33-key grid: the 9-key table and both layout
                // radio buttons are hidden, so the user cannot switch layouts.
                layout9.setVisibility(View.GONE);
                layout33.setVisibility(View.VISIBLE);
                checkKey0.setVisibility(View.GONE);
                checkKey1.setVisibility(View.GONE);
                control.layoutKeyCount = 27;
                control.listSpinners9 = new CustomerSpinner[15];
                // Spinner views are found by generated names, sp_sel_list00 to sp_sel_list14; the
                // layout must define all of them, or findViewById returns null and setItems
                // throws.
                for (int k = 0; k < 15; k++) {
                    control.listSpinners9[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_list" + filledNumToStr(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners9[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapA[type][k];
                    // indexOf with the order_ID as a string finds the preset key's place in the
                    // list; only a match past the "none" entry changes the selection.
                    control.selectedIndex = control.keyOrderIds.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners9[k].setSelection(control.selectedIndex);
                    }
                }
                control.listSpinners33 = new CustomerSpinner[27];
                for (int k = 0; k < 27; k++) {
                    control.listSpinners33[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_33_list" + filledNumToStr(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners33[k].setItems(control.keyNameList);
                    // The 27 study spinners are preset from defaultMapC, where showDiyLayoutDialog
                    // uses defaultMapB.
                    control.currentKeyCode = control.defaultMapC[type][k];
                    control.selectedIndex = control.keyOrderIds.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners33[k].setSelection(control.selectedIndex);
                    }
                }
                // Built on appContext, which is the activity itself once onCreate has run.
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setView(view);
                builder.setTitle(control.getString(R.string.diy_layout_plus_title));
                builder.setPositiveButton(control.getString(R.string.diy_layout_download_button),
                        new DiyBatchDownloadListener(control));
                builder.setNegativeButton(control.getString(R.string.dialog_close),
                        new DialogKeepOpenListener(control));
                builder.show();
            } else {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
                        .show();
            }
            buttonCursor.close();
        } else {
            // A fixed message is shown here, where showDiyLayoutDialog uses the resource string
            // instead.
            Toast.makeText(control, "\u6ca1\u6709\u627e\u5230\u9065\u63a7\u5668", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    // Builds the key assignment dialog with the switchable 9/33 key layouts for the given remote
    static void showDiyLayoutDialog(MainControl control, int controlId) {
        control.buttonCodes = new String[50];
        control.keyNames = new String[50];
        control.keyNotes = new String[50];
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int source = cursor.getInt(cursor.getColumnIndex("come_from"));
            control.controlType = type;
            // Types 5 and 8 are refused here, one type more than the study dialog refuses.
            if (type == 5 || type == 8) {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_not_support_diy), Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            Cursor buttonCursor;
            if (source == 1) {
                buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            control.keyNameList.clear();
            control.keyOrderIds.clear();
            control.keyNameList.add(control.getString(R.string.diy_layout_select_null));
            control.keyOrderIds.add("0");
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    int order = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    control.buttonCodes[order] = CodeEncoder.transformCode(nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
                    control.keyNotes[order] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
                    if (type != 1 && control.keyNotes[order] != null && control.keyNotes[order].equals("\u83dc\u5355")) {
                        control.keyNotes[order] = "OK";
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    if (!control.isChinese) {
                        // Here only a null dis_en counts as empty; a single space is kept as the
                        // name, unlike in the study dialog.
                        control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
                        if (control.keyNames[order] == null) {
                            control.keyNames[order] = "";
                        }
                        if (control.keyNames[order].length() == 0 && control.keyNotes[order] != null) {
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u52a0")) {
                                control.keyNotes[order] = "Vol+";
                            }
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u51cf")) {
                                control.keyNotes[order] = "Vol-";
                            }
                            if (control.keyNotes[order].equals("\u64ad\u653e")) {
                                control.keyNotes[order] = "Play";
                            }
                            if (control.keyNotes[order].equals("\u9759\u97f3")) {
                                control.keyNotes[order] = "Mute";
                            }
                            if (control.keyNotes[order].equals("\u4e0a\u4e00\u9996")) {
                                control.keyNotes[order] = "Previous";
                            }
                            if (control.keyNotes[order].equals("\u4e0b\u4e00\u9996")) {
                                control.keyNotes[order] = "Next";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u8fdb")) {
                                control.keyNotes[order] = "Forward";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u9000")) {
                                control.keyNotes[order] = "Back";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u52a0")) {
                                control.keyNotes[order] = "Ch+";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u51cf")) {
                                control.keyNotes[order] = "Ch-";
                            }
                            if (control.keyNotes[order].equals("\u7535\u6e90")) {
                                control.keyNotes[order] = "Power";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355")) {
                                control.keyNotes[order] = "Menu";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0a")) {
                                control.keyNotes[order] = "Up";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0b")) {
                                control.keyNotes[order] = "Down";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u5de6")) {
                                control.keyNotes[order] = "Left";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u53f3")) {
                                control.keyNotes[order] = "Right";
                            }
                        }
                    }
                    if (control.keyNames[order].length() == 0) {
                        control.keyNames[order] = control.keyNotes[order];
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    if (control.buttonCodes[order] == null) {
                        control.buttonCodes[order] = "";
                    }
                    if (type == 4) {
                        if (control.isChinese) {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "\u97f3\u91cf\u52a0";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "\u97f3\u91cf\u51cf ";
                            }
                        } else {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "Vol+";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "Vol- ";
                            }
                        }
                    }
                    if (!control.buttonCodes[order].equals("")) {
                        control.keyNameList.add(control.keyNames[order]);
                        control.keyOrderIds.add(String.valueOf(order));
                    }
                }
                View view = LayoutInflater.from(control)
                        .inflate(R.layout.diy_keylayout, null);
                TextView msgView = (TextView) view.findViewById(R.id.textView_show_msg);
                TableLayout layout9 = (TableLayout) view.findViewById(R.id.tab_con_set9);
                TableLayout layout33 = (TableLayout) view.findViewById(R.id.tab_con_set33);
                RadioButton checkKey0 = (RadioButton) view.findViewById(R.id.Check_key0);
                RadioButton checkKey1 = (RadioButton) view.findViewById(R.id.Check_key1);
                // Opens on the 33-key grid with 27 active keys; both radio listeners receive the
                // two tables so that either one can swap which table is shown.
                layout9.setVisibility(View.GONE);
                layout33.setVisibility(View.VISIBLE);
                control.layoutKeyCount = 27;
                checkKey0.setOnCheckedChangeListener(new FirstLayoutCheckListener(control, layout9, layout33));
                checkKey1.setOnCheckedChangeListener(new SecondLayoutCheckListener(control, layout9, layout33));
                control.listSpinners9 = new CustomerSpinner[15];
                for (int k = 0; k < 15; k++) {
                    control.listSpinners9[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_list" + filledNumToStr(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners9[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapA[type][k];
                    control.selectedIndex = control.keyOrderIds.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners9[k].setSelection(control.selectedIndex);
                    }
                }
                control.listSpinners33 = new CustomerSpinner[27];
                for (int k = 0; k < 27; k++) {
                    control.listSpinners33[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_33_list" + filledNumToStr(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners33[k].setItems(control.keyNameList);
                    // The 27 spinners here are preset from defaultMapB.
                    control.currentKeyCode = control.defaultMapB[type][k];
                    control.selectedIndex = control.keyOrderIds.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners33[k].setSelection(control.selectedIndex);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setView(view);
                builder.setTitle(control.getString(R.string.diy_layout_title));
                // The positive listener receives the dialog's message TextView along with the
                // control.
                builder.setPositiveButton(control.getString(R.string.diy_layout_download_button),
                        new DiyDownloadListener(control, msgView));
                builder.setNegativeButton(control.getString(R.string.dialog_close),
                        new ForceDismissListener(control));
                builder.show();
            } else {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
                        .show();
            }
            buttonCursor.close();
        } else {
            Toast.makeText(control,
                    control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    /**
     * showControlDialog also reads it: when set, a come_from 1 remote keeps its model field
     * editable.
     */
    public static boolean debugMode2 = false;

    /**
     * Static list of type names in control_type ID order; loadControlTypes rebuilds it, and the
     * type spinner in showControlDialog shows it.
     */
    public static ArrayList controlTypeNames = new ArrayList();

    /**
     * Last add or modify dialog shown; onResume fills its brand fields only while this is set.
     */
    Dialog dialog;

    String userName;
	String userPassword;
    int back_count = 0;
    String notice_msg = "";
    int currentPage = 1;

    int retryCount = 0;

    /**
     * Helper behind remoteDb; switchTab replaces it when it reopens the database.
     */
    ControlDbHelper dbHelper;

    int selectedControlId;

    /**
     * Brand suggestions for the add and modify dialog, built by loadBrands, with Chinese and
     * English names in matching order.
     */
    ArrayAdapter brandAdapter;
    ArrayAdapter brandAdapterEn;
    String[] typeNames;
    /**
     * Copy of showControlDialog's isMod argument; onResume checks it in debug mode.
     */
    boolean hasFileLoaded;
    /**
     * Column names picked in onCreate by language: brand_ch and name_ch, or brand_en and name_en.
     */
    String brandColumn;
    String nameChColumn;
    boolean isCanceled = false;
    /**
     * One entry per control_type ID, so IDs must be below 20; loadControlTypes fills the names and
     * resource ids.
     */
    ControlInfo[] commandSlots = new ControlInfo[20];
    /**
     * Set by updateLoginState; onCreate starts ThreadStartTask only when it is true.
     */
    boolean isLoggedIn = false;

    /**
     * Set when refreshControlList meets defaultId among the listed rows.
     */
    boolean highlightFound = false;
    /**
     * Debug-mode filter, matched with LIKE against model, brand and name.
     */
    String searchText = "";
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener menuClickListener;
    private View.OnClickListener itemClickListener;
    Runnable pendingRunnable;

    /**
     * On API 23 and above it asks for both storage permissions together when either is missing; 0
     * is PackageManager.PERMISSION_GRANTED, and 1 is the request code.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean writeAllowed = ContextCompat.checkSelfPermission(MainControl.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;

            if (ContextCompat.checkSelfPermission(MainControl.appContext, "android.permission.READ_EXTERNAL_STORAGE") != 0 || !writeAllowed) {
            	ActivityCompat.requestPermissions(this, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }
    /**
     * Fills commandSlots and both type-name lists from control_type in ID order. Each row's ID
     * selects its slot, so IDs must be 0..19; typeNames and controlTypeNames share positions,
     * which showControlDialog relies on to map a type back to a spinner index.
     */
    private void loadControlTypes() {
        controlTypeNames.clear();
        int count = 0;
        String[] args = {"" + "" };
        Cursor query = this.remoteDb.rawQuery("select ID,define_ID,ico_img,name_ch,name_en " + ",template_file from control_type where define_ID <> ? order by ID", args);
        this.typeNames = new String[query.getCount()];
        // All 20 slots are recreated first, so a slot with no row holds a fresh ControlInfo rather
        // than stale data.
        for (int i = 0; i < 20; i++) {
            this.commandSlots[i] = new ControlInfo(this);
        }
        while (query.moveToNext()) {
            int slot_id = query.getInt(query.getColumnIndex("ID"));
            query.getString(query.getColumnIndex("define_ID"));
            this.commandSlots[slot_id].name = query.getString(query.getColumnIndex("define_ID"));
            this.commandSlots[slot_id].text = query.getString(query.getColumnIndex(this.nameChColumn));
            this.commandSlots[slot_id].value = query.getString(query.getColumnIndex("name_en"));
            // count, index and limit hold resource ids resolved by name: the ico_img drawable, the
            // template_file layout and an ir_type_<ID> drawable; getIdentifier returns 0 when a
            // name is not found.
            this.commandSlots[slot_id].count = getResources().getIdentifier(query.getString(query.getColumnIndex("ico_img")), "drawable", MyApplication.getInstance().packageName);
            this.commandSlots[slot_id].index = getResources().getIdentifier(query.getString(query.getColumnIndex("template_file")), "layout", MyApplication.getInstance().packageName);
            this.commandSlots[slot_id].limit = getResources().getIdentifier("ir_type_" + String.valueOf(slot_id), "drawable", MyApplication.getInstance().packageName);
            this.typeNames[count] = this.commandSlots[slot_id].text;
            controlTypeNames.add(this.commandSlots[slot_id].text);
            count++;
        }
        query.close();
    }
    /**
     * Copies the temp_save.dat database file to tsg_temp.db in external storage in 1 KB chunks. It
     * returns true on success and false after a missing source or any IO error.
     */
    private static boolean copyTempDatabase() {
        String db_path = "/data/data/" + MyApplication.getInstance().packageName + "/databases/temp_save.dat";
        String targetPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/tsg_temp.db").toString();
        File fromFile = new File(db_path);
        File targetFile = new File(targetPath);
        // deleteOnExit only marks the old copy for removal at VM exit; opening the
        // FileOutputStream below truncates it anyway.
        if (targetFile.exists()) {
            targetFile.deleteOnExit();
        }
        try {
            InputStream is = new FileInputStream(fromFile);
            OutputStream os = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = is.read(buffer);
                if (length <= 0) {
                    break;
                }
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }
    /**
     * currentTab selects the page: 1 remote list, 2 user data, 3 settings; any other value
     * changes nothing.
     */
    final void switchTab() {
        switch (this.currentTab) {
            case 1:
                this.controls1Button.setImageResource(R.drawable.menu_remote1);
                this.controls2Button.setImageResource(R.drawable.menu_user0);
                this.controls3Button.setImageResource(R.drawable.menu_setting0);
                this.page1Layout.setVisibility(View.VISIBLE);
                this.dataLayout.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.GONE);
                this.titleView.setText(this.appTitle + "-" + getString(R.string.titel_remote));
                // The list is rebuilt from a newly opened remoteDb handle, after the old handle is
                // closed.
                this.remoteDb.close();
                this.dbHelper = new ControlDbHelper(getBaseContext());
                this.remoteDb = this.dbHelper.getWritableDatabase();
            	this.refreshControlList();
                return;
            case 2:
                this.controls1Button.setImageResource(R.drawable.menu_remote0);
                this.controls2Button.setImageResource(R.drawable.menu_user1);
                this.controls3Button.setImageResource(R.drawable.menu_setting0);
                this.page1Layout.setVisibility(View.GONE);
                this.dataLayout.setVisibility(View.VISIBLE);
                this.bottomPanel.setVisibility(View.GONE);
                this.titleView.setText(this.appTitle + "-" + getString(R.string.titel_data));
                return;
            case 3:
                this.controls1Button.setImageResource(R.drawable.menu_remote0);
                this.controls2Button.setImageResource(R.drawable.menu_user0);
                this.controls3Button.setImageResource(R.drawable.menu_setting1);
                this.page1Layout.setVisibility(View.GONE);
                this.dataLayout.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.VISIBLE);
                this.titleView.setText(this.appTitle + "-" + getString(R.string.titel_settting));
                Message msg3 = new Message();
                msg3.what = 11;
                // Tab 3 asks the handler for a refresh with message 11, the same message
                // checkUpdate and onResume post.
                this.handler.sendMessage(msg3);
                return;
            default:
                return;
        }
    }
    /**
     * Loads the brand names of one control type, sorted by brand_ch, into parallel arrays for
     * brandAdapter and brandAdapterEn; rows whose brand_ch equals the second argument are skipped.
     * onCreate calls it with type 1.
     */
    public final void loadBrands(int type) {
        int count = 0;
        String[] args = {"" + String.valueOf(type), "" + ""};
        Cursor query = this.remoteDb.rawQuery("select ID,brand_ch,brand_en " + " ,control_type from brand_list" +
                     " where control_type=? and brand_ch<>?  order by brand_ch",
                args);
        // The arrays are sized from the row count, so each row gets exactly one slot in both.
        int numberOfRows = query.getCount();
        String[] brandNames = new String[numberOfRows];
        String[] brandNamesEn = new String[numberOfRows];
        while (query.moveToNext()) {
            brandNames[count] = query.getString(query.getColumnIndex("brand_ch"));
            brandNamesEn[count] = query.getString(query.getColumnIndex("brand_en"));
            count++;
        }
        query.close();
        this.brandAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, brandNames);
        this.brandAdapterEn = new ArrayAdapter(this, android.R.layout.select_dialog_item, brandNamesEn);
    }
    /**
     * Shows the login area for a status: 1 is the login form keeping the saved password, 2 the
     * registration form with the password cleared, 3 the logged-in panel, 4 the login form with
     * the password cleared. Other values only refill the two fields. The saved values must be
     * non-null, because equals is called on them.
     */
    final void updateLoginState(int status) {
        this.userName = this.settings.getString("save_user");
        this.userPassword = this.settings.getString("save_pass");
        this.nameEdit.setText(this.userName);
        this.passwordEdit.setText(this.userPassword);
        // Without saved credentials the logged-in state falls back to the login form
        if ((this.userName.equals("") || this.userPassword.equals("")) && status == 3) {
            status = 1 ;
        }

        switch (status) {
            case 1:
                // Status 1 clears isCanceled and status 2 sets it; statuses 3 and 4 leave it as it
                // was.
                isCanceled = false;
                this.returnButton.setVisibility(View.GONE);
                this.registerButton.setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.VISIBLE);
                this.regLayout.setVisibility(View.GONE);
                this.loggedInLayout.setVisibility(View.GONE);
                this.loginLayout.setVisibility(View.VISIBLE);
                this.nameEdit.setText(this.userName);
                this.passwordEdit.setText(this.userPassword);
                this.extraEdit.setText("");
                this.detailView.setText("");
                this.infoText.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            case 2:
                isCanceled = true;
                this.returnButton.setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.GONE);
                this.regLayout.setVisibility(View.VISIBLE);
                this.loggedInLayout.setVisibility(View.GONE);
                this.loginLayout.setVisibility(View.VISIBLE);
                this.nameEdit.setText(this.userName);
                this.passwordEdit.setText("");
                this.extraEdit.setText("");
                this.detailView.setText("");
                this.infoText.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            case 3:
                this.loggedInLayout.setVisibility(View.VISIBLE);
                this.loginLayout.setVisibility(View.GONE);
                this.infoText.setText(this.userName + getString(R.string.main_login_msg));
                this.isLoggedIn = true;
                return;
            case 4:
                this.returnButton.setVisibility(View.GONE);
                this.registerButton.setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.VISIBLE);
                this.regLayout.setVisibility(View.GONE);
                this.loggedInLayout.setVisibility(View.GONE);
                this.loginLayout.setVisibility(View.VISIBLE);
                this.nameEdit.setText(this.userName);
                this.passwordEdit.setText("");
                this.extraEdit.setText("");
                this.detailView.setText("");
                this.infoText.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            default:
                return;
        }
    }
    /**
     * Rebuilds the remote list from scratch: one TableRow per control_list row plus a 1 dp grey
     * separator, or the empty-state layout when there are no rows. Every view in a row is tagged
     * with the control ID, so the shared click listeners know which remote was touched.
     */
    final void refreshControlList() {
        Cursor query ;
        this.listTable.removeAllViews();
        // The 9 is bound to come_from in the two unfiltered queries; the search query binds 5 to
        // control_type instead and does not filter come_from.
        String[] selectionArgs = {"9"};
        if (MainControl.debugMode) {
            if (this.searchText.equals("")) {
                query = this.remoteDb.rawQuery("select ID,control_type,name_ch,name_en " + " ,brand_ch,brand_en " + " from control_list  " + " where come_from <> ?  and control_type<>5 order by come_from desc,ID desc", selectionArgs);
            } else {
                // The search text is wrapped in % and bound three times, so it matches anywhere in
                // the model, brand or name; % or _ typed by the user still acts as a wildcard.
                String likeArg = "%" + this.searchText + "%";
                query = this.remoteDb.rawQuery("select ID,control_type,name_ch,name_en " + " ,brand_ch,brand_en ,control_model" + " from control_list  where control_type != ? " + (" and (control_model " + " like ? or " + " " + this.brandColumn + " like ? " + " or " + " " + this.nameChColumn + " like ?) ") + " order by name_ch ", new String[]{"5", likeArg, likeArg, likeArg});
            }
        } else {
        	// Outside debug mode the list comes from controlDb, not remoteDb, and control_type 5
        	// is not excluded.
        	query = controlDb.rawQuery("select ID,control_type,name_ch,name_en  ,brand_ch,brand_en   from control_list   where come_from <> ? order by come_from desc,ID desc", selectionArgs);

        }

        if (query.getCount() > 0 ) {
            this.emptyLayout.setVisibility(View.GONE);
            this.listTable.setVisibility(View.VISIBLE);

            TableLayout.LayoutParams table_param = new TableLayout.LayoutParams();
            table_param.width = TableLayout.LayoutParams.MATCH_PARENT;
            table_param.height = dipToPx(this, 110);
            TableLayout.LayoutParams sep_line_param = new TableLayout.LayoutParams();
            sep_line_param.width = TableLayout.LayoutParams.MATCH_PARENT;
            sep_line_param.height = dipToPx(this, 1);
            TableRow.LayoutParams name_param = new TableRow.LayoutParams();
            name_param.width = dipToPx(this, 180);
            name_param.height = dipToPx(this, 25);
            name_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams brand_param = new TableRow.LayoutParams();
            brand_param.width = dipToPx(this, 180);
            brand_param.height = dipToPx(this, 25);
            brand_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams img_param = new TableRow.LayoutParams();
            img_param.width = dipToPx(this, 70);
            img_param.height = dipToPx(this, 70);
            img_param.rightMargin = dipToPx(this, 6);
            img_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams menu_param = new TableRow.LayoutParams();
            menu_param.width = dipToPx(this, 35);
            menu_param.height = dipToPx(this, 35);
            menu_param.gravity = Gravity.CENTER_VERTICAL;

            this.highlightFound = false;
            while (query.moveToNext()) {
                int ID = query.getInt(query.getColumnIndex("ID"));
                int control_type = query.getInt(query.getColumnIndex("control_type"));
                // Only records whether the default remote is listed; rows are not styled
                // differently here.
                if (this.defaultId == ID) {
                    this.highlightFound = true;
                }
                TableRow tr = new TableRow(this);

                TextView text1 = new TextView(this);
                TextView text2 = new TextView(this);
                LinearLayout layout = new LinearLayout(this);
                ImageView icon = new ImageView(this);
                ImageView menu = new ImageView(this);
                tr.setLayoutParams(table_param);
                String namestr = query.getString(query.getColumnIndex(this.nameChColumn));
                // Names longer than 10 characters are cut to 10 plus "...": "Living room TV" (14
                // characters) shows as "Living roo...".
                if (namestr!=null && namestr.length() > 10) {
                    namestr = namestr.substring(0, 10) + "...";
                }
                text1.setText(namestr);
                text2.setText(query.getString(query.getColumnIndex(this.brandColumn)));

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(0, dipToPx(this, 13), 0, dipToPx(this, 7));
                layout.addView(text1);
                layout.addView(text2);
                // commandSlots[control_type].count is the type's icon drawable id, so control_type
                // must be below 20.
                icon.setImageResource(this.commandSlots[control_type].count);
                icon.setLayoutParams(img_param);
                menu.setImageResource(R.drawable.bg_con_menu);
                menu.setLayoutParams(menu_param);

                text1.setLayoutParams(name_param);
                text1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                text2.setLayoutParams(brand_param);
                text2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                text1.setTextAppearance(this, R.style.control_list_item);
                text2.setTextAppearance(this, R.style.control_list_mini);

                text1.setTag(Integer.valueOf(ID));
                text2.setTag(Integer.valueOf(ID));
                icon.setTag(Integer.valueOf(ID));
                menu.setTag(Integer.valueOf(ID));
                layout.setTag(Integer.valueOf(ID));
                text1.setOnClickListener(this.itemClickListener);
                text2.setOnClickListener(this.itemClickListener);
                layout.setOnClickListener(this.itemClickListener);
                icon.setOnClickListener(this.itemClickListener);
                // In debug mode both texts get the long-click listener and the menu icon gets
                // none; otherwise the menu icon gets menuClickListener.
                if (debugMode) {
                    text1.setOnLongClickListener(this.longClickListener);
                    text2.setOnLongClickListener(this.longClickListener);
                } else {
                    menu.setOnClickListener(this.menuClickListener);
                }
                tr.addView(icon);
                tr.addView(layout);
                tr.addView(menu);
                this.listTable.addView(tr, new TableRow.LayoutParams());

                View vLine = new View(this);
                vLine.setLayoutParams(sep_line_param);
                vLine.setBackgroundColor(Color.rgb(183, 183, 183));
                this.listTable.addView(vLine, sep_line_param);
            }
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.listTable.setVisibility(View.GONE);
        }
        query.close();
    }
    /**
     * With isMod false the form is filled from the control_list row whose ID equals selectedControlId
     * and the type cannot be changed; with isMod true it starts empty with the type spinner
     * enabled.
     */
    protected final void showControlDialog(boolean isMod) {
        View modControlPanel = LayoutInflater.from(this).inflate(R.layout.mod_control, null);
        EditText name = (EditText)modControlPanel.findViewById(R.id.editText_name);
        EditText name_en = (EditText)modControlPanel.findViewById(R.id.editText_name_en);
        AutoCompleteTextView brand = (AutoCompleteTextView) modControlPanel.findViewById(R.id.editText_brand);
        AutoCompleteTextView brand_en = (AutoCompleteTextView) modControlPanel.findViewById(R.id.editText_brand_en);

        LinearLayout Layout_show_en_edit = (LinearLayout)modControlPanel.findViewById(R.id.Layout_show_en_edit);
        LinearLayout Layout_show_ch_edit = (LinearLayout)modControlPanel.findViewById(R.id.Layout_show_ch_edit);
        ImageView img_select = (ImageView) modControlPanel.findViewById(R.id.Img_select);
        EditText extras = (EditText)modControlPanel.findViewById(R.id.editText_model);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CustomerSpinner sp = (CustomerSpinner) modControlPanel.findViewById(R.id.sp_sel_type);
        TextView textView_show_msg  = (TextView)modControlPanel.findViewById(R.id.textView_show_msg);
        TextView textView3  = (TextView)modControlPanel.findViewById(R.id.textView3);
        if (!debugMode) {
        	if (this.isChinese) {
        		Layout_show_ch_edit.setVisibility(View.VISIBLE);
        		Layout_show_en_edit.setVisibility(View.GONE);
        	} else {
        		Layout_show_en_edit.setVisibility(View.VISIBLE);
        		Layout_show_ch_edit.setVisibility(View.GONE);
        	}
        }
        // Remembered for onResume, which refills the name fields only when this is true and
        // debugMode is on.
        this.hasFileLoaded = isMod;
        // The inputs are kept on the instance so that onResume can write a brand chosen on another
        // screen into them while this dialog is open.
        this.brandEdit = brand;
        this.brandEnEdit = brand_en;
        this.nameEdit2 = name;
        this.detailEdit = name_en;
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(modControlPanel);
        
        brand.setAdapter(this.brandAdapter);		//将适配器添加到模板对象中
        brand_en.setAdapter(this.brandAdapterEn);	//将适配器添加到模板对象中

        sp.setItems(controlTypeNames);            
        sp.setOnItemSelectedListener(new TypeSelectedListener(this, name,name_en,brand,brand_en, extras,textView3));
       
        img_select.setOnClickListener(	//选择品牌
        	new BrandSelectClickListener(this));
        int model = 0;
        if (!isMod) {
        	Cursor c ;
        	// The row to edit is chosen by selectedControlId, so it must hold a control_list ID before
        	// this dialog opens.
        	String[] selectionArgs = {String.valueOf(selectedControlId)};
        	// Debug mode edits rows in remoteDb, otherwise in controlDb, matching where
        	// refreshControlList listed them.
        	if (debugMode) {
        		c = remoteDb.rawQuery("select ID,control_type,name_ch "
                        		+" ,come_from,name_en,brand_ch,brand_en" 
                        		+" ,control_model " 
                        		+"  from control_list where ID = ?",selectionArgs);
        	} else {
        		c = controlDb.rawQuery("select ID,control_type,name_ch" 
                               +" ,come_from,name_en,brand_ch,brand_en" 
                               +" ,control_model " 
                               +"  from control_list where ID = ?",selectionArgs);
        	}
        	if ( c.moveToNext()) {
        		int ctype =  c.getInt(c.getColumnIndex("control_type"));		        		
        		name.setText(c.getString(c.getColumnIndex("name_ch")));
        		name_en.setText(c.getString(c.getColumnIndex("name_en")));
        		brand.setText(c.getString(c.getColumnIndex("brand_ch")));
        		brand_en.setText(c.getString(c.getColumnIndex("brand_en")));
    			extras.setText(c.getString(c.getColumnIndex("control_model")));
    			// come_from of the row; 1 locks the model field below unless either debug flag is
    			// set.
    			model = c.getInt(c.getColumnIndex("come_from"));
    			if (debugMode && (ctype == 3)) {
    				extras.setHint("请填写地区,如广东,其它");
    				textView3.setText("使用地区:");
    			} else {
    				extras.setHint(R.string.main_add_conrol_model_hint);    
    				textView3.setText(R.string.search_edit_note);
    			}
        		// typeNames has the same order as the spinner's controlTypeNames, so the index of
        		// the matching name is the spinner position.
        		for(int i = 0;i<this.typeNames.length;i++) {
        			if(this.typeNames[i].equals(this.commandSlots[ctype].text)) {		//查找控制器类别
		        		sp.setSelection(i);
		        		break;
		        	}
        		}
        		
        	}
        	c.close();
        	// Editing never changes a remote's type: the spinner is disabled and greyed out.
        	sp.setBackgroundResource(R.drawable.bg_spinner_disable);
        	sp.setEnabled(false);
        	if (!debugMode && !debugMode2 && (model == 1)) {
        		extras.setBackgroundResource(R.drawable.bg_spinner_disable);
        		extras.setEnabled(false);
        	}
        	textView_show_msg.setVisibility(View.GONE);
            builder.setTitle(this.getString(R.string.main_mod_control_titile0));
            builder.setPositiveButton(this.getString(R.string.dialog_confirm),new SaveControlDialogClickListener(this, name,name_en,brand,brand_en, extras));
        } else {
            builder.setTitle(this.getString(R.string.main_mod_control_titile1));
        	sp.setEnabled(true);
            builder.setPositiveButton(this.getString(R.string.dialog_confirm),new SaveControlListener(this, name,name_en,brand,brand_en, extras));
        }
        builder.setNegativeButton(this.getString(R.string.dialog_concel), new CloseDialogListener(this));
        // Kept in dialog so that onResume can tell a dialog has been shown.
        this.dialog = builder.show();

	}

    public static boolean statusFlag = false;
    public static boolean enabledFlag = true;
    static String appNameChinese = "\u661f\u6cb3\u667a\u80fd\u9065\u63a7";
    static String appNameEnglish = "Xinghe Smart Remote";
    static String noticeTitleChinese = "\u661f\u6cb3\u6e29\u99a8\u63d0\u793a";
    static String noticeTitleEnglish = "Xinghe Notice";
    public static boolean pendingFlag = false;
    /**
     * Static, so it is shared by every instance. showFeedbackDialog clears and refills it each time, so
     * the spinner never shows the five types twice.
     */
    public static ArrayList feedbackTypes = new ArrayList<>();

    ImageView iconImageView;
    ImageView indicatorImageView;
    LinearLayout panelLayout;
    LinearLayout menuLayout;
    LinearLayout controlLayout;
    LinearLayout deviceLayout;
    LinearLayout bottomLayout;
    String statusText;
    String savedInfo;
    String serverReply;
    // The row menu; onCreate's English branch relabels every item.
    String[] menuItems = {"打开遥控", "修改遥控", "删除遥控", "设为默认遥控", "下载到云遥控", "下载到二合一遥控",
            "下载到迷你遥控", "DIY按键布局下载", "清空云遥控"};

    /**
     * Time of the last server notice the user handled; checkUpdate compares it with the reply's
     * notice field.
     */
    private String lastAdTime;
    String adDate;
    private String adMessage;
    String adUrl;

    int selectedDeviceIndex = 0;

    /**
     * Server data version taken from the seventh field in checkUpdate.
     */
    private String remoteDbVersion = "";

    boolean isConnected = false;

    int timeoutCount = 0;
    boolean isSearching = false;
    boolean hasReply = false;
    boolean isHolding = false;
    boolean replyBlinkStopped = true;
    int pendingCount = 0;
    String feedbackCache = "";
    private View.OnClickListener cooperatorClickListener;
    Runnable replyBlinkRunnable;

    /**
     * Parses a '|'-separated server reply: field 0 is the app version, 3 the notice time, 4 its
     * text, 5 its link and 6 the data version. It flags newer software and data in settings, posts
     * message 11 for each, and shows the notice dialog when the time is new. A reply with fewer
     * than seven fields, or any parse error, changes nothing more.
     */
    public final void checkUpdate(String info) {
        String localDbVersion = settings.getString("db_v");
        try {
            int softNoticeShown = 0;
            String[] parts = info.split("\\|");
            if (parts.length > 6) {
                PackageManager packageManager = getPackageManager();
                try {
                    versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException notFound) {
                    versionName = "1.0";
                }
                // Versions are compared as sums of their dotted parts, each scaled down by a power of ten
                String[] localParts = versionName.split("\\.");
                // Each dotted part is divided by 10 to the power of its position: "2.1.5" gives 2
                // + 0.1 + 0.05 = 2.15. A non-numeric part throws, and the outer catch ends the
                // whole check.
                float localVersion = 0.0F;
                for (int index = 0; index < localParts.length; index++) {
                    localVersion = (float) (localVersion + Float.valueOf(localParts[index]).floatValue() / Math.pow(10.0, index));
                }
                float remoteVersion = 0.0F;
                String[] remoteParts = parts[0].split("\\.");
                for (int index = 0; index < remoteParts.length; index++) {
                    remoteVersion = (float) (remoteVersion + Float.valueOf(remoteParts[index]).floatValue() / Math.pow(10.0, index));
                }
                if (remoteVersion > localVersion) {
                    settings.putString("has_new_soft", "YES");
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                    Toast.makeText(appContext, getString(R.string.main_notice_new_soft), Toast.LENGTH_LONG)
                            .show();
                    softNoticeShown = 1;
                } else {
                    settings.putString("has_new_soft", "");
                }
                remoteDbVersion = parts[6];
                // An empty or non-numeric saved db_v throws NumberFormatException here, after the
                // software check has already run.
                int intValue = Integer.valueOf(localDbVersion);
                if (Integer.valueOf(remoteDbVersion).intValue() > intValue) {
                    settings.putString("has_new_data", "YES");
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                    // The data toast is skipped when the software toast has already been shown.
                    if (softNoticeShown == 0) {
                        Toast.makeText(appContext, getString(R.string.main_notice_new_db), Toast.LENGTH_LONG)
                                .show();
                    }
                } else {
                    settings.putString("has_new_data", "");
                }
                lastAdTime = settings.getString("last_ad_time");
                // The notice shows only when its time differs from last_ad_time and from one fixed
                // literal.
                if (!lastAdTime.equals(parts[3]) && !parts[3].equals("2014-03-16 09:21:15")) {
                    adDate = parts[3];
                    adMessage = parts[4];
                    adUrl = parts[5];
                    AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                    builder.setTitle(appContext.getString(R.string.msg_title));
                    builder.setMessage(adMessage);
                    builder.setNeutralButton(appContext.getString(R.string.dialog_close),
                            new CancelClickListener(this));
                    // The detail button is added only for links that start with http.
                    if (adUrl.startsWith("http")) {
                        builder.setPositiveButton(appContext.getString(R.string.dialog_detail),
                                new OpenUrlListener(this));
                    }
                    builder.setNegativeButton(appContext.getString(R.string.dialog_ignore),
                            new LastAdTimeClickListener(this));
                    builder.show();
                }
                return;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Shows a title image decoded from the asset temp.tsg, the app version (Chinese only) and six
     * partner logos in a new random order each time; each logo is tagged with its link for
     * cooperatorClickListener.
     */
    protected final void showCopyrightDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.show_cop, null);
        TableLayout cooperatorTable = (TableLayout) dialogView.findViewById(R.id.tab_con_manage);
        TextView infoText = (TextView) dialogView.findViewById(R.id.textView_show_info);
        ImageView copImage = (ImageView) dialogView.findViewById(R.id.Cop_show_img);
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setView(dialogView);
        try {
            InputStream stream = getAssets().open("temp.tsg");
            Drawable drawable = Drawable.createFromStream(stream, null);
            if (drawable != null) {
                copImage.setImageDrawable(drawable);
            }
            TableLayout.LayoutParams imageParams = new TableLayout.LayoutParams();
            imageParams.width = dipToPx(this, 120);
            imageParams.height = dipToPx(this, 60);
            copImage.setLayoutParams(imageParams);
            stream.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        copImage.setOnClickListener(new CopImageClickListener(this));
        if (isChinese) {
            builder.setTitle("\u661f\u6cb3\u79d1\u6280\u7248\u6743\u6240\u6709");
            infoText.setText("\n\u5f53\u524dAPP\u7248\u672c: V" + versionName
                    + "\n\u6218\u7565\u5408\u4f5c\u4f19\u4f34(\u968f\u673a\u6392\u540d):");
        } else {
            builder.setTitle("All Rights Reserved For Xinghe");
            infoText.setText("\nOur Cooperators:");
        }
        cooperatorTable.removeAllViews();
        TableLayout.LayoutParams spacerParams = new TableLayout.LayoutParams();
        spacerParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        spacerParams.height = dipToPx(this, 3);
        TableRow.LayoutParams logoParams = new TableRow.LayoutParams();
        logoParams.width = dipToPx(this, 120);
        logoParams.height = dipToPx(this, 60);
        // Drawable name and link of each cooperator
        String[][] cooperators = {{"dmzer", ""}, {"ssk", "http://www.cooperator1.example/"},
                {"remax", "http://www.cooperator2.example/"}, {"moodrr", "http://www.cooperator3.example/"},
                {"broadin", "http://www.cooperator4.example/"}, {"jiachang", "http://www.cooperator5.example/"}};
        // 100 lies outside 0..5, so positions not yet filled never match a candidate.
        int[] order = new int[6];
        for (int i = 0; i < 6; i++) {
            order[i] = 100;
        }
        // Fill the order with a random permutation of 0..5
        int i = 0;
        // Rejection sampling: draw 0..5 and keep the number only if no position holds it yet,
        // until all six positions hold distinct indexes.
        while (i < 6) {
            int candidate = (int) (6.0 * Math.random());
            int taken = 0;
            for (int index = 0; index < 6; index++) {
                if (order[index] == candidate) {
                    taken = 1;
                }
            }
            if (taken == 0) {
                order[i] = candidate;
                i++;
            }
        }
        for (int position = 0; position < 6; position++) {
            int cooperator = order[position];
            TableRow row = new TableRow(this);
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(getResources().getIdentifier(cooperators[cooperator][0], "drawable",
                    MyApplication.getInstance().packageName));
            logoView.setLayoutParams(logoParams);
            // The first entry's link is empty; the click listener receives whatever the tag holds.
            logoView.setTag(cooperators[cooperator][1]);
            logoView.setOnClickListener(cooperatorClickListener);
            row.addView(logoView);
            cooperatorTable.addView(row, new TableLayout.LayoutParams());
            View spacer = new View(this);
            spacer.setLayoutParams(spacerParams);
            cooperatorTable.addView(spacer, spacerParams);
        }
        builder.setPositiveButton(getString(R.string.dialog_confirm), new NoOpClickListener(this));
        builder.show();
    }

    protected final void showTestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(getString(R.string.main_menu_test));
        builder.setMessage(getString(R.string.main_menu_test_msg));
        builder.setOnKeyListener(new VolumeKeyListener(this));
        builder.setPositiveButton(getString(R.string.dialog_test), new TestDialogTestListener(this));
        builder.setNegativeButton(getString(R.string.dialog_close), new DialogReopenListener(this));
        builder.setNeutralButton(getString(R.string.dialog_search), new SearchDialogClickListener(this));
        builder.show();
    }

    /**
     * The shown dialog is kept in confirmDialog so that MainHandler (message 25, a headset plugged
     * in) can close it.
     */
    protected final void showNoHardwareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(getString(R.string.main_nohardware_title));
        builder.setMessage(getString(R.string.main_nohardware_msg));
        builder.setPositiveButton(getString(R.string.main_nohardware_buy), new BuyDialogClickListener(this));
        builder.setNeutralButton(getString(R.string.main_nohardware_test), new RefreshDialogClickListener(this));
        builder.setNegativeButton(getString(R.string.dialog_close), new NoOpDialogClickListener(this));
        confirmDialog = builder.show();
    }

    /**
     * Lists downloadTargets with selectedDeviceIndex preselected; DeviceSelectListener and the
     * auto-detect button handle the result.
     */
    protected final void showDeviceChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(getString(R.string.main_control_sel_device))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(downloadTargets, selectedDeviceIndex, new DeviceSelectListener(this));
        builder.setNegativeButton(getString(R.string.main_anto_dect), new AutoDetectDialogClickListener(this));
        builder.show();
    }

    /**
     * The three password fields and the message view are handed to ChangePasswordListener; the
     * title is the user name followed by a resource string.
     */
    protected final void showPasswordDialog() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_pw, null);
        TextView passwordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextPassword);
        TextView newPasswordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editNewTextPassword);
        TextView repeatPasswordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextrePassword);
        TextView messageText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setView(dialogView);
        builder.setTitle(new StringBuilder(String.valueOf(userName))
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_pass)).toString());
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_modify),
                new ChangePasswordListener(this, passwordText, newPasswordText, repeatPasswordText, messageText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new CloseDialogListener(this));
        builder.show();
    }

    /**
     * Prefills name, telephone, email and address from save_info using fields 1 to 4, but only
     * when it splits into exactly six '|' fields.
     */
    protected final void showUserInfoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_info, null);
        TextView realNameText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextRealname);
        TextView telephoneText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextTele);
        TextView emailText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextEmail);
        TextView addressText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextAddress);
        dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setView(dialogView);
        builder.setTitle(new StringBuilder(String.valueOf(userName))
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_info)).toString());
        savedInfo = settings.getString("save_info");
        if (savedInfo != null) {
            // String.split drops trailing empty fields, so a record ending in an empty field
            // yields fewer than six parts and nothing is prefilled.
            String[] fields = savedInfo.split("\\|");
            if (fields != null && fields.length == 6) {
                realNameText.setText(fields[1]);
                telephoneText.setText(fields[2]);
                emailText.setText(fields[3]);
                addressText.setText(fields[4]);
            }
        }
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_modify),
                new ModifyUserInfoListener(this, realNameText, telephoneText, emailText, addressText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new IgnoreClickListener(this));
        builder.show();
    }

    /**
     * Fills the feedback form in three passes, each overwriting the last: the stored feedback
     * record, then feedbackCache, then the contact from save_info. An unread reply is shown in red
     * and starts replyBlinkRunnable on a new thread.
     */
    protected final void showFeedbackDialog() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_msg, null);
        TextView contactText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_contact);
        TextView detailText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_detail);
        CustomerSpinner spinner = (CustomerSpinner) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_type);
        LinearLayout replyLayout = (LinearLayout) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.LinearLayout_show_reply);
        TextView replyText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.TextView_show_reply);
        TextView messageText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        String[] typesChinese = {"\u9065\u63a7\u786c\u4ef6\u6d4b\u8bd5\u706f\u4e0d\u95ea",
                "\u706f\u95ea,\u5168\u90e8\u5bb6\u7535\u8005\u4e0d\u80fd\u63a7\u5236",
                "\u90e8\u5206\u5bb6\u7535\u4e0d\u80fd\u63a7\u5236", "APP\u6539\u8fdb\u5efa\u8bae", "\u5176\u5b83"};
        String[] typesEnglish = {"Light does not flash", "All devices cannot control", "Some devices cannot control",
                "APP design suggestions", "Other"};
        feedbackTypes.clear();
        if (isChinese) {
            for (int i = 0; i < 5; i++) {
                feedbackTypes.add(typesChinese[i]);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                feedbackTypes.add(typesEnglish[i]);
            }
        }
        spinner.setItems(feedbackTypes);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setView(dialogView);
        builder.setTitle(new StringBuilder(String.valueOf(userName)).append(",")
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_feedback)).toString());
        // The reply area appears only when a reply exists.
        replyLayout.setVisibility(View.GONE);
        // The cached currentCode is reloaded from settings only when null or empty.
        if (currentCode == null || currentCode.equals("")) {
            currentCode = settings.getString("feedback_info");
        }
        if (currentCode != null && !currentCode.equals("")) {
            // The -1 limit keeps trailing empty fields. Field 2 is the type index, 3 the text, 5
            // the contact, 6 the reply flag, 7 and 8 the reply, and 9 the read flag.
            String[] fields = currentCode.split("\\|\\|", -1);
            if (fields.length > 6) {
                hasReply = fields[6].equals("1");
                isHolding = fields[9].equals("1");
                // feedbackCache joins contact, type and text with "||" in that order, which the
                // next block splits back as fields 0, 1 and 2.
                feedbackCache = fields[5] + "||" + fields[2] + "||" + fields[3];
                contactText.setText(fields[5]);
                detailText.setText(fields[3]);
                spinner.setSelection(Integer.valueOf(fields[2]).intValue());
                logMessage("Test", "is_get_reply:" + String.valueOf(hasReply));
                logMessage("Test", "is_feedback_read:" + String.valueOf(isHolding));
                if (hasReply) {
                    replyLayout.setVisibility(View.VISIBLE);
                    replyText.setText(new StringBuilder(String.valueOf(fields[7])).append("\n").append(fields[8]).toString());
                    if (!isHolding) {
                        // Unread reply: highlight it and start the reply blink thread
                        replyText.setTextColor(Color.RED);
                        replyBlinkStopped = false;
                        new Thread(replyBlinkRunnable).start();
                    }
                }
            }
        }
        // feedbackCache is an instance field, so values kept from an earlier opening are restored
        // here too.
        if (feedbackCache != null && !feedbackCache.equals("")) {
            String[] fields = feedbackCache.split("\\|\\|");
            if (fields.length > 2) {
                contactText.setText(fields[0]);
                detailText.setText(fields[2]);
                spinner.setSelection(Integer.valueOf(fields[1]).intValue());
            }
        }
        savedInfo = settings.getString("save_info");
        if (savedInfo != null) {
            String[] fields = savedInfo.split("\\|");
            // save_info's field 2, the telephone in showUserInfoDialog, becomes the contact and
            // wins over both earlier values.
            if (fields != null && fields.length == 6 && fields[2] != null) {
                contactText.setText(fields[2]);
            }
        }
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_submit),
                new UserMessageListener(this, contactText, detailText, messageText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new CloseDialogListener(this));
        builder.show();
    }

    LinearLayout page1Layout;
    LinearLayout dataLayout;
    LinearLayout bottomPanel;
    RelativeLayout emptyLayout;
    LinearLayout loginLayout;
    LinearLayout loggedInLayout;
    LinearLayout regLayout;

    EditText nameEdit;
    EditText passwordEdit;
    EditText extraEdit;
    TextView detailView;
    TextView infoText;
    ImageView setAddButton;
    ImageView batteryIcon;
    ImageView controls1Button;
    ImageView controls2Button;
    ImageView controls3Button;
    ImageView footerImage;

    LinearLayout menuTab0;
    LinearLayout menuTab1;
    LinearLayout hintPanel;
    LinearLayout menuTab3;
    LinearLayout devicePanel;
    LinearLayout buttonPanel;
    TextView titleView;
        
    LinearLayout buttonRow1;
    LinearLayout buttonRow2;
    LinearLayout buttonRow3;
    LinearLayout buttonRow4;
    LinearLayout buttonRow5;
    LinearLayout buttonRow6;
    LinearLayout buttonRow7;
    LinearLayout buttonRow8;
    LinearLayout buttonRow9;
    LinearLayout buttonRow10;
    LinearLayout buttonRow11;
    TextView labelText;
    
    ImageView loginButton;
    ImageView registerButton;
    ImageView returnButton;
    ImageView powerIcon;
    ImageView switchVibrate;
    ImageView channelIcon;
    ImageView menuIcon;
    ImageView backIcon;
    
    TextView dataText;
    TextView softText;
    TextView feedbackText;
    TextView deviceLabel;
    
    /**
     * Bundled data version. onCreate compares it with the saved db_v, deletes temp_save.dat when
     * it is newer, and adopts the saved value when that is higher.
     */
    public int dbVersionCode=67;

    public static boolean autoCheck = true;
    static String chineseAppName = "诺维拉智能遥控";
    static String chineseNoticeTitle = "诺维拉温馨提示";
    static String titleEn="Norvella Smart Remote";
    static String noticeTitleEn="Norvella Notice";
    /**
     * Title of the confirmation dialogs; onCreate switches it to English outside the zh locale.
     */
    String noticeTitle = chineseNoticeTitle;
    /**
     * Prefix of the title bar; onCreate and switchTab append the page name after a dash.
     */
    String appTitle = chineseAppName;
    
    int filterMode = 0;

    int deviceType2=0;//当前设备类型，对应downloadTargets的下标

    int mode=1;
    /**
     * Key-value store for everything persisted here, such as save_vol, db_v, default_id,
     * save_device, download_type and the switch flags.
     */
    PreferenceStore settings;

    String versionName = "1.0";
    /**
     * PendingIntent whose broadcast action matches the filter of stateReceiver, registered in
     * onCreate.
     */
    PendingIntent alarmIntent;

    private String cachedResult="";
    
	String requestUrl;
	String deviceModel;
	String currentText;
	String currentValue;

    /**
     * Set just before the headset receiver is registered; onDestroy unregisters bootReceiver only
     * when it is true.
     */
    boolean isLoaded = false;
    /**
     * True unless isFirst holds "NO"; it turns on the vibrate default, the database reset and the
     * privacy dialog.
     */
    boolean firstRun = false;
    boolean isConfirmed = false;

    int curVolume;
    int listPos=0;
    
    TableLayout listTable;//遥控器列表
    TableLayout keyTable;

    /**
     * Helper behind controlDb.
     */
    DatabaseHelper irDbHelper ;
    
    List historyList=null;

    int defaultId=0;//默认遥控Id
    int downloadType=0;//下载类型  0为自动

    /**
     * Gets the USB permission broadcast and device-detached events once onCreate registers it.
     */
    private final BroadcastReceiver stateReceiver = new UsbReceiver(this);
    private PhoneStateListener callListener;
    private BroadcastReceiver btReceiver;
    private View.OnTouchListener padTouchListener;
    private BroadcastReceiver bootReceiver;
    private View.OnTouchListener keyTouchListener;
    private View.OnClickListener controlsClick;
    private View.OnClickListener menu1Click;
    private View.OnClickListener menu2Click;

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Set before anything else, because the static helpers, the dialogs and logging all use
    	// appContext.
    	MainControl.appContext=this;
    	setContentView(R.layout.main_layout);
    	// Handler, receivers, listeners and worker tasks used from here on
    	handler = new MainHandler(this);
    	btReceiver = new BluetoothStatusReceiver(this);
    	bootReceiver = new HeadsetPlugReceiver(this);
    	padTouchListener = new TestButtonTouchListener(this);
    	keyTouchListener = new ImageTouchFilterListener(this);
    	controlsClick = new PageSelectClickListener(this);
    	menu1Click = new ViewIdClickListener(this);
    	menu2Click = new ButtonClickListener(this);
    	itemClickListener = new ControlClickListener(this);
    	longClickListener = new ControlLongClickListener(this);
    	menuClickListener = new ControlOptionsClickListener(this);
    	pollTask = new NetworkRequestRunnable2(this);
    	saveTask = new UpdateChecker(this);
    	loadTask = new DataSyncTask(this);
    	replyPoller = new ReplyFetcher(this);
    	cooperatorClickListener = new CopImageClickListener(this);
    	// DIY key layouts per control_type (0..11): 15 slots for the 9 grid, 27 for the 33 grid
    	defaultMapA = new int[12][15];
    	defaultMapB = new int[12][27];
    	defaultMapC = new int[12][27];
    	// Only the language code is compared, so every zh locale counts as Chinese.
    	isChinese = Locale.getDefault().getLanguage().toString().equals("zh");
    	titleView = (TextView)findViewById(R.id.Edit_title);
    	// The Chinese branch reassigns the defaults; brandColumn and nameChColumn are set only in
    	// this block, so the list and the dialogs depend on it having run.
    	if (isChinese){
    		noticeTitle = chineseNoticeTitle;
    		brandColumn = "brand_ch";
            nameChColumn= "name_ch";
    		appTitle = chineseAppName;
    	}else{
    		titleView.setText(titleEn);
    		noticeTitle=noticeTitleEn;
    		menuItems[0]="Open Remote";menuItems[1]="Modify";menuItems[2]="Delete";
    		menuItems[3]="Set default";menuItems[4]="Download to Cloud Remote";menuItems[5]="Download to 2 in 1 Remote";
    		menuItems[6]="Download to mini Remote";menuItems[7]="DIY Key layout Download";menuItems[8]="Clean Cloud Remote";
    		downloadTargets[0]="Norvella Audio";downloadTargets[1]="TypeC Remote";
    		downloadTargets[2]="SamSung 4.4";downloadTargets[3]="SamSung Old";
    		downloadTargets[4]="Xiaomi Inside";downloadTargets[5]="HTC Inside";downloadTargets[6]="Norvella Lamp";
    		brandColumn = "brand_en";
            nameChColumn = "name_en";
    		appTitle = titleEn;
    	}
    	titleView.setText(appTitle+"-"+getString(R.string.titel_remote));

        PackageManager manager = getPackageManager();
        try {
               PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
               versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        	versionName = "1.0";
        }
	    settings =new PreferenceStore(this);
		//初始化编码
		codeEncoder=new CodeEncoder();

    	//读取保存的音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
    	curVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
		String get_vol=settings.getString("save_vol");
		logMessage("Test", "get_vol:"+get_vol);
		// A missing save_vol starts at the maximum; a non-numeric one would throw here.
		if(get_vol.equals("")){
			savedVolume = maxVolume;
		}
		else{
			savedVolume = Integer.valueOf(get_vol);
		}
		// Offline, the restored level is raised to maxVolume - 1.
		if(savedVolume<maxVolume-1&&!isOnline) savedVolume = maxVolume-1;
		
        listTable =(TableLayout) findViewById(R.id.tab_con_list);
        keyTable =(TableLayout) findViewById(R.id.tab_con_manage);
        controls1Button = (ImageView)findViewById(R.id.menu_controls1);
        controls2Button = (ImageView)findViewById(R.id.menu_controls2);
        controls3Button = (ImageView)findViewById(R.id.menu_controls3);
		
        controls1Button.setOnClickListener(controlsClick);
        controls2Button.setOnClickListener(controlsClick);
        controls3Button.setOnClickListener(controlsClick);
        
        page1Layout = (LinearLayout)findViewById(R.id.show_page1);
        dataLayout = (LinearLayout)findViewById(R.id.show_page2);
        bottomPanel = (LinearLayout)findViewById(R.id.show_page3);
        emptyLayout = (RelativeLayout)findViewById(R.id.layout_set_add);
        
        batteryIcon = (ImageView)findViewById(R.id.menu_set_test);
        batteryIcon.setOnTouchListener(padTouchListener);
        setAddButton = (ImageView)findViewById(R.id.menu_set_add);
        setAddButton.setOnClickListener(new OpenSearchClickListener(this));
        
        
        buttonRow1 =  (LinearLayout)findViewById(R.id.menu2_01);
        buttonRow2 =  (LinearLayout)findViewById(R.id.menu2_02);
        buttonRow3 =  (LinearLayout)findViewById(R.id.menu2_03);
        powerIcon =  (ImageView)findViewById(R.id.menu2_04);
        switchVibrate =  (ImageView)findViewById(R.id.menu2_05);
        buttonRow4 =  (LinearLayout)findViewById(R.id.menu2_06);
        buttonRow5 =  (LinearLayout)findViewById(R.id.menu2_07);
        buttonRow6 =  (LinearLayout)findViewById(R.id.menu2_08);
        buttonRow7 =  (LinearLayout)findViewById(R.id.menu2_09);
        buttonRow8 =  (LinearLayout)findViewById(R.id.menu2_00);
        
        channelIcon =  (ImageView)findViewById(R.id.menu2_10);
        buttonRow9 =  (LinearLayout)findViewById(R.id.menu2_11);
        buttonRow10 =  (LinearLayout)findViewById(R.id.menu2_12);
        labelText=  (TextView)findViewById(R.id.menu2_13);
        
        menuIcon=  (ImageView)findViewById(R.id.menu2_14);
        backIcon=  (ImageView)findViewById(R.id.menu2_15);
        buttonRow11 =  (LinearLayout)findViewById(R.id.menu2_16);
	
        softText= (TextView)findViewById(R.id.menu2_soft_text);
        dataText= (TextView)findViewById(R.id.menu2_data_text);
        feedbackText = (TextView)findViewById(R.id.menu1_2_feedback);
        deviceLabel= (TextView)findViewById(R.id.menu2_device_text);
        
        buttonRow1.setOnClickListener(menu2Click);
        buttonRow2.setOnClickListener(menu2Click);
        buttonRow3.setOnClickListener(menu2Click);
        powerIcon.setOnClickListener(menu2Click);
        switchVibrate.setOnClickListener(menu2Click);

        buttonRow4.setOnClickListener(menu2Click);
        buttonRow5.setOnClickListener(menu2Click);
        buttonRow6.setOnClickListener(menu2Click);
        buttonRow7.setOnClickListener(menu2Click);
        buttonRow8.setOnClickListener(menu2Click);

        channelIcon.setOnClickListener(menu2Click);
        buttonRow9.setOnClickListener(menu2Click);
        buttonRow10.setOnClickListener(menu2Click);
        labelText.setOnClickListener(menu2Click);

        menuIcon.setOnClickListener(menu2Click);
        backIcon.setOnClickListener(menu2Click);
        buttonRow11.setOnClickListener(menu2Click);

        menuTab0=  (LinearLayout)findViewById(R.id.menu1_0);
        menuTab1=  (LinearLayout)findViewById(R.id.menu1_1);
        hintPanel =(LinearLayout)findViewById(R.id.menu1_2);
        menuTab3 =(LinearLayout)findViewById(R.id.menu1_3);
        devicePanel=(LinearLayout)findViewById(R.id.menu1_4);
        buttonPanel=(LinearLayout)findViewById(R.id.menu1_5);
        footerImage =(ImageView)findViewById(R.id.imageView_title);
        
        menuTab0.setOnClickListener(menu1Click);
        menuTab1.setOnClickListener(menu1Click);
        hintPanel.setOnClickListener(menu1Click);
        menuTab3.setOnClickListener(menu1Click);
        devicePanel.setOnClickListener(menu1Click);
        buttonPanel.setOnClickListener(menu1Click);
        
        //云遥控登录窗口设置
        loginLayout =(LinearLayout)findViewById(R.id.Layout_show_login);
        regLayout =(LinearLayout)findViewById(R.id.Layout_show_reg);
        loggedInLayout=(LinearLayout)findViewById(R.id.Layout_show_menu1);
        
        nameEdit=(EditText)findViewById(R.id.editTextName);
        passwordEdit=(EditText)findViewById(R.id.editTextPassword);
        extraEdit=(EditText)findViewById(R.id.editTextrePassword);
        detailView=(TextView)findViewById(R.id.textView_show_msg);
        infoText=(TextView)findViewById(R.id.View_show_login_msg);
        
        loginButton =(ImageView)findViewById(R.id.but_login);
        registerButton=(ImageView)findViewById(R.id.but_reg);
        returnButton=(ImageView)findViewById(R.id.but_return);
        
        // Status 3 shows the logged-in panel when both credentials are saved and falls back to the
        // login form otherwise; this is the call that sets isLoggedIn for the timer near the end.
        updateLoginState(3);
        
        loginButton.setOnTouchListener(keyTouchListener);
        registerButton.setOnTouchListener(keyTouchListener);
        returnButton.setOnTouchListener(keyTouchListener);
        
        registerButton.setOnClickListener(new RegisterClickListener(this));
        returnButton.setOnClickListener(new SelectModeClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        (findViewById(R.id.imageView_title_add)).setOnClickListener(new OpenSearchFromMenuClickListener(this));
        (findViewById(R.id.imageView_title_back)).setOnClickListener(new ModeSwitchClickListener(this));
        
        //开始初始化数据
        cachedResult=settings.getString("db_v");
        // db_v defaults to 8 when unset.
        if(cachedResult.equals("")){
        	cachedResult="8";
        }
        int oldVersion=Integer.valueOf(cachedResult);
        
        String get_defaulet=settings.getString("default_id");
       	// A saved default_id marks the remote that refreshControlList looks for.
       	if (!get_defaulet.equals("")) {
       		defaultId=Integer.valueOf(get_defaulet);
       	}      
        
        String get_first=settings.getString("isFirst");
        String autoCheckStr=settings.getString("is_bat_test");
        // is_bat_test unset or "1" means on.
        if(autoCheckStr.equals("")||autoCheckStr.equals("1")){
        	batTestOn=true;
        }else{
        	batTestOn=false;
        }

        firstRun = !get_first.equals("NO");
        // A first run also stores is_vibrate "1", which the vibrate switch below reads.
        if(firstRun)settings.putString("is_vibrate", "1");//初始化震动模式
        
        try {
        	// Debug first runs remove temp_save.dat before the version check.
        	if (debugMode && firstRun) {
        		File file = getDatabasePath("temp_save.dat");
        		if (file.exists()) {
        			file.delete();
        		}
        		logMessage("Test", "study_vision del db!");
        	}
        	// The bundled version wins when it is higher, or equal on a first run: temp_save.dat
        	// is deleted, and db_v becomes 67. With a saved 8, 67 > 8 deletes the file; a higher
        	// saved version is adopted instead and nothing is deleted.
        	if (dbVersionCode <= oldVersion && (dbVersionCode != oldVersion || !firstRun)) {
        		dbVersionCode = oldVersion;
        	} else {
        		//数据库版本升级或首次运行时删除旧数据库
        		File file = getDatabasePath("temp_save.dat");
        		if (file.exists()) {
        			file.delete();
        		}
        		logMessage("Test", "first run del db!");
        	}
        	settings.putString("db_v", String.valueOf(dbVersionCode));
        	// Each IO failure is passed to MyApplication.runInBackground with a tag, and onCreate
        	// carries on; a failure before getWritableDatabase leaves that database field null.
        	irDbHelper = new DatabaseHelper(getBaseContext());
        	try {
        		irDbHelper.createDatabase();
        	} catch (IOException e) {
        		MyApplication.runInBackground(appContext, "Database IO err0:" + e.getMessage());
        	}
        	controlDb = irDbHelper.getWritableDatabase();
        	dbHelper = new ControlDbHelper(getBaseContext());
        	try {
        		dbHelper.createDatabase();
        	} catch (IOException e) {
        		MyApplication.runInBackground(appContext, "Database IO err1:" + e.getMessage());
        	}
        	remoteDb = dbHelper.getWritableDatabase();
        } catch (Exception e) {
        	MyApplication.runInBackground(appContext, "Database IO err2:" + e.getMessage());
        }
        
        // is_mono "1" switches the encoder data that downloadAndPlay uses.
        if(settings.getString("is_mono").equals("1")){MyApplication.getInstance().rawData=MyApplication.monoMode;}
        try {
	        // loadControlTypes must run first: refreshControlList reads icon ids from
	        // commandSlots.
	        loadControlTypes();
	        loadBrands(1);
	        refreshControlList();
        
        } catch (Exception e) {
            MyApplication.runInBackground(appContext,"Database read err3:"+e.getMessage());
        }

        logMessage("Test","main Soft start!");
        MyApplication.getInstance().addActivity(this);
        
        mediaPlayer = new MediaPlayer();
    	// The completion listener is attached once here; downloadAndPlay and playCommand only
    	// reset and reuse this player.
    	mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));
    	
    	//获取来电信息
    	TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
      	// Registered for call-state changes and removed with LISTEN_NONE in onDestroy.
      	telManager.listen(callListener = new CallStateListener(this, (byte) 0), PhoneStateListener.LISTEN_CALL_STATE);

		//获取屏幕方向，并设置好相应的点亮按键
    	if(settings.getString("is_rotray").equals("1")){
    		powerIcon.setImageResource(R.drawable.switch_on);
    		if(android.os.Build.MODEL.contains("vivo")){
    			setRequestedOrientation(10);
    		}else{
    			setRequestedOrientation(9);
    		}  
    	}else{
    		powerIcon.setImageResource(R.drawable.switch_off);
    		setRequestedOrientation(7);
    	}
    	
    	//各开关状态
    	isConfirmed=settings.getString("is_vibrate").equals("1");
    	// The switch images mirror the stored is_vibrate, is_mono and is_bat_test flags.
    	if(settings.getString("is_vibrate").equals("1")){
    		switchVibrate.setImageResource(R.drawable.switch_on);
    	}else switchVibrate.setImageResource(R.drawable.switch_off);
    	if(settings.getString("is_mono").equals("1")){
    		channelIcon.setImageResource(R.drawable.switch_on);
    	}else channelIcon.setImageResource(R.drawable.switch_off);
    	if(batTestOn){
    		backIcon.setImageResource(R.drawable.switch_on);
    	}else backIcon.setImageResource(R.drawable.switch_off);
    		
    	// download_type defaults to "1", and any value outside 1 and 2 is forced to 1, which
    	// startDownload treats as a batch download.
    	String get_type=settings.getString("download_type");
    	if (get_type.equals("")) get_type="1";
    	downloadType = Integer.valueOf(get_type);
    	if (downloadType>2||downloadType<=0) downloadType=1;
    	if (downloadType==0) menuIcon.setImageResource(R.drawable.switch_anto);
    	if (downloadType==1) menuIcon.setImageResource(R.drawable.switch_on);
    	if (downloadType==2) menuIcon.setImageResource(R.drawable.switch_off);
    	
    	logMessage("Test",Build.MODEL+"  orientation: "+getResources().getConfiguration().orientation);
    	logMessage("Test",Build.VERSION.RELEASE);
    	logMessage("Test",String.valueOf(Build.VERSION.SDK_INT));
		
    	//注册USB权限及拔出广播
    	alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION"), 0);
    	IntentFilter filter = new IntentFilter("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION");
    	filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    	registerReceiver(stateReceiver, filter);
		MyApplication.getInstance().usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		
		//有USB设备时切换为USB遥控
		Intent intent_main=getIntent();
		// A launch caused by attaching a USB device carries it in this extra; otherwise it is
		// null.
		MyApplication.getInstance().usbDevice=(UsbDevice) intent_main.getParcelableExtra(UsbManager.EXTRA_DEVICE);
    	
        String get_device=settings.getString("save_device");
        logMessage("Test", "get_device:"+get_device);
        if (get_device.equals("")) {
        	deviceType2 = 0;
		}
		else{
			deviceType2 = Integer.valueOf(get_device);
		}
		// getParcelableExtra returns null unless the launching intent carries a USB device extra.
		// Checked after the saved device is read, so that the attached dongle wins over it.
		if(MyApplication.getInstance().usbDevice!=null){
			deviceType2=1;
		}	
        String fromType=getIntent().getStringExtra("from_type");
        // A from_type of "1" in the launch intent overrides both, selecting type 6.
        if(fromType!=null&&fromType.equals("1")){deviceType2 = 6;logMessage("Test", "get_device:BT Lamp");} 
		// deviceType2 indexes the seven-entry downloadTargets, so a saved value above 6 would
		// throw here.
		deviceLabel.setText(downloadTargets[deviceType2]);
		
		MyApplication.getInstance().deviceType = deviceType2;
		settings.putString("save_device", String.valueOf(deviceType2));
		// Type 1 connects at once; types 2 to 5 get a phone IR client (a different class for type
		// 3), and a NoClassDefFoundError when the class cannot load marks the device as not ready.
		if (deviceType2==1) deviceReady = MyApplication.getInstance().connectDevice(appContext, true);
		try {
			if(deviceType2>1 &&  deviceType2<6) 
			try {
				if(deviceType2==3) commClient = new com.tasogo.comm.SamsungIrDevice();
				else commClient = new com.tasogo.comm.ConsumerIrDevice();
				deviceReady = true;
			} catch (NoClassDefFoundError e) {
				deviceReady = false;
			}

			isLoaded = true;
			IntentFilter tempFilter1 = new IntentFilter();
			tempFilter1.addAction(Intent.ACTION_HEADSET_PLUG);
			MyApplication.getInstance().microphoneOn=false;
			// A saved soft disconnect marks the headset as wired while no handset is connected,
			// and is_has_mic "1" also turns the microphone flag on.
			if (settings.getString("is_soft_disconnect").equals("1") && !MyApplication.getInstance().handsetConnected) {
				MyApplication.getInstance().headsetWired=true;
				if (settings.getString("is_has_mic").equals("1")) 
					MyApplication.getInstance().microphoneOn=true;
			}
			// registerReceiver returns the last sticky headset-plug intent, if any, and
			// updateHandsetStatus then works from the stored value.
			MyApplication.getInstance().handsetIntent=registerReceiver(bootReceiver, tempFilter1);
			MyApplication.getInstance().updateHandsetStatus();
			
	        if (deviceType2==0) {
	        	Boolean loudSpeakerConnnected = false;
	            if (audioManager.isMusicActive()) {
	            	loudSpeakerConnnected = true;
	            }
	        	// Only a first run on the audio output shows the privacy dialog.
	        	if (firstRun){
		            AlertDialog.Builder audioAlert=new AlertDialog.Builder(appContext);
		            audioAlert.setTitle(getString(R.string.main_privacy_title));  
		            audioAlert.setMessage(getString(R.string.main_privacy_contect));    
		            audioAlert.setNegativeButton(getString(R.string.main_privacy_no), new PrivacyNoListener(this));
		            audioAlert.setNeutralButton(getString(R.string.main_privacy_datail), new PrivacyDetailListener(this));
		            audioAlert.setPositiveButton(getString(R.string.main_privacy_ok), new HeadsetDialogClickListener(this));  
		            audioAlert.show(); 
		        }
	        }
		} catch (Exception e) {}
        

        // Posted at the end of startup, as onResume and onNewIntent also do.
        handler.sendMessage(handler.obtainMessage(27));
        Calendar cal = Calendar.getInstance();
        int month=cal.get(Calendar.MONTH)+1;
        // From December to March, mapIndex becomes 3 and bootState 0; April to November keep the
        // field defaults.
        if(month>=4 && month<=11){}else{
        	mapIndex=3;bootState=0;
        }
        
        // DefaultControlTask runs on a Timer thread after 200 ms; ThreadStartTask runs after 1 s,
        // only when updateLoginState(3) logged in.
        new Timer().schedule(new DefaultControlTask(this), 200);
        if(isLoggedIn) new Timer().schedule(new ThreadStartTask(this), 1000);
        try {
        	// The Bluetooth status and IR result actions go to btReceiver; a registration failure
        	// is printed and ignored.
        	IntentFilter btFilter = new IntentFilter();
        	btFilter.addAction("com.tasogo.ZKModel.ACTION_BT_status"); 
        	btFilter.addAction("com.tasogo.Media.ACTION_IR_Result"); 
        	registerReceiver(btReceiver, btFilter);
        } catch (Exception e) {e.printStackTrace();}
    }

	/**
	 * Brand inputs of the open add or modify dialog; onResume writes the chosen brand into them.
	 */
	AutoCompleteTextView brandEdit;
	AutoCompleteTextView brandEnEdit;

	EditText nameEdit2;

	/**
	 * Type slot whose names onResume appends to the name fields in debug mode.
	 */
	int index2 = 0;

	int loopCount = 0;
	int loopLimit = 10;
	int currentTab = 1;

	String dialogTitle;

	boolean isPaused = false;
	/**
	 * onKeyDown sets it on the first back press and schedules ResetFlagTask 2 s later.
	 */
	boolean exitPending = false;

	/**
	 * Set when menu item 9 stages its check request.
	 */
	boolean feedbackSent = false;
	int hitCount = 0;

	int currentVersion;

	/**
	 * Feedback record split by showFeedbackDialog; reloaded from feedback_info only while it is
	 * null or empty.
	 */
	String currentCode;
	String responseText = "";

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog;
		switch (id) {
		case 1: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle);
			builder.setPositiveButton(getString(R.string.dialog_confirm),
					new ExitDialogClickListener(
							this));
			dialog = builder.create();
			break;
		}

		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isChinese) {
			menu.add(0, 7, 7, "关于");
			menu.add(0, 8, 8, "退出");
			menu.add(0, 9, 9, "下载测试遥控");
			if (debugMode)
				menu.add(0, 10, 10, "查找遥控");
			else
				menu.add(0, 10, 10, "删除全部遥控");
		} else {
			menu.add(0, 7, 7, "About");
			menu.add(0, 8, 8, "Exit");
			menu.add(0, 9, 9, "Download test");
			menu.add(0, 10, 10, "Delete all remotes");
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		isAlive = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (controlDb != null) {
			controlDb.close();
		}
		if (remoteDb != null) {
			remoteDb.close();
		}
		unregisterReceiver(btReceiver);
		unregisterReceiver(stateReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
		if(!MyApplication.getInstance().handsetConnected)
			audioManager.setSpeakerphoneOn(true);		
		if (isLoaded)
			unregisterReceiver(bootReceiver);
		MyApplication.getInstance().disconnectDevice();
		super.onDestroy();

		// The view tree is unhooked after super.onDestroy; System.gc is only a hint to the
		// runtime.
		recycleView(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;
		// The first back press is consumed here so the activity stays open,
		// and only a press while exitPending is still set finishes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// a second back press within two seconds exits
			if (!this.exitPending) {
				Toast.makeText(this, getString(R.string.main_exit_msg),
						Toast.LENGTH_SHORT).show();
				this.exitPending = true;
				new Timer().schedule(new ResetFlagTask(this), 2000L);
			} else {
				this.isPaused = true;
				finish();
			}
		}
		else if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
			// Up: one step above the current level, capped at maxVolume, then raised to maxVolume
			// - 1 when offline. With maximum 15 and a current level of 12, the result is 14
			// offline and 13 online.
			this.curVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    this.savedVolume  = this.curVolume;
		    savedVolume ++;
		    if(savedVolume>this.maxVolume)
		    	savedVolume=this.maxVolume;
		    if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
		    // FLAG_SHOW_UI shows the system volume bar. The level is
		    // also saved under "save_vol".
		    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,this.savedVolume,AudioManager.FLAG_SHOW_UI);
		    settings.putString("save_vol", String.valueOf(savedVolume));
			logMessage("Test", "currentVolume:"+ String.valueOf(this.curVolume));
			// Each volume press also fires the test code. Returning true consumes the key, so the
			// system does not apply its own volume step.
			playCommand();
			return handled;
		}
		else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
			// Down: one step lower but never below 2; offline, the maxVolume - 1 floor also
			// applies, so with maximum 15 the key goes no lower than 14.
			this.curVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    this.savedVolume  = this.curVolume;
		    savedVolume --;
		    if(savedVolume<=2)
		    	savedVolume=2;
		    if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
		    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,this.savedVolume,AudioManager.FLAG_SHOW_UI);
		    settings.putString("save_vol", String.valueOf(savedVolume));
			logMessage("Test", "currentVolume:"+ String.valueOf(this.curVolume));
			playCommand();
			return handled;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String fromType = intent.getStringExtra("from_type");
		if ((fromType != null) && (fromType.equals("1"))) {
			this.deviceType2=6;
			logMessage("Test", "get_device:BT Lamp");
		} else {
			// "device" is the key that UsbManager.EXTRA_DEVICE names, the same extra onCreate
			// reads.
			MyApplication.getInstance().usbDevice = (UsbDevice) intent.getParcelableExtra("device");
			if (MyApplication.getInstance().usbDevice != null
					&& (MyApplication.getInstance().usbDevice.getProductId() == 21810)
					&& (MyApplication.getInstance().usbDevice.getVendorId() == 16965)) {
				// USB dongle recognised by product and vendor id
				this.deviceType2=1;
				this.deviceReady=MyApplication.getInstance().connectDevice(appContext,true);
			}
			if (this.deviceReady) {
				playCommand();
			}
		}
		// Whichever branch ran, the label, the application's device type and save_device are
		// updated, and message 27 is posted.
		deviceLabel.setText(downloadTargets[this.deviceType2]);
		MyApplication.getInstance().deviceType = this.deviceType2;
		settings.putString("save_device", String.valueOf(this.deviceType2));
 
    	Message msg6 = new Message();
    	msg6.what = 27;
    	handler.sendMessage(msg6);
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 7) {
			if (debugMode) {
				if(copyTempDatabase())
					Toast.makeText(this,"文件拷贝成功", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(this,"文件复制失败!!", Toast.LENGTH_SHORT).show();
			} else{
				showCopyrightDialog();
			}			
		}
		if (item.getItemId() == 8) {
			if (debugMode) {
		            new AlertDialog.Builder(appContext)
		            .setTitle(noticeTitle)
		            .setMessage("是否确认要删除数据文件?"+"此操作不可恢复!")
	                .setNegativeButton(appContext.getString(R.string.dialog_concel),
	                        new DismissOnlyListener(this))
	                .setPositiveButton(appContext.getString(R.string.dialog_confirm),
	                        new DeleteTempFileListener(this))
	                .show();
			} else {
				this.isPaused = true;
				Toast.makeText(this, getString(R.string.str_disconnt_exit), Toast.LENGTH_SHORT).show();
				MyApplication.getInstance().exitApp();
			}
		}
		if (item.getItemId() == 9) {
			// Item 9 stages a request for message 5: three form pairs in historyList, hitCount 19,
			// resultWhat 13 and requestUrl; feedbackSent records that it was staged.
			this.historyList = new ArrayList();
			this.historyList.add(new BasicNameValuePair("txtUser_name", "demo_user"));
			this.historyList.add(new BasicNameValuePair("txtPassword", "PASSWORD_PLACEHOLDER"));
			this.historyList.add(new BasicNameValuePair("action_value", "check"));
			this.hitCount = 19;
			this.resultWhat = 13;
			this.requestUrl = "http://www.remote-service.example/user_control.aspx";
			Message message = new Message();
			message.what = 5;
			this.handler.sendMessage(message);
			this.feedbackSent = true;
		}
		if (item.getItemId() == 10) {
			if(!debugMode)
			{
			String str = isChinese
					? "是否确定要删除全部遥控,此操作将不可恢复!"
					: "Are you sure to delete all remotes?";
	            new AlertDialog.Builder(appContext)
	            .setTitle(noticeTitle)
	            .setMessage(str)
	                .setNegativeButton(appContext.getString(R.string.dialog_concel),
	                        new CancelDialogClickListener(this))
	                .setPositiveButton(appContext.getString(R.string.dialog_confirm),
	                        new ClearControlsListener(this))
	                .show();	      
				
			}
			else
			{
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				View findControlViews = layoutInflater.inflate(R.layout.find_control,null);
				EditText editTextName = (EditText)findControlViews.findViewById(R.id.editTextName);
				findControlViews.findViewById(R.id.textView_show_msg);
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("查找遥控数据");
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.setView(findControlViews);
				editTextName.setText(this.searchText);
				// The confirm listener receives the text field itself and reads the search text
				// from it.
				dialog.setPositiveButton("查找", new TextInputConfirmListener(this,editTextName));
		
				dialog.setNegativeButton(getString(R.string.dialog_concel), new DismissListener(this));
				dialog.show();
			}
			
		}
		return true;
	}

	@Override
	protected void onPause() {
		// isPaused follows visibility: set in onPause, onStop and on exit, cleared in onStart,
		// onRestart and onResume.
		this.isPaused = true;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		this.isPaused = false;
		super.onRestart();
	}

	@Override
	protected void onResume() {
		this.isPaused = false;
		
		if(this.deviceType2==0)
		{
			if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
			logMessage("Test", "Set Volume:"+ String.valueOf(this.curVolume));
		}
		if (!debugMode) {
			refreshControlList();
		}

    	Message msg2 = new Message();
    	msg2.what = 11;
    	handler.sendMessage(msg2);
    	msg2 = new Message();
    	msg2.what = 27;
    	handler.sendMessage(msg2);

		String control_index = settings.getString("con_id");
		 
		if((control_index!=null)&&(!control_index.equals("")))
		{
			// A non-numeric con_id throws here; 0 or less opens nothing.
			int index=Integer.valueOf(control_index);
			if(index>0)
			{
				Intent intent = new Intent(appContext,Show_Control.class);
				intent.putExtra("con_id", String.valueOf(index));
				// Show_Control gets do_type "2" in debug mode and "0" otherwise.
				if (debugMode)
					intent.putExtra("do_type", "2");
				else
					  intent.putExtra("do_type", "0");
				appContext.startActivity(intent);
			}

		}		

		if(MyApplication.getInstance().addRemoteOnReturn)
		{
			// The flag is cleared before the dialog opens, so it triggers only once.
			MyApplication.getInstance().addRemoteOnReturn=false;			
			currentTab=1;
			switchTab();			
			showControlDialog(true);
		}		
		if(dialog!=null)
		{
			if(!MyApplication.getInstance().handsetName.equals(""))
			{
				if(brandEdit!=null)
				{
					// In Chinese the chosen name fills the Chinese brand and lastResponse the
					// English one; in English the two swap.
					if(isChinese)
					{
						brandEdit.setText(MyApplication.getInstance().handsetName);
						brandEnEdit.setText(MyApplication.getInstance().lastResponse);
					}
					else
					{
						brandEnEdit.setText(MyApplication.getInstance().handsetName);
						brandEdit.setText(MyApplication.getInstance().lastResponse);						
					}
				}
				if(hasFileLoaded&&debugMode)
				{
					nameEdit2.setText(MyApplication.getInstance().handsetName+commandSlots[index2].text);
					detailEdit.setText(MyApplication.getInstance().lastResponse+" "+commandSlots[index2].value);					
				}
				// Cleared so that the same choice is not applied again on the next resume.
				MyApplication.getInstance().handsetName="";
			}

			
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		this.isPaused = false;
		super.onStart();
	}

	@Override
	protected void onStop() {
		this.isPaused = true;
		super.onStop();
	}

    // State that the handler, listeners and tasks read and write under these names
    String pendingName;
    String deviceName;
    String devicePath;
    String deviceAddress;
    String[] deviceList;
    /** Output device names, indexed by deviceType2 (0..6); onCreate's English branch relabels them. */
    String[] downloadTargets = {"诺维拉音频", "TypeC遥控", "三星4.4", "三星旧款", "小米内置", "HTC内置", "诺维拉灯"};
    /** Control ID that messages 17, 18, 23 and 30 act on. */
    int targetControlId;
    int matchCount;
    int missCount;
    int maxRetry;
    int stage;
    int lineIndex;
    int resultWhat;
    int maxRetries;
    int pressCount;
    ProgressDialog syncDialog;
    ProgressDialog downloadDialog;
    AlertDialog busyDialog;
    Dialog confirmDialog;
    ProgressBar loadingBar;
    Runnable pollTask;
    Runnable saveTask;
    Runnable replyPoller;
    Runnable loadTask;
    String keyBuffer;
    boolean isAutoRepeat;
    // The test button's result toast may show (TestButtonTouchListener clears it, FlagSetterTask sets it 2 s later).
    boolean isRunning = true;
    boolean isEditing;
    boolean isLearningMode;
    /**
     * Holds the same array object as Show_Control.scaleMatrix, so a change through either name is
     * seen through both.
     */
    public static final float[] scaleMatrix = Show_Control.scaleMatrix;
    static boolean isTrialMode = false;

    /**
     * Converts dp to pixels, rounded to nearest: 25 dp at density 1.5 is 37.5 + 0.5 = 38 px; a
     * negative value truncates toward zero instead.
     */
    static int dipToPx(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Falls back to the USB remote when the phone's IR client cannot be loaded
    void loadUSBDevice() {
        deviceReady = MyApplication.getInstance().connectDevice(appContext, true);
    }

    // The USB remote was unplugged
    void resetDevice() {
        deviceReady = false;
    }

    // Drops drawable callbacks and child views so the destroyed layout can be collected
    private void recycleView(View view) {
        if (view == null) {
            return;
        }
        // Clearing the background's callback stops the drawable from holding a reference to the
        // view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children are only visited, never removed.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
