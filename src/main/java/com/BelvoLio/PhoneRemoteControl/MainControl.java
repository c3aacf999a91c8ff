package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MainControl extends Activity {
	static Context appContext;
	
	public int dbVersionCode = 67;

	public static boolean isOnline = false;

	SQLiteDatabase controlDb;
	SQLiteDatabase remoteDb;

	ResultPopup resultPopup;

	MediaPlayer mediaPlayer;

	Handler handler;

	int downloadCount;
	int keyCount;
	int keyIndex;
	int batchControlType = 0;
	String[] downloadCodes;

	int downloadType = 0;

	boolean isActive = true;

	AudioManager audioManager;
	int savedVolume;
	int maxVolume;

	public static boolean debugMode = false;

	public static void logMessage(String tag, String message) {
		MyApplication.getInstance();
		MyApplication.log(tag, message);
	}

	private void downloadAndPlay(String code, int mode) {
		// mode: 0、播放；2、不调整音量
		if (mode != 2) {
			// Offline, the volume is raised to at least one step below maximum; it is never
			// lowered here. Mode 2 leaves the volume as it is.
			if ((savedVolume < (maxVolume - 1)) && (!isOnline)) {
				savedVolume = maxVolume - 1;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}

		String file_path;
		// Mode 0 writes to tsg_temp_save and plays it. Any other mode only writes tsg_temp.
		if (mode > 0) {
			file_path = MainControl.appContext.getCacheDir() + "/tsg_temp" + MyApplication.getInstance().audioExtension;
		} else {
			file_path = MainControl.appContext.getCacheDir() + "/tsg_temp_save" + MyApplication.getInstance().audioExtension;
		}

		// 适配Android N
		if(Build.VERSION.SDK_INT > 23){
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
			CodeEncoder.writeEncodedFile(
					code,
					file_path,
					MyApplication.getInstance().rawData,
					MyApplication.hexPayload,
					MyApplication.encodedStrings);

			file = new File(file_path);
			logMessage("Test", "file_path:" + file_path);

			if (mode == 0) {
				mediaPlayer.reset();
				mediaPlayer.setLooping(false);
				FileInputStream fis = new FileInputStream(file);
				mediaPlayer.setDataSource(fis.getFD());
				mediaPlayer.prepare();
				mediaPlayer.start();
				logMessage("Test", "play start OK");

				// A repeat index of -1 runs the pattern once: off 10 ms, on 20, off 10, on 20.
				Vibrator myVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				long[] pattern = { 10, 20, 10, 20 };
				myVibrator.vibrate(pattern, -1);
			}
		} catch (FileNotFoundException e1) {
			// Failures are logged or ignored, never rethrown, so callers cannot tell whether
			// playback started.
			e1.printStackTrace();
		} catch (Exception e) {
		}
	}

	/**
	 * Pads to at least two digits, for example 5 becomes "05". Longer values such as 123 are
	 * unchanged.
	 */
	private static String filledNumToStr(int hour) {
		String hourStr = Integer.toString(hour);
		for (; hourStr.length() < 2;) {
			hourStr = "0" + hourStr;
		}
		return hourStr;
	}

	public static String generateRandomCode() {
		String randomCode = "";
		String tmpCodeStr = "";
		String tmpCodeLib = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// Makes 20 characters, each drawn from the 36 symbols 0-9 and A-Z. Math.random() stays
		// below 1, so the index is 0..35.
		for (int i = 0; i < 20; i++) {
			int tmpNum = (int) (Math.random() * 36);
			tmpCodeStr = tmpCodeLib.substring(tmpNum, tmpNum + 1);
			randomCode += tmpCodeStr;
		}
		return randomCode;
	}

	static String blankToEmpty(String value) {
		// Only null, the literal "null" and a single space map to "". Other whitespace passes
		// through.
		if ((value != null) && (!value.equals("null")) && (!value.equals(" "))) {
			return value;
		} else {
			return "";
		}

	}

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
	 * The tables are indexed by control_type, so control_type must be 0..11. Every batchKeyOrders
	 * row has exactly 27 entries.
	 */
	static void downloadRemoteControl(MainControl control, int controlId) {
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

		String emptyKeyData = "";
		String[] codes = new String[50];
		Cursor cursor = control.remoteDb.rawQuery(
				"select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[] { String.valueOf(controlId) });
		// Only the first row with this ID is used.
		if (cursor.moveToNext()) {
			String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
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
				// A null or empty control_model defaults to 1. A non-numeric value throws
				// NumberFormatException, which is not caught here.
				int airTypeValue = Integer.valueOf(airType.equals("") ? "1" : airType);
				int[] airParams = { 0, 0, 8, 0, 1 };
				String[] airCode = CodeEncoder.encodeAirCode(airTypeValue, 10, airParams);
				// The length counts the bytes of airCode[1] plus 5. For example, 40 hex chars give
				// 25.
				int downloadLen = airCode[1].length() / 2 + 5;
				logMessage("Test", "download_len0:" + String.valueOf(downloadLen));
				String downloadCode = "FE" + longTo2Hex(downloadLen) + longTo2Hex(controlType) + airCode[0] + airCode[1];
				logMessage("Test", "download_len1:" + String.valueOf(downloadLen));
				logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
				logMessage("Test", "download_code:" + downloadCode);
				control.downloadAndPlay(downloadCode, 0);
				Toast.makeText(appContext, control.getString(R.string.main_control_download_success),
						Toast.LENGTH_SHORT).show();
				return;
			}

			Cursor buttonCursor;
			if (comeFrom == 1) {
				buttonCursor = control.controlDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { defineId });
			} else {
				buttonCursor = control.remoteDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { defineId });
			}
			logMessage("Test", "my_define_ID:" + defineId);

			if (buttonCursor.getCount() > 0) {
				while (buttonCursor.moveToNext()) {
					int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
					// order_ID must be below 50, the size of codes. A later row with the same
					// order_ID replaces the earlier one.
					codes[orderId] = CodeEncoder.decode(nullToEmpty(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
					logMessage("Test", filledNumToStr(orderId) + ":" + codes[orderId]);
				}

				// downloadType 1 always selects batch mode. Otherwise, batch mode needs
				// downloadType 0 with a batch device that has batching enabled.
				if ((!MyApplication.getInstance().isBatchDevice || !MyApplication.getInstance().isBatchEnabled
						|| control.downloadType != 0) && control.downloadType != 1) {
					// 单次下载：基准按键完整保留，其余按键只追加第 11 字节之后的数据
					String powerCode = codes[keyOrders[controlType][0]];
					if (powerCode == null || powerCode.length() < 11) {
						Toast.makeText(control, control.getString(R.string.diy_layout_remote_data_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					int keyCodeLen = powerCode.length() / 2;
					int sendType;
					int readType;
					// For type 4 with a long key 18, the download is sent as type 3 but laid out
					// with type 5's key order.
					if (controlType == 4 && codes[18] != null && codes[18].length() > 20) {
						sendType = 3;
						readType = 5;
					} else {
						readType = controlType;
						sendType = controlType;
					}
					// The length is the full base key, plus a 5-byte header, plus an
					// 11-byte-shorter tail for every other key. Example: a 40-char base key (20
					// bytes) with 14 keys gives 20 + 5 + 9 × 13 = 142.
					int downloadLen = keyCodeLen + 5 + (keyCodeLen - 11) * (keyOrders[readType].length - 1);
					String downloadCode;
					// FD marks a length offset by 255, so 300 is stored as 45.
					if (downloadLen > 255) {
						downloadLen -= 255;
						downloadCode = "FD" + longTo2Hex(downloadLen) + longTo2Hex(sendType) + "00" + longTo2Hex(controlType) + powerCode;
					} else {
						downloadCode = "FE" + longTo2Hex(downloadLen) + longTo2Hex(sendType) + "00" + longTo2Hex(controlType) + powerCode;
					}
					logMessage("Test", "power_code:" + powerCode);
					logMessage("Test", "key_code_len:" + String.valueOf(keyCodeLen));
					logMessage("Test", "send_control_type:" + String.valueOf(sendType));
					logMessage("Test", "read_control_type:" + String.valueOf(readType));
					logMessage("Test", "key_count:" + String.valueOf(keyOrders[readType].length));

					// Zero filler of the same length as one key tail, so a missing key keeps the
					// offsets of the keys after it.
					String keyData = powerCode.substring(22);
					for (int j = 0; j < keyData.length(); j++) {
						emptyKeyData = emptyKeyData + "0";
					}
					for (int j = 1; j < keyOrders[readType].length; j++) {
						int orderIndex = keyOrders[readType][j];
						String keyCode = codes[orderIndex];
						// A key is used only if its length equals the base key's. Otherwise its
						// slot is zero-filled.
						if (keyCode != null && keyCode.length() == powerCode.length()) {
							downloadCode = downloadCode + keyCode.substring(22);
						} else {
							downloadCode = downloadCode + emptyKeyData;
							logMessage("Test", "len errror:" + String.valueOf(orderIndex));
						}
					}
					logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
					logMessage("Test", "download_code:" + downloadCode);
					control.downloadAndPlay(downloadCode, 0);
					Toast.makeText(appContext, control.getString(R.string.main_control_download_success),
							Toast.LENGTH_SHORT).show();
				} else {
					// 分批下载：按键数超过 9 分两批，超过 18 分三批
					control.batchControlType = controlType;
					control.keyCount = 0;
					for (int j = 0; j < 27; j++) {
						control.keyIndex = batchKeyOrders[control.batchControlType][j];
						String keyCode = codes[control.keyIndex];
						// Uses the same filter as the packing loop below, so keyCount matches the
						// number of keys packed.
						if (control.keyIndex > 0 && keyCode != null && keyCode.length() > 20) {
							control.keyCount++;
						}
					}
					control.downloadCount = 1;
					if (control.keyCount > 9) {
						control.downloadCount = 2;
					}
					if (control.keyCount > 18) {
						control.downloadCount = 3;
					}
					control.downloadCodes = new String[control.downloadCount];
					// Adding 0.5 and truncating rounds to nearest. Example: 20 keys in 3 batches
					// gives 7 per batch, leaving 20 - 14 = 6 for the last. With 19 keys it gives
					// 6, leaving 7 for the last.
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
					for (int j = 0; j < 27; j++) {
						control.keyIndex = batchKeyOrders[control.batchControlType][j];
						String keyCode = codes[control.keyIndex];
						if (control.keyIndex > 0 && keyCode != null && keyCode.length() > 20) {
							if (keyCode.length() >= 20) {
								String formatCode;
								// FA codes drop their first byte and have their third byte
								// replaced by the slot j. Other codes get "04", the slot and their
								// byte length prepended.
								if (keyCode.startsWith("FA")) {
									formatCode = keyCode.substring(2, 4) + longTo2Hex(j) + keyCode.substring(6);
								} else {
									formatCode = "04" + longTo2Hex(j) + longTo2Hex(keyCode.length() / 2) + keyCode;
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
							// Closes a batch once it holds perCount keys, or lastCount keys for
							// the final batch.
							if (part == control.downloadCount && partKeys == lastCount
									|| part < control.downloadCount && partKeys == perCount) {
								// Example: 7 keys give 7 × 41 + 5 = 292, padded to four hex
								// digits.
								int downloadLen = partKeys * 41 + 5;
								String lenHex = longTo2Hex(downloadLen);
								while (lenHex.length() < 4) {
									lenHex = "0" + lenHex;
								}
								// The high nibble is the batch count and the low nibble the part
								// number. For example, 3 batches, part 2 gives 50 (0x32).
								String downloadCode = "FB" + longTo2Hex(control.downloadCount * 16 + part) + lenHex + "3000"
										+ longTo2Hex(controlType) + partData;
								logMessage("Test", "download_len:" + String.valueOf(downloadLen));
								logMessage("Test", "download_code:" + downloadCode);
								control.downloadCodes[part - 1] = downloadCode;
								part++;
								partKeys = 0;
								partData = "";
							}
						}
					}
					// Batches are not played here; the filled downloadCodes is handed on through
					// the handler with what = 26.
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
	 * Twenty values form a 4×5 matrix with ones on the diagonal, the layout used by ColorMatrix,
	 * which leaves colours unchanged.
	 */
	public static final float[] identityMatrix = new float[] { 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };

	static String chineseNoticeTitle = "晨光温馨提示";
}
