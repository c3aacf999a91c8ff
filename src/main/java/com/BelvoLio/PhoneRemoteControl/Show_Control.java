/*
 * Shows one stored remote control as a keypad, reading its type, layout and per-key hex codes from
 * two SQLite databases by the "con_id" intent extra, and sends keys either by encoding a code into
 * an audio file that MediaPlayer plays or through other device paths chosen by the connection
 * mode. Three static download builders pack all of a control's key codes into framed hex strings:
 * short frames are played at once, and multi-packet sets are stored in downloadCodes and announced
 * to messageHandler with what 26. Two decoders turn a recorded learning file into a hex key code.
 * In debug mode the back key produces a completeness and duplicate report. onCreate must run
 * first, because it sets appContext, audioManager, mediaPlayer and both database handles, and the
 * static helpers read all of these.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tasogo.comm.RemoteDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Gesture callbacks are used only to open the number-pad popup after a long drag; every other
 * callback returns false or does nothing.
 */
public class Show_Control extends Activity implements
		GestureDetector.OnGestureListener {
	/**
	 * Set to the activity in onCreate; the static helpers use it for the cache directory,
	 * FileProvider grants and toasts.
	 */
	static Context appContext;
	/**
	 * Created in onCreate only for connection modes 2 to 5; playFeedback sends through it and
	 * treats a null device as not connected.
	 */
	static RemoteDevice remoteDevice;
	public static final float[] scaleMatrix = { 1.5f, 0.0f, 0.0f, 0.0f, 2.0f,
			0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f, };
	public static final float[] identityMatrix = { 1.0f, 0.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f, };
	public static final float[] colorMatrix = { 0.22f, 0.5f, 0.1f, 0.0f, 0.0f,
			0.22f, 0.5f, 0.1f, 0.0f, 0.0f, 0.22f, 0.5f, 0.1f, 0.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f, };
	/**
	 * Points at the most recently created activity, assigned in onCreate.
	 */
	public static Show_Control instance = null;
	/**
	 * Column names picked in onCreate by locale, so every query reads the Chinese or English
	 * variant, for example name_ch versus name_en.
	 */
	String brandColumn;
	String nameColumn;
	/**
	 * Text logged by showStatus; it is set before a message with what 5 is posted to
	 * messageHandler.
	 */
	String statusMessage;
	ControlDbHelper localDbHelper;
	DatabaseHelper remoteDbHelper;
	View pageView;
	TextView textView;
	EditText editText;
	PreferenceStore settings;
	Dialog dialog;
	private String[] deviceNames;
	SQLiteDatabase localDb;
	SQLiteDatabase remoteDb;
	AudioRecorder recorder;
	CodeEncoder codeUtil;
	String currentButtonText;
	TextView tempText;
	TextView modeText;
	TextView directionText;
	TextView speedText;
	int textColor;
	int tempCode;
	/**
	 * Five climate values, always in the order tempSetting, modeValue, tempLevel, speedValue,
	 * directionValue, as filled in onCreate.
	 */
	int airState[];
	String airCodes[];
	AudioManager audioManager;
	int maxVolume;
	private int currentVolume;
	/**
	 * Music-stream volume applied before each audio playback; read from the "save_vol" setting,
	 * defaulting to maxVolume, and raised to maxVolume - 1 while online.
	 */
	int saveVolume;
	MediaPlayer mediaPlayer;
	PopupWindow popupWindow;
	private GestureDetector gestureDetector;
	private String defaultCode;
	Drawable ledOnDrawable;
	Drawable ledOffDrawable;
	String pendingCode;
	Dialog secondDialog;
	/**
	 * Packets prepared by the download builders, one per entry; its length always equals
	 * sumDownloadCount at the time it is built.
	 */
	String[] downloadCodes;
	ProgressBar progressBar;
	TextView titleView;
	ImageView exitButton;
	ImageView nextButton;
	ImageView titleImage;
	boolean isReady = true;
	/**
	 * Used as part of the playback file name when isFeedback is neither 1 nor 2, and as a query
	 * argument in decodeRecording.
	 */
	int currentKey = 0;
	String resultText = "";
	boolean isScrollable = false;
	boolean isActive = true;
	/**
	 * Number of packets in the current download set: 1 to 3 in downloadControl, fixed at 4 in the
	 * other two builders.
	 */
	int sumDownloadCount = 0;
	int count = 0;
	int sumKeyCount = 0;
	int lastIndex = 0;
	ProgressDialog loadingDialog = null;
	int retryCount = 0;
	/**
	 * Taken from the "download_type" setting, defaulting to 1. In downloadControl a value of 1
	 * always selects the multi-packet path, 0 selects the single frame only when the handset or
	 * microphone is missing, and any other value always selects the single frame.
	 */
	int downloadType = 0;
	int downloadControlType = 0;
	String resultCode = "";
	String recordFilePath = "";
	/**
	 * Indexed directly by the control_type table ID in loadControlTypes, so those IDs must fall
	 * within 0 to 19.
	 */
	private ControlEntry[] controlTypes = new ControlEntry[20];
	int comeFrom = 0;
	int controlId = 0;
	/**
	 * control_type of the loaded control. Kind 5 is the climate layout with temperature, mode,
	 * speed and direction text; kind 11 chooses its layout from the note column.
	 */
	int controlKind = 1;
	String defineId = "";
	/**
	 * Parsed from the "do_type" extra. 2 marks edit mode and 3 marks search mode, which also reads
	 * the control from localDb.
	 */
	int doType = 0;
	int lastError = 0;
	int dialogShowType = 0;
	boolean isChinese = true;
	boolean isConfirmed = false;
	boolean isInitialized = false;
	boolean isPaused = false;
	boolean isFinishing = false;
	boolean isBusy = false;
	int pressCount = 0;
	boolean isRecording = false;
	boolean editing = false;
	int progressValue = 0;
	int downloadControlId = 0;
	boolean isSending = false;
	boolean vibrateEnabled = false;
	boolean playing = false;
	/**
	 * Replaced in onCreate by 500 + save_long * 100 milliseconds, so the default setting of 1
	 * gives 600.
	 */
	int moveDelay = 700;
	boolean touchActive = false;
	boolean moveBlocked = false;
	boolean isLocked = true;
	boolean isOtherLayout = false;
	/**
	 * Per-key arrays indexed by order_ID, so order_IDs from the database must stay below 70;
	 * button slot i reads index i.
	 */
	String[] codeStrings = new String[70];
	String[] cnNames = new String[70];
	String[] enNames = new String[70];
	String[] notes = new String[70];
	String[] extraCodes = new String[70];
	boolean[] keyChecked = new boolean[70];
	/**
	 * Highest order_ID loaded; refreshButtons shows slots 1 to maxKeyIndex and hides the rest up
	 * to 31.
	 */
	int maxKeyIndex = 1;
	String titleName = "";
	ProgressDialog progressDialog = null;
	String pendingText = "";
	String noteText = "";
	String hintText = "";
	String titleText = "";
	int tempType = 0;
	boolean isCustomTemp = false;
	String appName = MainControl.chineseNoticeTitle;
	/**
	 * Copy of MyApplication deviceType made in onCreate; playFeedback branches on it: 0 audio, 1
	 * connected device, 2 to 5 remoteDevice, 6 broadcast.
	 */
	int connectionMode = 0;
	boolean connected = true;
	boolean allowEdit = true;
	/**
	 * First climate value. When it is 1, or when tempCode is 0x20, updateTempDisplay draws the
	 * text black instead of white.
	 */
	int tempSetting = 0;
	int modeValue = 0;
	/**
	 * Temperature index; the display shows tempLevel + 16, so the default of 8 shows 24.
	 */
	int tempLevel = 8;
	int speedValue = 0;
	int directionValue = 1;
	/**
	 * modeValue, speedValue and directionValue index these arrays directly, so they must stay
	 * within 0–4, 0–3 and 0–1.
	 */
	String[] modeNamesZh = { "制冷", "除湿", "送风", "加热", "自动" };
	String[] speedNamesZh = { "高风", "中风", "低风", "自动" };
	String[] directionNamesZh = { "关闭", "扫风" };
	String[] modeNames = { "Cooling", "Drying", "Blowing", "Heating",
			"Auto" };
	String[] speedNames = { "High", "Middle", "Low", "Auto" };
	String[] directionNames = { "OFF", "ON" };
	int pendingAction = 0;
	/**
	 * Listeners and handler are built with this activity and share its fields; messageHandler
	 * receives what 5 for status text and what 26 when downloadCodes is ready.
	 */
	Runnable taskRunnable = new ControlPlaybackTask(this);
	private View.OnLongClickListener longClickListener = new ButtonLongClickListener(this);
	View.OnTouchListener touchListener = new ControlTouchListener(this);
	Handler messageHandler = new ControlMessageHandler(this);

	/**
	 * Parses base-16 text such as "FF" to 255; throws NumberFormatException when the text is not
	 * hex.
	 */
	public static int parseHex(String s) {
		return Integer.parseInt(s, 16);
	}

	/**
	 * Left-pads with zeros to the requested width, for example padNumber(7, 3) gives "007", which
	 * forms resource ids like "but_007"; longer numbers come back unchanged.
	 */
	static String padNumber(int i, int length) {
		String str = String.valueOf(i);
		while (str.length() < length) {
			str = "0" + str;
		}

		return str;
	}

	/**
	 * Builds one 48-character block. The first string from buildAirCodes loses its 22-character
	 * (11-byte) header, the rest is cut to 46 characters, and its byte count as two hex digits is
	 * put in front before zero-padding to 46. For example, a 40-character code leaves an
	 * 18-character tail, byteCount 9, and the result is "09" + tail + 28 zeros. A code of 22
	 * characters or fewer gives "00" followed by 46 zeros.
	 */
	static String buildCode(int model, int key, int[] state) {
		String[] codes = CodeEncoder.buildAirCodes(model, key, state);
		String tail;
		int byteCount;
		if (codes[0].length() > 22) {
			tail = codes[0].substring(22);

			if (tail.length() > 46) {
				tail = tail.substring(0, 46);
			}

			byteCount = tail.length() / 2;
		} else {
			tail = "";
			byteCount = 0;
		}
		while (tail.length() < 46) {
			tail += "0";
		}
		return toHex(byteCount) + tail;
	}

	/**
	 * Converts a non-negative value to uppercase hex with no fixed width, but pads single digits
	 * to two: 0 gives "00", 5 gives "05", 208 gives "D0", and 274 gives the three-character "112".
	 */
	public static String toHex(long num) {
		String hex = "";
		if (num != 0) {
			while (num > 0) {
				// Takes the lowest hex digit each pass and prepends it, so digits come out most
				// significant first.
				int c = (int) num % 16;
				String a = Integer.toString(c);
				switch (c) {
				case 10:
					a = "A";
					break;
				case 11:
					a = "B";
					break;
				case 12:
					a = "C";
					break;
				case 13:
					a = "D";
					break;
				case 14:
					a = "E";
					break;
				case 15:
					a = "F";
					break;
				}

				hex = a + hex;
				num = num / 16;
			}
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			return hex;
		} else {
			return "00";
		}
	}

	/**
	 * For each key slot from 1 to maxKeyIndex, finds Button "but_NNN" by resource name and sets
	 * its label from the locale's name array. Placeholder slots are hidden, and the remaining
	 * slots get their listeners or a gray look. Passing null searches the activity's own content;
	 * showPopupMenu passes the popup's page so the same logic fills the number pad.
	 */
	private void refreshButtons(View contentView) {
		int i;
		Button buttonObj;
		for (i = 1; i < maxKeyIndex + 1; i++) {

			if (isChinese) {
				currentButtonText = nullToEmpty(cnNames[i]);

			} else {

				currentButtonText = nullToEmpty(enNames[i]);
			}

			if (contentView == null)
				buttonObj = (Button) Show_Control.this.findViewById(Show_Control.this
						.getResources().getIdentifier(
								"but_" + padNumber(i, 3), "id",
								MyApplication.getInstance().packageName));
			else
				buttonObj = (Button) contentView
						.findViewById(Show_Control.this
								.getResources()
								.getIdentifier(
										"but_" + padNumber(i, 3),
										"id",
										MyApplication.getInstance().packageName));

			if (buttonObj != null) {

				// A slot is hidden when its label is "自定义", "custom" or empty and it has no code,
				// except in debug mode, in edit mode (doType 2) or for climate controls (kind 5).
				if (currentButtonText != null

						&& (currentButtonText.equals("自定义")
								|| currentButtonText.equals("")
								|| currentButtonText.toLowerCase().equals(
										"custom")) && nullToEmpty(codeStrings[i]).equals("")
						&& MainControl.debugMode == false
						&& doType != 2 && controlKind != 5) {
					buttonObj.setVisibility(View.GONE);
					buttonObj.setText("");
					buttonObj.setEnabled(false);
				} else {
					// Climate layouts keep their own label text and do not get the long-click
					// handler.
					if (controlKind != 5) {
						buttonObj.setOnLongClickListener(longClickListener);

						buttonObj.setText(currentButtonText);
					}
					// A label that is one decimal digit, such as "5", gets the button_num text
					// style.
					if (currentButtonText != null
							&& currentButtonText.length() == 1
							&& Pattern.compile("[0-9]*")
									.matcher(currentButtonText).matches()) {

						buttonObj.setTextAppearance(getApplicationContext(),
								R.style.button_num);
					}
					// Because && binds tighter than ||, a key gets the touch listener when debug
					// mode is on and autoCheck is off or editing is on, when the kind is 5, when a
					// code exists, or when the label is empty. Otherwise it is grayed and gets no
					// touch listener.
					if (MainControl.debugMode == true
							&& (MainControl.autoCheck == false || doType == 2)
							|| controlKind == 5
							|| !nullToEmpty(codeStrings[i]).equals("")
							|| currentButtonText.equals("")) {
						buttonObj.setOnTouchListener(touchListener);
					} else {
						buttonObj.setTextColor(Color.GRAY);
					}
					buttonObj.setFocusable(true);
					buttonObj.setLongClickable(true);
				}

			}
		}
		// Any layout buttons numbered above maxKeyIndex, up to but_031, are hidden and disabled so
		// template keys without data never show.
		int j = maxKeyIndex + 1;
		while (true) {
			if (j < 32) {
				if (contentView == null)
					buttonObj = (Button) Show_Control.this
							.findViewById(Show_Control.this
									.getResources()
									.getIdentifier(
											"but_"
													+ padNumber(j, 3),
											"id",
											MyApplication.getInstance().packageName));
				else
					buttonObj = (Button) contentView
							.findViewById(Show_Control.this
									.getResources()
									.getIdentifier(
											"but_"
													+ padNumber(j, 3),
											"id",
											MyApplication.getInstance().packageName));
				if (buttonObj != null) {
					buttonObj.setVisibility(View.GONE);
					buttonObj.setText("");
					buttonObj.setEnabled(false);
				}
				j++;

			} else {
				break;
			}

		}

	}

	/**
	 * Resets then releases the recorder in that order, leaving it unusable afterwards.
	 */
	public static void resetRecorder(AudioRecorder recorder) {
		recorder.reset();
		recorder.release();

	}

	/**
	 * Deletes any earlier file at the path first, then sets the output, prepares and starts in
	 * that order.
	 */
	public static void startRecorder(AudioRecorder recorder, String fileName) {
		File file = new File(fileName);// 设置音频路径
		if (file.exists()) {
			file.delete();
		}
		recorder.setOutputFile(fileName);
		recorder.prepare();
		recorder.start();
	}

	public static void logMessage(String tag, String message) {
		MyApplication.getInstance();
		MyApplication.log(tag, message);

	}

	/**
	 * Always logs statusMessage; only with isShow true does it post what 5 so the handler can
	 * display it.
	 */
	private void showStatus(boolean isShow) {
		logMessage("Test", "show_test_msg:" + statusMessage);
		if (isShow == true) {
			Message message = new Message();
			message.what = 5;
			messageHandler.sendMessage(message);

		}

	}

	/**
	 * Static entry point so callers holding only the activity can trigger playRecording.
	 */
	static boolean sendCode(Show_Control control, String rawStr, int isFeedback) {
		return control.playRecording(rawStr, isFeedback);
	}

	/**
	 * Writes rawStr as an encoded audio file in the cache directory through
	 * CodeEncoder.writeEncodedFile and then plays that file. It returns false only when
	 * MediaPlayer setup or start throws; a file that was not written is logged and still returns
	 * true.
	 */
	private boolean playRecording(String rawStr, int isFeedback) {
		String outputPath;

		// deviceType 0 is the audio connection mode, the only one that uses media volume. Online
		// use keeps the volume no lower than one step below maximum.
		if (MyApplication.getInstance().deviceType == 0) {

			if (saveVolume < maxVolume - 1 && MainControl.isOnline)
				saveVolume = maxVolume - 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, saveVolume,
					0);

		}
		// 2 selects the button-feedback file and 1 the shared save file. Any other value selects a
		// file whose name includes currentKey.
		if (isFeedback == 2) // 点击按钮反馈
		{
			outputPath = appContext.getCacheDir() + "/tsg_temp"
					+ MyApplication.getInstance().audioExtension;
		} else if (isFeedback == 1) {
			outputPath = appContext.getCacheDir() + "/tsg_temp_save"
					+ MyApplication.getInstance().audioExtension;
		} else
			outputPath = appContext.getCacheDir() + "/tsg_temp_save"
					+ String.valueOf(currentKey)
					+ MyApplication.getInstance().audioExtension;

		// 授予写权限
		if (Build.VERSION.SDK_INT > 23) {
			// On API levels above 23, grants this package write access to the file's FileProvider
			// URI; any failure is printed and playback continues.
			try {
				Uri fileUri = FileProvider.getUriForFile(appContext, appContext
						.getPackageName()
						+ ".fileprovider", new File(outputPath));
				appContext.grantUriPermission(appContext.getPackageName(), fileUri,
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The file must be written before the existence check below, since that check decides
		// whether playback is attempted at all.
		CodeEncoder.writeEncodedFile(rawStr, outputPath,
				MyApplication.getInstance().rawData, MyApplication.hexPayload,
				MyApplication.encodedStrings);

		File file = new File(outputPath);
		if (file.exists()) {
			// Reset clears any previous data source, because setDataSource fails on a player that
			// already has one.
			mediaPlayer.reset();
			mediaPlayer.setLooping(false);
			boolean updated = false;
			try {

				FileInputStream fis = new FileInputStream(file);
				mediaPlayer.setDataSource(fis.getFD());
				fis.close();
				mediaPlayer.prepare();
				mediaPlayer.start();

			} catch (FileNotFoundException e) {
				return updated;
			} catch (IllegalArgumentException e) {
				return updated;

			} catch (IllegalStateException e) {
				return updated;

			} catch (Exception e) {

				return updated;
			}

			logMessage("Test", "play start OK");

			// Vibration accompanies only direct key sends (isFeedback 0), never the feedback or
			// save files, and only when the is_vibrate setting is on.
			if (vibrateEnabled == true && isFeedback == 0) {
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// 设置震动时间和频率,数组中index=偶数时代表震动时间，index=奇数时代表停顿时间，单位毫秒
				long[] pattern = { 5, 10, 5, 10 };
				// A repeat index of -1 plays the pattern once.
				vibrator.vibrate(pattern, -1);
			}

		} else {
			logMessage("Test", "file not exists!!");
		}
		return true;
	}

	/**
	 * Lets database values feed string comparisons and labels without null checks.
	 */
	static private String nullToEmpty(String text) {
		if (text == null)
			return "";
		return text;
	}

	/**
	 * Walks the view tree depth-first, detaching each background drawable's callback and emptying
	 * every ViewGroup after its children are processed; onDestroy runs it on RootView.
	 */
	private void unbindViews(View view) {

		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				unbindViews(((ViewGroup) view).getChildAt(i));

			}

			((ViewGroup) view).removeAllViews();

		}

	}

	public static void stopRecorder(AudioRecorder recorder) {
		recorder.stop();

	}

	/**
	 * Builds a download for control id from remoteDb's control_list. Kind 5 sends one frame built
	 * from buildAirCodes. Other kinds load key codes by order_ID and produce either one "FE" or
	 * "FD" frame that is played at once, or one to three "FB" packets stored in downloadCodes and
	 * announced with message 26. A missing control row or empty key table shows the data-error
	 * toast.
	 */
	static void downloadControl(Show_Control control, int id) {
		String zeroPad = "";
		// Row per control type for the single-frame path. Entry 0 names the order_ID whose code
		// leads the frame, and the remaining entries give the order in which key payloads follow.
		// Rows are indexed by control_type, so only types 0 to 11 are covered.
		int[][] singleKeyOrders = new int[12][];
		singleKeyOrders[0] = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
		singleKeyOrders[1] = new int[] { 1, 10, 11, 4, 3, 12, 2, 7, 8, 6, 5, 9,
				13, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 };
		singleKeyOrders[2] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13,
				14, 2, 8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26 };
		singleKeyOrders[3] = new int[] { 1, 8, 6, 9, 5, 7, 12, 13, 10, 11, 3,
				4, 2, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27 };
		singleKeyOrders[4] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 8, 0,
				2, 0 };
		singleKeyOrders[5] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 0, 0,
				2, 8, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27 };
		singleKeyOrders[6] = new int[] { 1, 11, 15, 16, 17, 12, 2, 10, 6, 4, 3,
				7, 8, 13, 14, 5, 18, 19 };
		singleKeyOrders[7] = new int[] { 1, 2, 2, 3, 4, 0, 0 };
		singleKeyOrders[8] = new int[] { 1, 0, 0 };
		singleKeyOrders[9] = new int[] { 2, 7, 8, 5, 6, 3, 1, 9, 10, 11, 12,
				15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 0, 0 };
		singleKeyOrders[10] = new int[] { 1, 2, 5, 7, 3, 6, 4, 8, 10, 11, 9, 0,
				0 };
		singleKeyOrders[11] = new int[] { 1, 2, 3, 4, 5, 6, 1, 1, 0, 0 };
		// Rows of 27 order_IDs for the packet path. Position k becomes the slot number written
		// into the packet, and 0 marks an unused slot.
		int[][] multiKeyOrders = new int[12][];
		multiKeyOrders[0] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
				13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 };
		multiKeyOrders[1] = new int[] { 1, 8, 6, 9, 5, 12, 2, 7, 10, 11, 3, 4,
				13, 14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 };
		multiKeyOrders[2] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13,
				14, 2, 8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26 };
		multiKeyOrders[3] = new int[] { 1, 8, 6, 9, 5, 7, 0, 13, 10, 11, 3, 4,
				2, 14, 12, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 };
		multiKeyOrders[4] = new int[] { 1, 6, 4, 7, 3, 5, 0, 10, 11, 12, 0, 0,
				2, 8, 9, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29 };
		multiKeyOrders[5] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
				13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 };
		multiKeyOrders[6] = new int[] { 1, 6, 4, 7, 3, 12, 2, 10, 11, 15, 17,
				16, 8, 12, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		multiKeyOrders[7] = new int[] { 1, 0, 0, 3, 2, 4, 0, 5, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		multiKeyOrders[8] = new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		multiKeyOrders[9] = new int[] { 2, 7, 8, 5, 6, 3, 10, 9, 7, 8, 6, 5, 1,
				12, 11, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 13, 14 };
		multiKeyOrders[10] = new int[] { 1, 6, 4, 7, 3, 5, 2, 8, 10, 11, 0, 0,
				0, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		multiKeyOrders[11] = new int[] { 1, 2, 3, 4, 5, 6, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		// Holds transformed codes indexed by order_ID, so order_IDs must stay below 50.
		String[] codes = new String[50];
		Cursor cursor = control.remoteDb.rawQuery(
				"select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[] { String.valueOf(id) });
		if (cursor.moveToNext()) {
			String listDefineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			int type = cursor.getInt(cursor.getColumnIndex("control_type"));
			int from = cursor.getInt(cursor.getColumnIndex("come_from"));
			logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
			// Kind 5 frame: "FE", length = bytes of airResult[1] + 5, type "05", then airResult[0]
			// and airResult[1]. For example, a 20-character airResult[1] gives 10 + 5 = 15,
			// written as "0F".
			if (type == 5) {
				String model = cursor.getString(cursor.getColumnIndex("control_model"));
				logMessage("Test", "temp_air_type:" + model);
				if (model == null) {
					model = "";
				}
				// A null or empty model falls back to air type 1; any other value must be a
				// decimal integer.
				int airType = Integer.valueOf(model.equals("") ? "1" : model);
				String[] airResult = CodeEncoder.buildAirCodes(airType, 10, new int[] { 0, 0, 8, 0, 1 });
				int downloadLen = airResult[1].length() / 2 + 5;
				logMessage("Test", "download_len0:" + String.valueOf(downloadLen));
				String downloadCode = "FE" + toHex(downloadLen) + toHex(type) + airResult[0] + airResult[1];
				logMessage("Test", "download_len1:" + String.valueOf(downloadLen));
				logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
				logMessage("Test", "download_code:" + downloadCode);
				control.playRecording(downloadCode, 1);
				Toast.makeText(appContext,
						control.getString(R.string.main_control_download_success),
						Toast.LENGTH_SHORT).show();
				return;
			}
			Cursor keyCursor;
			// come_from 1 means the key table lives in localDb; every other value reads remoteDb.
			if (from == 1) {
				keyCursor = control.localDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			} else {
				keyCursor = control.remoteDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			}
			logMessage("Test", "my_define_ID:" + listDefineId);
			if (keyCursor.getCount() > 0) {
				while (keyCursor.moveToNext()) {
					int order = keyCursor.getInt(keyCursor.getColumnIndex("order_ID"));
					codes[order] = CodeEncoder.transformCode(nullToEmpty(keyCursor.getString(keyCursor
							.getColumnIndex("code_str"))));
					logMessage("Test", padNumber(order, 2) + ":" + codes[order]);
				}
				// Chooses the single-frame path or the packet path from downloadType and the
				// handset and microphone state; see downloadType for the cases.
				if ((!MyApplication.getInstance().handsetConnected
						|| !MyApplication.getInstance().microphoneOn
						|| control.downloadType != 0) && control.downloadType != 1) {
					String powerCode = codes[singleKeyOrders[type][0]];
					// The leading code needs at least its 22-character header, or nothing is sent.
					if (powerCode == null || powerCode.length() < 22) {
						Toast.makeText(control,
								control.getString(R.string.diy_layout_remote_data_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					int keyCodeLen = powerCode.length() / 2;
					int sendType;
					int readType;
					// A type 4 control with a usable order 18 code is sent as type 3 but laid out
					// with row 5 of singleKeyOrders.
					if (type == 4 && codes[18] != null && codes[18].length() > 20) {
						sendType = 3;
						readType = 5;
					} else {
						readType = type;
						sendType = type;
					}
					// Length counts the whole leading code, 5 framing bytes, and each further
					// key's bytes beyond its 11-byte header. For example, a 30-byte leader with
					// row 7 (7 entries) gives 30 + 5 + 19 * 6 = 149, written as "95".
					int downloadLen = keyCodeLen + 5 + (keyCodeLen - 11) * (singleKeyOrders[readType].length - 1);
					String downloadCode;
					// Lengths above 255 are reduced by 255 and marked with "FD" instead of "FE".
					if (downloadLen > 255) {
						downloadLen -= 255;
						downloadCode = "FD" + toHex(downloadLen) + toHex(sendType) + "00" + toHex(type) + powerCode;
					} else {
						downloadCode = "FE" + toHex(downloadLen) + toHex(sendType) + "00" + toHex(type) + powerCode;
					}
					logMessage("Test", "power_code:" + powerCode);
					logMessage("Test", "key_code_len:" + String.valueOf(keyCodeLen));
					logMessage("Test", "send_control_type:" + String.valueOf(sendType));
					logMessage("Test", "read_control_type:" + String.valueOf(readType));
					logMessage("Test", "key_count:" + String.valueOf(singleKeyOrders[readType].length));
					// zeroPad matches one key's payload width, so a missing key, or one whose
					// length differs from the leader's, still fills its slot and keeps later keys
					// aligned.
					String keyData = powerCode.substring(22);
					for (int k = 0; k < keyData.length(); k++) {
						zeroPad += "0";
					}
					// Starts at 1 because entry 0 is the leader already appended in full.
					for (int k = 1; k < singleKeyOrders[readType].length; k++) {
						int order = singleKeyOrders[readType][k];
						String keyCode = codes[order];
						if (keyCode != null && keyCode.length() == powerCode.length()) {
							downloadCode += keyCode.substring(22);
						} else {
							downloadCode += zeroPad;
							logMessage("Test", "len errror:" + String.valueOf(order));
						}
					}
					logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
					logMessage("Test", "download_code:" + downloadCode);
					control.playRecording(downloadCode, 1);
					Toast.makeText(appContext,
							control.getString(R.string.main_control_download_success),
							Toast.LENGTH_SHORT).show();
				} else {
					control.downloadControlType = type;
					control.sumKeyCount = 0;
					// Counts usable keys, meaning a non-zero order with a code longer than 20
					// characters; this count decides how many packets are needed.
					for (int k = 0; k < 27; k++) {
						int order = multiKeyOrders[control.downloadControlType][k];
						String keyCode = codes[order];
						if (order > 0 && keyCode != null && keyCode.length() > 20) {
							control.sumKeyCount++;
						}
					}
					// Up to 9 keys fit in one packet, 10 to 18 need two, and more need three.
					control.sumDownloadCount = 1;
					if (control.sumKeyCount > 9) {
						control.sumDownloadCount = 2;
					}
					if (control.sumKeyCount > 18) {
						control.sumDownloadCount = 3;
					}
					control.downloadCodes = new String[control.sumDownloadCount];
					// perCount is the rounded average of keys per packet and the last packet takes
					// the rest. For example, 20 keys over 3 packets gives 20/3 + 0.5 = 7.17, so 7
					// per packet and 20 - 14 = 6 in the last.
					float perCountF = (float) control.sumKeyCount / control.sumDownloadCount + 0.5F;
					logMessage("Test", "per_count_f:" + String.valueOf(perCountF));
					int perCount = (int) perCountF;
					int lastCount = control.sumKeyCount - (control.sumDownloadCount - 1) * perCount;
					logMessage("Test", "sum_key_count:" + String.valueOf(control.sumKeyCount));
					logMessage("Test", "sum_download_count:" + String.valueOf(control.sumDownloadCount));
					logMessage("Test", "per_download_count:" + String.valueOf(perCount));
					logMessage("Test", "last_download_count:" + String.valueOf(lastCount));
					String packetData = "";
					int packetKeys = 0;
					int packetIndex = 1;
					for (int k = 0; k < 27; k++) {
						int order = multiKeyOrders[control.downloadControlType][k];
						String keyCode = codes[order];
						if (order > 0 && keyCode != null && keyCode.length() > 20) {
							if (keyCode.length() >= 20) {
								String formatCode;
								// A code starting with "FA", the form decodeRecordingNew produces,
								// keeps its second byte, gets slot k in place of its third, and
								// keeps the rest. Other codes are prefixed with "04", the slot
								// number and their byte length.
								if (keyCode.startsWith("FA")) {
									formatCode = keyCode.substring(2, 4) + toHex(k) + keyCode.substring(6);
								} else {
									formatCode = "04" + toHex(k) + toHex(keyCode.length() / 2) + keyCode;
								}
								logMessage("Test", "format_code:" + formatCode);
								// Each slot is padded to 82 characters, which is 41 bytes and
								// matches the 41 in the length formula below.
								while (formatCode.length() < 82) {
									formatCode += "0";
								}
								packetData += formatCode;
							} else {
								packetData += "0000000000000000000000000000000000000000000000000000000000000000000000000000000000";
								logMessage("Test", "len errror:0");
							}
							packetKeys++;
							// A packet closes once it holds perCount keys, or lastCount keys when
							// it is the final one.
							if (packetIndex == control.sumDownloadCount && packetKeys == lastCount
									|| packetIndex < control.sumDownloadCount && packetKeys == perCount) {
								// Length is 41 bytes per key plus 5, padded to four hex digits;
								// for example, 7 keys gives 292, written as "0124".
								int downloadLen = packetKeys * 41 + 5;
								String lenStr = toHex(downloadLen);
								while (lenStr.length() < 4) {
									lenStr = "0" + lenStr;
								}
								// The byte after "FB" packs the packet count in the high nibble
								// and the packet number in the low one, so packet 2 of 3 is 0x32.
								String downloadCode = "FB" + toHex(control.sumDownloadCount * 16 + packetIndex)
										+ lenStr + "3000" + toHex(type) + packetData;
								logMessage("Test", "download_len:" + String.valueOf(downloadLen));
								logMessage("Test", "download_code:" + downloadCode);
								control.downloadCodes[packetIndex - 1] = downloadCode;
								packetIndex++;
								packetKeys = 0;
								packetData = "";
							}
						}
					}
					// Posted only after the loop, so the handler sees downloadCodes fully filled.
					Message message = new Message();
					message.what = 26;
					control.messageHandler.sendMessage(message);
				}
			} else {
				logMessage("Test", "未找到按键表");
				Toast.makeText(control,
						control.getString(R.string.diy_layout_remote_data_error),
						Toast.LENGTH_SHORT).show();
			}
			keyCursor.close();
		} else {
			Toast.makeText(control,
					control.getString(R.string.diy_layout_remote_data_error),
					Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

	/**
	 * Builds four "F9" packets for control id. Each packet holds one shared 11-byte parameter
	 * header and seven 15-byte key slots, 28 slots in all. Kind 5 instead sends the same single
	 * frame as downloadControl. Results go to downloadCodes and are announced with message 26.
	 */
	static void downloadControlCompact(Show_Control control, int id) {
		int[][] keyOrders = new int[12][];
		keyOrders[0] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		keyOrders[1] = new int[] { 1, 8, 6, 9, 5, 12, 2, 7, 10, 11, 3, 4, 13,
				14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[2] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13, 14, 2,
				8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26, 0 };
		keyOrders[3] = new int[] { 1, 8, 6, 9, 5, 7, 0, 13, 10, 11, 3, 4, 2,
				14, 12, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[4] = new int[] { 1, 6, 4, 7, 3, 5, 0, 10, 11, 12, 0, 0, 2, 8,
				9, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[5] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 0 };
		keyOrders[6] = new int[] { 1, 6, 4, 7, 3, 12, 2, 10, 11, 15, 17, 16, 8,
				12, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[7] = new int[] { 1, 0, 0, 3, 2, 4, 0, 5, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[8] = new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[9] = new int[] { 2, 7, 8, 5, 6, 3, 10, 9, 7, 8, 6, 5, 1, 12,
				11, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 13, 14, 0 };
		keyOrders[10] = new int[] { 1, 6, 4, 7, 3, 5, 2, 8, 10, 11, 0, 0, 0, 9,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[11] = new int[] { 1, 2, 3, 4, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		String[] codes = new String[50];
		Cursor cursor = control.remoteDb.rawQuery(
				"select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[] { String.valueOf(id) });
		if (cursor.moveToNext()) {
			String listDefineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			int type = cursor.getInt(cursor.getColumnIndex("control_type"));
			int from = cursor.getInt(cursor.getColumnIndex("come_from"));
			// Stored before the kind 5 check, so downloadControlType reflects this control even
			// when the climate frame returns early.
			control.downloadControlType = type;
			logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
			if (type == 5) {
				String model = cursor.getString(cursor.getColumnIndex("control_model"));
				logMessage("Test", "temp_air_type:" + model);
				if (model == null) {
					model = "";
				}
				int airType = Integer.valueOf(model.equals("") ? "1" : model);
				String[] airResult = CodeEncoder.buildAirCodes(airType, 10, new int[] { 0, 0, 8, 0, 1 });
				int downloadLen = airResult[1].length() / 2 + 5;
				logMessage("Test", "download_len0:" + String.valueOf(downloadLen));
				String downloadCode = "FE" + toHex(downloadLen) + toHex(type) + airResult[0] + airResult[1];
				logMessage("Test", "download_len1:" + String.valueOf(downloadLen));
				logMessage("Test", "download_code len:" + String.valueOf(downloadCode.length() / 2));
				logMessage("Test", "download_code:" + downloadCode);
				control.playRecording(downloadCode, 1);
				Toast.makeText(appContext,
						control.getString(R.string.main_control_download_success),
						Toast.LENGTH_SHORT).show();
				return;
			}
			Cursor keyCursor;
			if (from == 1) {
				keyCursor = control.localDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			} else {
				keyCursor = control.remoteDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			}
			logMessage("Test", "my_define_ID:" + listDefineId);
			if (keyCursor.getCount() > 0) {
				while (keyCursor.moveToNext()) {
					int order = keyCursor.getInt(keyCursor.getColumnIndex("order_ID"));
					codes[order] = CodeEncoder.transformCode(nullToEmpty(keyCursor.getString(keyCursor
							.getColumnIndex("code_str"))));
					logMessage("Test", padNumber(order, 2) + ":" + codes[order]);
				}
				// The packet count is fixed at four here and sumKeyCount is not recomputed, so the
				// logged count comes from an earlier download.
				control.sumDownloadCount = 4;
				control.downloadCodes = new String[control.sumDownloadCount];
				logMessage("Test", "sum_key_count:" + String.valueOf(control.sumKeyCount));
				logMessage("Test", "sum_download_count:" + String.valueOf(control.sumDownloadCount));
				logMessage("Test", "per_download_count:7");
				logMessage("Test", "last_download_count:7");
				String packetData = "";
				String powerCode = codes[1];
				String paraCode;
				int keyCodeLen;
				// The shared header is taken from order 1's first 22 characters. Failing that, it
				// comes from the first usable non-"FA" key in the loop, and if none is found it
				// stays zero-filled.
				if (powerCode != null && powerCode.length() > 22) {
					paraCode = powerCode.substring(0, 22);
					keyCodeLen = (powerCode.length() - 22) / 2;
				} else {
					paraCode = "";
					keyCodeLen = 0;
				}
				logMessage("Test", "para_code:" + paraCode);
				int packetKeys = 0;
				int packetIndex = 1;
				for (int k = 0; k < 28; k++) {
					int order = keyOrders[control.downloadControlType][k];
					String keyCode = codes[order];
					if (order > 0 && keyCode != null && keyCode.length() > 22) {
						String formatCode;
						// "FA" codes contribute only their slot number and zeros, never their
						// payload.
						if (keyCode.startsWith("FA")) {
							formatCode = toHex(k) + "0000000000000000000000000000";
						} else {
							if (paraCode.equals("")) {
								paraCode = keyCode.substring(0, 22);
							}
							if (keyCodeLen == 0) {
								keyCodeLen = (keyCode.length() - 22) / 2;
							}
							formatCode = toHex(k) + keyCode.substring(22);
						}
						// Every slot is exactly 30 characters: one slot byte plus up to 14 payload
						// bytes, cut or zero-padded.
						if (formatCode.length() > 30) {
							formatCode = formatCode.substring(0, 30);
						}
						while (formatCode.length() < 30) {
							formatCode += "0";
						}
						logMessage("Test", "format_code:" + formatCode);
						packetData += formatCode;
					} else {
						String formatCode = toHex(k) + "0000000000000000000000000000";
						packetData += formatCode;
					}
					packetKeys++;
					// Both branches test for seven keys, so each packet closes after every seventh
					// slot and 28 slots give exactly four packets.
					if (packetIndex == control.sumDownloadCount && packetKeys == 7
							|| packetIndex < control.sumDownloadCount && packetKeys == 7) {
						if (paraCode.equals("")) {
							paraCode = "0000000000000000000000";
						}
						// 7 slots * 15 + 11 header + 5 framing = 121 bytes, written as "0079".
						int downloadLen = packetKeys * 15 + 11 + 5;
						String lenStr = toHex(downloadLen);
						while (lenStr.length() < 4) {
							lenStr = "0" + lenStr;
						}
						// As in downloadControl, the second byte holds count and index, for
						// example 0x42 for packet 2 of 4.
						String downloadCode = "F9" + toHex(control.sumDownloadCount * 16 + packetIndex)
								+ lenStr + "3000" + toHex(type) + paraCode + packetData;
						logMessage("Test", "download_len:" + String.valueOf(downloadLen));
						logMessage("Test", "download_code:" + downloadCode);
						control.downloadCodes[packetIndex - 1] = downloadCode;
						packetIndex++;
						packetKeys = 0;
						packetData = "";
					}
				}
				Message message = new Message();
				message.what = 26;
				control.messageHandler.sendMessage(message);
			} else {
				logMessage("Test", "未找到按键表");
				Toast.makeText(control,
						control.getString(R.string.diy_layout_remote_data_error),
						Toast.LENGTH_SHORT).show();
			}
			keyCursor.close();
		} else {
			Toast.makeText(control,
					control.getString(R.string.diy_layout_remote_data_error),
					Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

	/**
	 * Same packing as downloadControlCompact for non-climate controls. For kind 5 it builds
	 * climate blocks with buildCode instead: one immediate "FD11" frame when airResult[2] is 33,
	 * otherwise four "FD41" to "FD44" packets taken from the activity's current mode, speed,
	 * temperature and direction.
	 */
	static void downloadControlWithAir(Show_Control control, int id) {
		int[][] keyOrders = new int[12][];
		keyOrders[0] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		keyOrders[1] = new int[] { 1, 8, 6, 9, 5, 12, 2, 7, 10, 11, 3, 4, 13,
				14, 29, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[2] = new int[] { 1, 6, 4, 7, 3, 5, 9, 10, 11, 12, 13, 14, 2,
				8, 26, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 24, 26, 0 };
		keyOrders[3] = new int[] { 1, 8, 6, 9, 5, 7, 0, 13, 10, 11, 3, 4, 2,
				14, 12, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[4] = new int[] { 1, 6, 4, 7, 3, 5, 0, 10, 11, 12, 0, 0, 2, 8,
				9, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 27, 29, 0 };
		keyOrders[5] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 0 };
		keyOrders[6] = new int[] { 1, 6, 4, 7, 3, 12, 2, 10, 11, 15, 17, 16, 8,
				12, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[7] = new int[] { 1, 0, 0, 3, 2, 4, 0, 5, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[8] = new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[9] = new int[] { 2, 7, 8, 5, 6, 3, 10, 9, 7, 8, 6, 5, 1, 12,
				11, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 13, 14, 0 };
		keyOrders[10] = new int[] { 1, 6, 4, 7, 3, 5, 2, 8, 10, 11, 0, 0, 0, 9,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyOrders[11] = new int[] { 1, 2, 3, 4, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		String[] codes = new String[50];
		Cursor cursor = control.remoteDb.rawQuery(
				"select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
				new String[] { String.valueOf(id) });
		if (cursor.moveToNext()) {
			String listDefineId = cursor.getString(cursor.getColumnIndex("define_ID"));
			int type = cursor.getInt(cursor.getColumnIndex("control_type"));
			int from = cursor.getInt(cursor.getColumnIndex("come_from"));
			control.downloadControlType = type;
			logMessage("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
			if (type == 5) {
				String model = cursor.getString(cursor.getColumnIndex("control_model"));
				logMessage("Test", "temp_air_type:" + model);
				if (model == null) {
					model = "";
				}
				int airType = Integer.valueOf(model.equals("") ? "1" : model);
				String[] airResult = CodeEncoder.buildAirCodes(airType, 10, new int[] { 0, 0, 8, 0, 1 });
				String paraCode = "";
				// airResult[2] must be a decimal number; it picks the single-frame form for 33 and
				// the four-packet form otherwise.
				int airKind = Integer.valueOf(airResult[2]);
				logMessage("Test", "download_len:208");
				String lenStr;
				// The fixed length 208 gives lenStr "00D0" for every climate packet.
				for (lenStr = toHex(208L); lenStr.length() < 4; lenStr = "0" + lenStr) {
				}
				// The parameter header is the first 11 bytes of airResult[1], zero-padded to 22
				// characters when shorter.
				if (airResult[1].length() > 22) {
					paraCode = airResult[1].substring(0, 22);
				}
				while (paraCode.length() < 22) {
					paraCode += "0";
				}
				// Eight buildCode blocks of 48 characters each, 192 bytes, follow the header. The
				// frame is played at once with isFeedback 0, so it uses the file named after
				// currentKey and may vibrate.
				if (airKind == 33) {
					String downloadCode = "FD11" + lenStr + "31" + airResult[0] + paraCode
							+ buildCode(airType, 1, new int[] { 0, 0, 8, 0, 1 })
							+ buildCode(airType, 1, new int[] { 1, 0, 8, 0, 1 })
							+ buildCode(airType, 2, new int[] { 1, 0, 8, 0, 1 })
							+ buildCode(airType, 3, new int[] { 1, 0, 8, 0, 1 })
							+ buildCode(airType, 4, new int[] { 1, 0, 8, 0, 1 })
							+ buildCode(airType, 6, new int[] { 1, 0, 8, 0, 0 })
							+ buildCode(airType, 6, new int[] { 1, 0, 8, 0, 1 })
							+ buildCode(airType, 6, new int[] { 1, 0, 8, 0, 1 });
					logMessage("Test", "download_code:" + downloadCode);
					logMessage("Test", "download_code_len:" + downloadCode.length() / 2);
					control.playRecording(downloadCode, 0);
					Toast.makeText(appContext,
							control.getString(R.string.main_control_download_success),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Each packet carries eight 48-character buildCode blocks. State arrays follow the
				// airState order: tempSetting, mode, tempLevel, speed, direction.
				control.sumDownloadCount = 4;
				control.downloadCodes = new String[control.sumDownloadCount];
				int mode = control.modeValue;
				int speed = control.speedValue;
				// Packet 1 covers tempSetting 0 and 1, direction 0 and 1, then key 3 at
				// temperatures 1 to 4 with direction 1.
				String packet0 = "FD41" + lenStr + "32" + airResult[0] + paraCode
						+ buildCode(airType, 1, new int[] { 0, mode, control.tempLevel, speed, control.directionValue })
						+ buildCode(airType, 1, new int[] { 1, mode, control.tempLevel, speed, control.directionValue })
						+ buildCode(airType, 6, new int[] { 1, mode, control.tempLevel, speed, 0 })
						+ buildCode(airType, 6, new int[] { 1, mode, control.tempLevel, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 1, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 2, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 3, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 4, speed, 1 });
				control.downloadCodes[0] = packet0;
				logMessage("Test", "download_len:" + String.valueOf(packet0.length() / 2));
				logMessage("Test", "download0:" + packet0);
				// Packet 2 continues key 3 at temperatures 5 to 12 with direction 1.
				String packet1 = "FD42" + lenStr + "32" + airResult[0] + paraCode
						+ buildCode(airType, 3, new int[] { 1, mode, 5, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 6, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 7, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 8, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 9, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 10, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 11, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 12, speed, 1 });
				control.downloadCodes[1] = packet1;
				logMessage("Test", "download1:" + packet1);
				// Packet 3 finishes temperature 13 with direction 1, then temperatures 1 to 7 with
				// direction 0.
				String packet2 = "FD43" + lenStr + "32" + airResult[0] + paraCode
						+ buildCode(airType, 3, new int[] { 1, mode, 13, speed, 1 })
						+ buildCode(airType, 3, new int[] { 1, mode, 1, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 2, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 3, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 4, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 5, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 6, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 7, speed, 0 });
				control.downloadCodes[2] = packet2;
				logMessage("Test", "download2:" + packet2);
				// Packet 4 covers temperatures 8 to 13 with direction 0, then two key 2 blocks
				// with fixed states.
				String packet3 = "FD44" + lenStr + "32" + airResult[0] + paraCode
						+ buildCode(airType, 3, new int[] { 1, mode, 8, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 9, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 10, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 11, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 12, speed, 0 })
						+ buildCode(airType, 3, new int[] { 1, mode, 13, speed, 0 })
						+ buildCode(airType, 2, new int[] { 1, 4, 4, 0, 1 })
						+ buildCode(airType, 2, new int[] { 1, 2, 10, 0, 1 });
				control.downloadCodes[3] = packet3;
				logMessage("Test", "download3:" + packet3);
				Message message = new Message();
				message.what = 26;
				control.messageHandler.sendMessage(message);
				return;
			}
			// The rest of the method matches downloadControlCompact: four "F9" packets of seven
			// 15-byte slots with a shared 11-byte header.
			Cursor keyCursor;
			if (from == 1) {
				keyCursor = control.localDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			} else {
				keyCursor = control.remoteDb.rawQuery(
						"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
						new String[] { listDefineId });
			}
			logMessage("Test", "my_define_ID:" + listDefineId);
			if (keyCursor.getCount() > 0) {
				while (keyCursor.moveToNext()) {
					int order = keyCursor.getInt(keyCursor.getColumnIndex("order_ID"));
					codes[order] = CodeEncoder.transformCode(nullToEmpty(keyCursor.getString(keyCursor
							.getColumnIndex("code_str"))));
					logMessage("Test", padNumber(order, 2) + ":" + codes[order]);
				}
				control.sumDownloadCount = 4;
				control.downloadCodes = new String[control.sumDownloadCount];
				logMessage("Test", "sum_key_count:" + String.valueOf(control.sumKeyCount));
				logMessage("Test", "sum_download_count:" + String.valueOf(control.sumDownloadCount));
				logMessage("Test", "per_download_count:7");
				logMessage("Test", "last_download_count:7");
				String packetData = "";
				String powerCode = codes[1];
				String paraCode;
				int keyCodeLen;
				if (powerCode != null && powerCode.length() > 22) {
					paraCode = powerCode.substring(0, 22);
					keyCodeLen = (powerCode.length() - 22) / 2;
				} else {
					paraCode = "";
					keyCodeLen = 0;
				}
				logMessage("Test", "para_code:" + paraCode);
				int packetKeys = 0;
				int packetIndex = 1;
				// Slot k follows keyOrders for this type; unusable or "FA" codes leave a
				// zero-filled slot carrying only its number.
				for (int k = 0; k < 28; k++) {
					int order = keyOrders[control.downloadControlType][k];
					String keyCode = codes[order];
					if (order > 0 && keyCode != null && keyCode.length() > 22) {
						String formatCode;
						if (keyCode.startsWith("FA")) {
							formatCode = toHex(k) + "0000000000000000000000000000";
						} else {
							if (paraCode.equals("")) {
								paraCode = keyCode.substring(0, 22);
							}
							if (keyCodeLen == 0) {
								keyCodeLen = (keyCode.length() - 22) / 2;
							}
							formatCode = toHex(k) + keyCode.substring(22);
						}
						if (formatCode.length() > 30) {
							formatCode = formatCode.substring(0, 30);
						}
						while (formatCode.length() < 30) {
							formatCode += "0";
						}
						logMessage("Test", "format_code:" + formatCode);
						packetData += formatCode;
					} else {
						String formatCode = toHex(k) + "0000000000000000000000000000";
						packetData += formatCode;
					}
					packetKeys++;
					if (packetIndex == control.sumDownloadCount && packetKeys == 7
							|| packetIndex < control.sumDownloadCount && packetKeys == 7) {
						if (paraCode.equals("")) {
							paraCode = "0000000000000000000000";
						}
						// Same size arithmetic as the compact builder: 7 * 15 + 11 + 5 = 121.
						int downloadLen = packetKeys * 15 + 11 + 5;
						String lenStr = toHex(downloadLen);
						while (lenStr.length() < 4) {
							lenStr = "0" + lenStr;
						}
						String downloadCode = "F9" + toHex(control.sumDownloadCount * 16 + packetIndex)
								+ lenStr + "3000" + toHex(type) + paraCode + packetData;
						logMessage("Test", "download_len:" + String.valueOf(downloadLen));
						logMessage("Test", "download_code:" + downloadCode);
						control.downloadCodes[packetIndex - 1] = downloadCode;
						packetIndex++;
						packetKeys = 0;
						packetData = "";
					}
				}
				Message message = new Message();
				message.what = 26;
				control.messageHandler.sendMessage(message);
			} else {
				logMessage("Test", "未找到按键表");
				Toast.makeText(control,
						control.getString(R.string.diy_layout_remote_data_error),
						Toast.LENGTH_SHORT).show();
			}
			keyCursor.close();
		} else {
			Toast.makeText(control,
					control.getString(R.string.diy_layout_remote_data_error),
					Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

	/**
	 * Inflates the number-pad layout for controlKind, fills its main page through refreshButtons,
	 * and shows it in a focusable full-screen PopupWindow centered over the activity's main_page.
	 * Touches on either page and on the back image go to their own listeners. pageView records the
	 * page that was filled.
	 */
	final void showPopupMenu() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout secondPage;
		ViewGroup rootLayout = (ViewGroup) inflater.inflate(
				controlTypes[controlKind].popupLayoutId, null,
				true);
		LinearLayout mainPage = (LinearLayout) rootLayout
				.findViewById(R.id.main_page);
		secondPage = (LinearLayout) rootLayout.findViewById(R.id.tv_page2);
		ImageView imageViewBack = (ImageView) rootLayout
				.findViewById(R.id.imageView_title_back);
		pageView = mainPage;
		refreshButtons(mainPage);

		secondPage.setOnTouchListener(new MainPageTouchListener(this));

		mainPage.setOnTouchListener(new MainPageTouchListener(this));
		imageViewBack.setOnTouchListener(new TitleBackTouchListener(this));
		popupWindow = new PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopupAnimation); // 设置动画

		popupWindow.showAtLocation((View) findViewById(R.id.main_page), Gravity.CENTER,
				0, 0);

		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();

	}

	/**
	 * Gives a short vibration and then sends a fixed test command by connectionMode. Mode 0 plays
	 * the cached feedback file, or creates it through playRecording with isFeedback 2 when it is
	 * missing; mode 6 broadcasts; mode 1 connects and sends hex; modes 2, 3 and 5 send defaultCode
	 * with flag 0; mode 4 sends it with flag 1. The outcome is recorded in connected, and any
	 * exception sets it to false.
	 */
	final void playFeedback() {
		try {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

			// 设置震动时间和频率,数组中index=偶数时代表震动时间，index=奇数时代表停顿时间，单位毫秒
			long[] pattern = { 6, 10, 6, 10 };
			vibrator.vibrate(pattern, -1);

			if (connectionMode == 0) {
				if (mediaPlayer == null)
					mediaPlayer = new MediaPlayer();
				mediaPlayer.reset();
				mediaPlayer.setLooping(false);
				File file = new File(appContext.getCacheDir() + "/tsg_temp.wav");
				if (file.exists()) {

					FileInputStream fis = new FileInputStream(file);
					mediaPlayer.setDataSource(fis.getFD());
					fis.close();
					mediaPlayer.prepare();
					mediaPlayer.start();
				} else {
					playRecording("", 2);
				}

			} else if (connectionMode == 6) {
				Intent intent;
				intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
				intent.putExtra("cmd_data", "05AA55011515153FAD200000FF4500");
				appContext.sendBroadcast(intent);
			} else if (connectionMode == 1) {
				connected = MyApplication.getInstance().connectDevice(appContext,
						true);
				if (connected) {
					MyApplication.getInstance().sendHexCommand(
							"05AA55011515153FAD200000FF4500", appContext);
				}
			}
			// The default code is built once and reused by later calls.
			if (defaultCode == null) {
				defaultCode = codeUtil.buildDefaultCode("");

			}
			try {
				if (connectionMode == 2 || connectionMode == 5
						|| connectionMode == 3) {
					connected = remoteDevice.sendCode(defaultCode, 0);
				} else if (connectionMode == 4) {
					connected = remoteDevice.sendCode(defaultCode, 1);
				}
			} catch (NullPointerException e) {
				connected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			connected = false;
		}

	}

	/**
	 * Fills controlTypes from the control_type table, keyed by row ID, resolving ico_img to a
	 * drawable id, template_file to a layout id, and template_file + "_num" to the popup layout
	 * id; getIdentifier returns 0 for names with no resource. deviceNames receives the type names
	 * in ID order.
	 */
	private void loadControlTypes() {

		String[] queryArgs = { "" };
		Cursor cursor = localDb.rawQuery(
				"select ID,define_ID,ico_img,name_ch,name_en "
						+ ",template_file from control_type "
						+ "where define_ID <> ? order by "
						+ "ID", queryArgs);

		deviceNames = new String[cursor.getCount()];
		int index = 0;
		while (cursor.moveToNext()) {
			int typeId = cursor.getInt(cursor.getColumnIndex("ID"));

			// The row ID is the array index, so IDs must be below 20.
			controlTypes[typeId] = new ControlEntry(this);

			controlTypes[typeId].defineId = cursor.getString(cursor
					.getColumnIndex("define_ID"));

			controlTypes[typeId].typeName = cursor.getString(cursor
					.getColumnIndex(nameColumn));
			String layoutName = cursor
					.getString(cursor.getColumnIndex("ico_img"));

			int iconId = getResources()
					.getIdentifier(
							layoutName,
							"drawable",
							MyApplication.getInstance().packageName);
			controlTypes[typeId].iconId = iconId;
			layoutName = cursor.getString(cursor
					.getColumnIndex("template_file"));

			int layoutId = getResources()
					.getIdentifier(
							layoutName,
							"layout",
							MyApplication.getInstance().packageName);
			controlTypes[typeId].layoutId = layoutId;
			int popupLayoutId = getResources()
					.getIdentifier(
							layoutName + "_num",
							"layout",
							MyApplication.getInstance().packageName);
			controlTypes[typeId].popupLayoutId = popupLayoutId;

			deviceNames[index] = controlTypes[typeId].typeName;
			index += 1;

		}
		cursor.close();

	}

	static void clearPopupWindow(Show_Control control) {
		control.popupWindow = null;
	}

	/**
	 * Refreshes the four climate labels. Temperature is tempLevel + 16, so 8 shows "24", and mode,
	 * direction and speed text are looked up by index in the locale's arrays. Text turns black
	 * when tempSetting is 1 or tempCode is 0x20, and white otherwise.
	 */
	final void updateTempDisplay() {
		if (tempSetting != 1 && tempCode != 0x20) {
			textColor = Color.WHITE;
		} else {
			textColor = Color.BLACK;
		}
		if (isChinese) {
			tempText.setText(String.valueOf(tempLevel + 16));
			modeText.setText("模式:" + modeNamesZh[modeValue]);
			directionText.setText("风向:" + directionNamesZh[directionValue]);
			speedText.setText("风速:" + speedNamesZh[speedValue]);

		} else {
			tempText.setText(String.valueOf(tempLevel + 16));
			modeText.setText(" Mode:" + modeNames[modeValue]);
			directionText.setText("  Fan:" + directionNames[directionValue]);
			speedText.setText("Speed:" + speedNames[speedValue]);
		}
		tempText.setTextColor(textColor);
		modeText.setTextColor(textColor);
		directionText.setTextColor(textColor);
		speedText.setTextColor(textColor);

	}

	/**
	 * Shows the three-button search-detail dialog unless the "control_search_detail" setting is
	 * "1".
	 */
	protected final void showDetailDialog() {
		String searchDetail = settings.getString("control_search_detail");

		if (!searchDetail.equals("1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
			builder.setTitle(appName)
					.setMessage(
							getString(R.string.search_detail_msg))
					.setPositiveButton(
							getString(R.string.search_detail_add),
							new SearchDetailAddListener(this))
					.setNeutralButton(getString(R.string.but_back), new SearchDetailBackListener(this))
					.setNegativeButton(
							getString(R.string.dialog_concel), new DialogNoOpListenerB(this));
			builder.show();

		}

	}

	/**
	 * Decodes the learning file at recordFilePath, read as 16-bit little-endian samples. Peaks are
	 * found, gaps between peaks become bits, and the bits are packed LSB first into hex bytes in
	 * resultCode. The first byte gives the expected length. On success it searches localDb for
	 * existing matching codes and writes a summary into resultText; on failure it sets
	 * statusMessage, posts message 5 and returns false.
	 */
	public final boolean decodeRecording() {

		File file = new File(recordFilePath);

		logMessage("Test", "Encode_from_file");
		if (file.exists()) {
			statusMessage = ("学习文件存在");
			showStatus(false);
			resultCode = "";

			byte[] buff = new byte[(int) file.length() + 100];
			int[] sortArray = new int[(int) file.length()];
			int[] sort2 = new int[3000];
			int[] sort3 = new int[3000];

			// Stays 0 if reading fails, and every loop below then runs zero times.
			long result_int = 0;
			try {
				FileInputStream infile = new FileInputStream(file);

				if (infile.available() > 0) {
					result_int = infile.read(buff);
				} else

					result_int = 0;
				logMessage("Test", "result_int" + String.valueOf(result_int / 2));
				infile.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			long aver_vaule = 0;
			int max_vaule = 0;
			for (int i = 0; i < result_int / 2; i++) {
				// The low byte is masked to unsigned and the signed high byte scaled by 256,
				// giving a signed sample whose absolute value is kept.
				sortArray[i] = Math.abs((buff[i * 2] & 0xFF) + buff[2 * i + 1] * 256);
				aver_vaule += sortArray[i];
				if (sortArray[i] > max_vaule)
					max_vaule = sortArray[i];
			}
			// Dividing by at least 1 keeps an empty file from causing division by zero.
			aver_vaule = aver_vaule / Math.max(result_int / 2, 1);
			logMessage("Test", "avr:" + String.valueOf(aver_vaule));
			logMessage("Test", "max_vaule:" + String.valueOf(max_vaule));
			for (int i = 0; i < result_int / 2; i++) {
				// Samples below eight times the average are zeroed, leaving only strong pulses.
				if (sortArray[i] < aver_vaule * 8) {
					sortArray[i] = 0;
				}

			}

			int peak_vaule = 0;
			int high_stop = 0;
			int peak_num = 0;
			// Within each pulse, sort2 keeps the index of the highest sample. Exactly 44 zero
			// samples in a row end a pulse and move to the next slot, capped at 300; a longer
			// silence does not advance again until a non-zero sample resets the counter.
			for (int i = 0; i < result_int / 2; i++) {
				if (sortArray[i] > 0) {
					high_stop = 0;
					if (sortArray[i] > peak_vaule) {
						peak_vaule = sortArray[i];
						sort2[peak_num] = i;
					}

				} else {
					high_stop++;
					if (high_stop == 44) {
						if (peak_num < 300)
							peak_num++;
						peak_vaule = 0;

					}

				}

			}
			int segment_num = 0;
			// Gaps between consecutive recorded peaks become sort3 entries; slot 0 only serves as
			// the reference for slot 1.
			for (int i = 0; i < 200; i++) {
				if (sort2[i] > 0) {
					if (i > 0) {
						sort3[segment_num] = sort2[i] - sort2[i - 1];
						segment_num++;
					}
				}
			}
			int current_bit = 0;
			int code_lenth = 0;
			int high1 = 0;
			int bit_value = 0;

			String bit_string = "";
			for (int i = 0; i < segment_num; i++) {
				// Gaps outside 51 to 599 samples are ignored entirely. Gaps above 300 are 1 bits
				// and the rest are 0 bits.
				if (sort3[i] > 50 && sort3[i] < 600) {
					if (sort3[i] > 300) {
						bit_value = 1;
						bit_string += "1";
					} else {
						bit_value = 0;
						bit_string += "0";
					}

					// The first eight bits form the length byte LSB first, and code_lenth = (byte
					// + 10) * 8 bits. For example, 12 gives 176 bits, which is 22 bytes or 44 hex
					// characters.
					if (current_bit <= 7) {
						if (bit_value == 1) {
							high1 = (int) (high1 + Math.pow(2, current_bit));

						}
						if (current_bit == 7) {
							code_lenth = (high1 + 10) * 8;
							logMessage("Test",
									"code_lenth:" + String.valueOf(code_lenth));
						}
					} else {
						// The test runs before the count advances, so the bit that triggers the
						// break is already in bit_string; the byte loop drops it because it uses
						// only whole groups of eight.
						if (current_bit >= code_lenth) {
							break;
						}
					}
					current_bit++;

				}
			}
			String result_string = "";
			if (bit_string.length() > 20) {
				// Each 8-bit group is read LSB first, so "10000000" becomes 1, written as "01".
				for (int i = 0; i < bit_string.length() / 8; i++) {
					int dec_vaule = 0;
					for (int j = 0; j < 8; j++) {
						int high = (int) Math.pow(2, j);
						if (bit_string.charAt(8 * i + j) == '1')
							dec_vaule += high * 1;

					}
					if (dec_vaule == 0) {
						result_string = "00";

					} else {

						result_string = toHex(dec_vaule);
					}
					if (result_string.length() == 1)
						result_string = "0" + result_string;
					resultCode = resultCode + result_string;
				}
				logMessage(
						"Test",
						"save_code:" + bit_string + ":"
								+ String.valueOf(bit_string.length()));
				logMessage(
						"Test",
						"return_code0:" + resultCode + ":"
								+ String.valueOf(resultCode.length()));

				// Rejects a code whose first byte is zero, whose hex length differs from
				// code_lenth / 4 (two characters per byte), or that is under 22 characters.
				if (resultCode.startsWith("00")
						|| resultCode.length() != (code_lenth / 4)
						|| resultCode.length() < 22) {

					statusMessage = (getString(R.string.control_study_failed2));
					resultCode = "";
					showStatus(true);
					return false;
				} else {
					resultCode = CodeEncoder.transformCode(resultCode);
					// The LIKE pattern keeps the first byte, lets "%" match anything in between,
					// and requires the same text from character 20 on.
					String lastStr = resultCode.substring(0, 2) + "%"
							+ resultCode.substring(20);
					logMessage(
							"Test",
							"search_code:" + lastStr + ":"
									+ String.valueOf(lastStr.length()));
					String typeByte = resultCode.substring(20, 22);

					Cursor c = localDb
							.rawQuery(
									"select * from button_data where code_str like ? and define_id<>? and  order_ID=? order by ID desc",
									new String[] { lastStr,
											String.valueOf(currentKey),
											defineId });

					// resultText is rebuilt on every match; the loop stops at the first match
					// whose define_ID has a control_list row of the same kind, adding that
					// control's name, brand and model.
					while (c.moveToNext()) {
						String temp_define_ID = c
								.getString(c.getColumnIndex("define_ID"));
						logMessage("Test", "get define_ID:" + temp_define_ID);
						resultText = ("编码库中已存在," + c.getCount());
						resultText += ","
								+ c.getString(c.getColumnIndex("note"));
						resultText += ","
								+ c.getString(c.getColumnIndex("dis_ch"));

						Cursor c2 = localDb
								.rawQuery(
										"select * from control_list where define_ID=? and control_type=? order by ID desc",
										new String[] {
												temp_define_ID,
												String.valueOf(controlKind) });
						if (c2.moveToNext()) {

							resultText += ","
									+ c2.getString(c2
											.getColumnIndex("name_ch"));

							resultText += ","
									+ c2.getString(c2
											.getColumnIndex("brand_ch"));

							resultText += ","
									+ c2.getString(c2
											.getColumnIndex("control_model"));
							break;
						} else {
							c2.close();
							continue;
						}
					}
					c.close();

					// In debug or autoCheck mode, the type byte at characters 20–21 is reported,
					// with a special warning when it reads "02".
					if (MainControl.debugMode || MainControl.autoCheck) {
						if (typeByte.equals("02")) {
							resultText += ("\n 学习编码类型为80,请仔细核对是否学习正确");
						} else {
							resultText += ("\n 学习编码类型为:" + CodeEncoder
									.transformCode(typeByte));
						}
					}
					logMessage(
							"Test",
							"return_code1:" + resultCode + ":"
									+ String.valueOf(resultCode.length()));
					return true;

				}
			} else {
				statusMessage = (getString(R.string.control_study_failed1));
				showStatus(true);
				return false;
			}
		} else {
			statusMessage = (getString(R.string.control_study_failed0));
			showStatus(true);
			return false;
		}

	}

	/**
	 * Newer learning decoder. It measures the sample length of each signal period, finds a
	 * preamble of more than 30 short periods, then reads bits from the number of short periods
	 * between long ones. Bytes are packed LSB first and checked against a length byte and a
	 * trailing checksum. On success resultCode is "FA" plus every byte except the checksum, passed
	 * through CodeEncoder.transformCode. Every failure sets resultText to a distinct message and
	 * returns false.
	 */
	public final boolean decodeRecordingNew() {

		resultCode = "";
		resultText = "";
		logMessage("Test", "Encode_from_file_new");
		File file = new File(recordFilePath);

		long result_int = 0;

		if (file.exists()) {

			// Files under 50 bytes are rejected before any parsing.
			if (file.length() < 50) {

				resultText = getString(R.string.mod_edit_but_study_err2);
				return false;
			} else {

				byte[] buff = new byte[(int) file.length() + 100];
				int[] sortArray = new int[(int) file.length() / 2];

				try {
					FileInputStream infile = new FileInputStream(file);

					if (infile.available() > 0) {
						result_int = infile.read(buff);
					} else

						result_int = 0;

					infile.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();

				} catch (IOException e) {
					e.printStackTrace();

				}
				result_int = result_int / 2;
				for (int i = 0; i < result_int; i++) {
					// Same little-endian signed sample reading as decodeRecording, but without the
					// absolute value, since the sign marks the periods here.
					sortArray[i] = (buff[i * 2] & 0xFF) + buff[2 * i + 1] * 256;

				}
				int[] seg_value = new int[(int) result_int];

				int start = 0;
				int num_value = 0;
				int seg_num = 0;
				// A period ends when a non-positive sample follows a positive run. num_value
				// counts every sample since the previous end, so each seg_value is one full cycle
				// length.
				for (int i = 0; i < result_int; i++) {
					if (sortArray[i] <= 0) {
						if (start == 1) {
							seg_value[seg_num] = num_value;
							seg_num++;
							num_value = 0;
						}
						start = 0;

					} else {
						start = 1;

					}
					num_value++;

				}

				int head = 0;
				int start_num = 0;
				for (int i = 0; i < seg_num; i++) {
					// Periods of 19 to 27 samples count as short; 31 in a row are needed to accept
					// the preamble.
					if (seg_value[i] < 28 && seg_value[i] > 18) {
						head++;
						if (head > 30) {
							start_num = i;
							break;
						}

					} else {
						head = 0;
					}

				}

				if (head < 30) {
					resultText = getString(R.string.mod_edit_but_study_err3);
					return false;
				}

				int from = start_num;
				start_num = 0;
				for (int i = from; i < seg_num; i++) {
					// The first period of 32 to 37 samples after the preamble marks where bits
					// begin.
					if (seg_value[i] < 38 && seg_value[i] > 31) {
						start_num = i;
						head = 0;
						break;

					}
				}
				String bits = "";

				for (int i = start_num; i < seg_num; i++) {

					// Between two long periods, 1 to 4 short periods give "0" and 5 to 8 give "1".
					// Nine or more short periods end the data, and two adjacent long periods add
					// no bit.
					if (seg_value[i] < 28 && seg_value[i] > 18) {
						head++;
						if (head >= 9)
							break;

					} else if (seg_value[i] < 38 && seg_value[i] > 31) {
						if (head < 9) {
							if (head > 0) {
								if (head >= 5) {
									bits += "1";

								} else {
									bits += "0";
								}
							}
							head = 0;
						} else {
							break;
						}

					}

				}
				// At least 40 bits, five bytes, are required.
				if (bits.length() < 40) {
					resultText = getString(R.string.mod_edit_but_study_err4);
					return false;
				}
				int code_lenth = 0;
				long check_sum = 0;
				long check_value = 0;
				int check_start = 0;
				String result_string = "";
				check_start = bits.length() / 8 - 1;
				for (int i = 0; i < bits.length() / 8; i++) {
					int dec_vaule = 0;
					for (int j = 0; j < 8; j++) {
						int high_g = (int) Math.pow(2, j);
						if (bits.charAt(8 * i + j) == '1')
							dec_vaule += high_g * 1;

					}

					// Byte 2 is the declared length and the last whole byte is the checksum; all
					// other bytes are summed modulo 256 and must equal it.
					if (i == 2)
						code_lenth = dec_vaule;

					if (i == check_start)
						check_value = dec_vaule;

					if (i != check_start)
						check_sum = check_sum + dec_vaule;

					result_string = toHex(dec_vaule);

					resultCode = resultCode + result_string;
				}

				check_sum = check_sum % 256;

				// The hex length must equal (length + 4) * 2. For example, a length byte of 6
				// needs 10 bytes, which is 20 characters.
				if (resultCode.length() != (code_lenth + 4) * 2) {
					resultText = getString(R.string.mod_edit_but_study_err5);
					return false;
				}

				if (check_sum != check_value) {
					resultText = getString(R.string.mod_edit_but_study_err6);
					return false;
				}

				// The checksum byte is dropped and "FA" is put in front; the builders later test
				// for this marker.
				String fullCode = "FA" + resultCode.substring(0, resultCode.length() - 2);
				resultText = getString(R.string.mod_edit_but_study_success);
				resultCode = CodeEncoder.transformCode(fullCode);
				return true;
			}
		} else {
			resultText = getString(R.string.mod_edit_but_study_err1);
			return false;
		}

	}

	/**
	 * Sets up the window, reads the extras, opens both databases, loads control types, then the
	 * chosen control and its keys, and builds the layout. After that it wires the title buttons,
	 * prepares the connection for the current mode and shows first-use prompts. Any failure while
	 * loading the control shows a toast, clears a matching saved con_id and finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 不显示title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 不显示状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Assigned before anything else, since the static helpers and dialogs below use
		// appContext.
		instance = this;
		appContext = this;

		Intent intent = getIntent();
		// con_id and do_type must be numeric strings; a missing or non-numeric extra throws here,
		// before any layout is set.
		controlId = Integer.valueOf(intent.getStringExtra("con_id"));
		doType = Integer.valueOf(intent.getStringExtra("do_type"));

		isChinese = Locale.getDefault().getLanguage().toString()
				.equals("zh");

		if (isChinese) {
			appName = MainControl.chineseNoticeTitle;
			brandColumn = "brand_ch";
			nameColumn = "name_ch";
		} else {
			appName = MainControl.noticeTitleEn;
			brandColumn = "brand_en";
			nameColumn = "name_en";
		}

		// Path where learning recordings are saved and read back by both decoders.
		recordFilePath = appContext.getCacheDir() + "/temp_rec_save.png";

		allowEdit = !MainControl.debugMode;
		PreferenceStore settingsStore = new PreferenceStore(this);
		codeUtil = new CodeEncoder();
		settings = settingsStore;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// An empty "save_vol" setting means full volume.
		String saveVol = settings.getString("save_vol");
		if (saveVol.equals(""))
			saveVolume = maxVolume;
		else
			saveVolume = Integer.valueOf(saveVol);

		if (saveVolume < maxVolume - 1 && MainControl.isOnline)
			saveVolume = maxVolume - 1;

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

		localDbHelper = new ControlDbHelper(getBaseContext());
		remoteDbHelper = new DatabaseHelper(getBaseContext());
		// Both handles stay open for the activity's lifetime and are closed in onDestroy.
		localDb = localDbHelper.getWritableDatabase();
		remoteDb = remoteDbHelper.getWritableDatabase();

		// An "is_rotray" setting of "1" flips the screen, using full sensor rotation on one device
		// family and reverse portrait on others.
		String is_rotray = settings.getString("is_rotray");
		if (is_rotray.equals("1")) {
			if (Build.MODEL.contains("vivo"))
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		String vibrateStr = settings.getString("is_vibrate");
		vibrateEnabled = vibrateStr.equals("1");

		String downStr = settings.getString("download_type");
		if (downStr.equals(""))
			downStr = "1";
		downloadType = Integer.valueOf(downStr);

		// Control types must load first, because the layout below comes from
		// controlTypes[controlKind].
		loadControlTypes();

		Cursor cursor;
		String[] selectionArgs = { String.valueOf(controlId) };
		try {
			// Search mode and debug mode read the control from localDb; normal use reads remoteDb.
			if (doType == 3 || MainControl.debugMode) {
				cursor = localDb.rawQuery(
						"select ID,control_type,name_ch,name_en,"
								+ "come_from,control_model,define_ID,"
								+ "come_from "
								+ ",note from control_list where ID = ?",
						selectionArgs);

			} else {
				cursor = remoteDb.rawQuery(
						"select ID,control_type,name_ch,name_en,"
								+ "come_from,control_model,define_ID,"
								+ "come_from "
								+ ",note from control_list where ID = ?",
						selectionArgs);

			}

			if (cursor.moveToNext()) {
				controlKind = cursor.getInt(cursor
						.getColumnIndex("control_type"));
				defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
				comeFrom = cursor.getInt(cursor.getColumnIndex("come_from"));

				titleName = cursor.getString(cursor.getColumnIndex(nameColumn));
				// Names over 18 characters are cut to 18 plus "."; they are shortened again to 10
				// plus "..." before being shown in the title.
				if (titleName != null && titleName.length() > 18)
					titleName = titleName.substring(0, 18) + ".";

				// Only normal opens (doType 0 or 1) remember this control as the last one used.
				if (doType < 2) {
					settings.putString("con_id", String.valueOf(controlId));
				}

				// Kind 11 uses the layout named by its note when that note starts with "book_",
				// and otherwise falls back to the generic layout with isOtherLayout set.
				if (controlKind == 11) {
					String note = cursor
							.getString(cursor.getColumnIndex("note"));
					if (note == null || note.equals("") || note.startsWith("book_") == false) {

						setContentView(R.layout.other);
						isOtherLayout = true;
					} else {
						setContentView(getResources().getIdentifier(note, "layout",
								MyApplication.getInstance().packageName));
					}

				} else
					setContentView(controlTypes[controlKind].layoutId);
				logMessage("Test", "do_type:" + doType);
				logMessage("Test", "define_id:" + defineId);
				if (controlKind == 5) {
					String model = cursor.getString(cursor
							.getColumnIndex("control_model"));
					logMessage("Test", "temp_air_type:" + model);
					// A null model becomes 0 and an empty one becomes 1 before parsing.
					if (model == null)
						model = "0";
					if (model.equals("")) {
						model = "1";
					}
					tempType = Integer.valueOf(model);

					((TextView) findViewById(R.id.Txt_temp))
							.setTypeface(Typeface.createFromAsset(getAssets(),
									"fonts/Clockopia.ttf"));
					// Defaults go into airState first so buildAirCodes with key 20 can supply
					// tempCode from its seventh result, when seven are returned.
					airState = new int[5];
					airState[0] = tempSetting;
					airState[1] = modeValue;
					airState[2] = tempLevel;
					airState[3] = speedValue;
					airState[4] = directionValue;
					airCodes = CodeEncoder.buildAirCodes(tempType, 20, airState);

					if (airCodes != null && airCodes.length == 7)
						tempCode = Integer.valueOf(airCodes[6]);
					// Search mode starts with tempSetting 1.
					if (doType == 3)
						tempSetting = 1;

					noteText = cursor.getString(cursor.getColumnIndex("note"));

					// A note of five "|"-separated integers restores the saved state. For example,
					// "1|0|8|2|1" gives tempSetting 1, mode Cooling, 24 degrees, speed Low and
					// direction ON. Trial mode skips this step.
					if (noteText != null && !MainControl.isTrialMode) {
						String[] notes = noteText.split("\\|");

						if (notes.length == 5) {
							tempSetting = Integer.valueOf(notes[0]);
							modeValue = Integer.valueOf(notes[1]);
							tempLevel = Integer.valueOf(notes[2]);
							speedValue = Integer.valueOf(notes[3]);
							directionValue = Integer.valueOf(notes[4]);

						}

					}
					// Copied again so airState reflects any restored values.
					airState[0] = tempSetting;
					airState[1] = modeValue;
					airState[2] = tempLevel;
					airState[3] = speedValue;
					airState[4] = directionValue;

					tempText = (TextView) findViewById(R.id.Txt_temp);

					modeText = (TextView) findViewById(R.id.Txt_mode);
					directionText = (TextView) findViewById(R.id.Txt_direction);
					speedText = (TextView) findViewById(R.id.Txt_speed);
					updateTempDisplay();
				}

				cursor.close();
				logMessage("Test", "come_from:" + comeFrom);

				String queryArgs[] = { defineId };
				Cursor cursor2;
				// Climate controls take their key labels from one fixed define_ID in localDb
				// rather than from their own.
				if (controlKind == 5) {
					queryArgs[0] = "AME3FNL0CPF0YYJZGLL8";
					cursor2 = localDb.rawQuery(
							"select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data "
									+ "where define_ID = ? ", queryArgs);
				} else {
					// come_from 1 or 9, or debug mode, means the key table is read from localDb.
					int local1 = comeFrom == 1 ? 1
							: 0;
					int local2 = comeFrom == 9 ? 1
							: 0;
					if (local1 != 0 || local2 != 0 || MainControl.debugMode) {
						cursor2 = localDb
								.rawQuery(
										"select ID,control_ID,code_str,dis_ch,dis_en,note,"
												+ "order_ID,define_ID  from button_data where "
												+ "define_ID = ? order by "
												+ "order_ID", queryArgs);

					} else {
						cursor2 = remoteDb
								.rawQuery(
										"select ID,control_ID,code_str,dis_ch,dis_en,note,"
												+ "order_ID,define_ID  from button_data where "
												+ "define_ID = ? order by "
												+ "order_ID", queryArgs);

					}

				}

				// Each row fills its slot in the per-key arrays by order_ID and raises maxKeyIndex
				// when needed.
				while (cursor2.moveToNext()) {
					int order_id = cursor2.getInt(cursor2
							.getColumnIndex("order_ID"));
					keyChecked[order_id] = false;
					cnNames[order_id] = nullToEmpty(cursor2.getString(cursor2
							.getColumnIndex("dis_ch")));
					enNames[order_id] = nullToEmpty(cursor2.getString(cursor2
							.getColumnIndex("dis_en")));
					codeStrings[order_id] = nullToEmpty(cursor2.getString(cursor2
							.getColumnIndex("code_str")));

							// Key notes are loaded only in debug or autoCheck mode; the duplicate
							// report prints them.
							if (MainControl.debugMode || MainControl.autoCheck)
							{
								notes[order_id] = nullToEmpty(cursor2.getString(cursor2
										.getColumnIndex("note")));
							}

					if (maxKeyIndex < order_id)
						maxKeyIndex = order_id;

				}
				cursor2.close();
			} else {
				logMessage("Test", "未找到遥控列表");
				setContentView(R.layout.tv);

				Toast.makeText(appContext,
						getString(R.string.main_not_find_data),
						Toast.LENGTH_SHORT).show();
				String savedConId = settings.getString("con_id");
				if (savedConId != null && !savedConId.equals(""))
					if (Integer.valueOf(savedConId) == controlId)
						settings.putString("con_id", "");
				finish();
			}
		} catch (Exception e) {
			setContentView(R.layout.tv);

			Toast.makeText(appContext, getString(R.string.main_not_find_data),
					Toast.LENGTH_SHORT).show();
			logMessage("Test", "err:" + e.toString());
			String savedConId = settings.getString("con_id");
			if (savedConId != null && !savedConId.equals(""))
				if (Integer.valueOf(savedConId) == controlId)
					settings.putString("con_id", "");
			finish();

			e.printStackTrace();
		}
		// The generic layout keeps its alternate mode only when the control has at least 13 keys.
		if (isOtherLayout && maxKeyIndex < 13)
			isOtherLayout = false;

		// Swipes open the number pad only for kinds 0 to 4, kind 9, or the generic layout with
		// enough keys.
		if (controlKind <= 4 || controlKind == 9 || isOtherLayout)
			isScrollable = true;

		refreshButtons(null);

		gestureDetector = new GestureDetector(this);
		titleView = (TextView) findViewById(R.id.Edit_title);

		titleImage = (ImageView) findViewById(R.id.Img_show_title);
		exitButton = (ImageView) findViewById(R.id.but_exit);
		nextButton = (ImageView) findViewById(R.id.but_next);

		ledOnDrawable = getResources().getDrawable(R.drawable.led_on);
		ledOffDrawable = getResources().getDrawable(R.drawable.led_off);

		// Second truncation, to 10 characters plus "...", for the title bar.
		if (titleName != null && titleName.length() > 10)
			titleName = titleName.substring(0, 10) + "...";
		titleView.setText(titleName);
		if (doType == 2)
			titleView.setText(titleName
					+ "--"
					+ getString(R.string.control_title_edit));
		if (doType == 3)
			titleView.setText(titleName + "--"
					+ getString(R.string.titel_search));
		exitButton.setOnClickListener(new ExitClickListener(this));

		if (isOtherLayout)
			nextButton.setBackgroundResource(R.drawable.but_title_other);
		// The next button opens the refresh handler when swipes are allowed and is hidden
		// otherwise; outside search mode it is shown again and opens the download menu instead.
		if (isScrollable) {

			nextButton.setOnClickListener(new RefreshClickListener(this));
		} else {
			nextButton.setVisibility(View.GONE);
		}

		if (doType != 3) {
			nextButton.setBackgroundResource(R.drawable.but_title_other);
			nextButton.setVisibility(View.VISIBLE);

			nextButton.setOnClickListener(new DownloadMenuClickListener(this));

		}

		// moveDelay grows by 100 ms per step of the "save_long" setting, starting from 500.
		String saveLong = settings.getString("save_long");
		if (saveLong == null || saveLong.equals(""))
			saveLong = "1";
		moveDelay = 500 + Integer.valueOf(saveLong) * 100;
		logMessage("Test", "long_time:"
				+ String.valueOf(moveDelay));

		// From here on deviceType serves as the connection mode. Modes 2 to 5 need a remoteDevice.
		connectionMode = MyApplication.getInstance()
				.deviceType;

		if (connectionMode > 1 && connectionMode < 6) {
			try {

				// Mode 3 uses one device class and modes 2, 4 and 5 another. If the class is
				// missing at runtime, remoteDevice stays null and connected is false.
				if (connectionMode == 3)
					remoteDevice = new com.tasogo.comm.SamsungIrDevice();

				else
					remoteDevice = new com.tasogo.comm.ConsumerIrDevice();
			} catch (NoClassDefFoundError e) {
				connected = false;
			}

		}

		// Mode 6 without sound enabled posts a status message telling the user to start the
		// companion app.
		if (connectionMode == 6
				&& MyApplication.getInstance().soundEnabled == false) {
			statusMessage = ("与蓝牙灯通讯失败,请先运行探索果多媒体灯APP!");
			Message message = new Message();
			message.what = 5;
			messageHandler.sendMessage(message);
		}

		if (connectionMode == 1) {
			MyApplication.getInstance().connectDevice(appContext,
					true);
		}

		MyApplication.getInstance()
				.addActivity(this);
		// Registers a call-state listener for this activity.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(new PhoneStateMonitor(this, (byte) 0),
				PhoneStateListener.LISTEN_CALL_STATE);

		// In audio mode, warns when no wired headset is plugged in, since output goes through the
		// audio jack.
		if (connectionMode == 0) {
			audioManager.isMusicActive();
			if (audioManager.isWiredHeadsetOn() == false) {
				Toast.makeText(this,
						getString(R.string.msg_device_none), Toast.LENGTH_SHORT)
						.show();
			}
		}

		// When editing under autoCheck outside debug, it warns if the handset or microphone is
		// missing. Otherwise it shows the edit hint unless "control_edit_msg" is "1".
		if (MainControl.autoCheck
				&& doType == 2
				&& MainControl.debugMode == false) {

			MyApplication.getInstance().updateHandsetStatus();
			if (!MyApplication.getInstance().handsetConnected
					|| MyApplication.getInstance().microphoneOn != true) {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle(appName)
						.setMessage(
								getString(R.string.main_add_conrol_no_mic))
						.setPositiveButton(
								getString(R.string.dialog_confirm),
								new DialogNoOpListener(this)).show();

			} else {
				String editMsg = settings.getString("control_edit_msg");
				if (!editMsg.equals("1")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							appContext);
					builder.setTitle(appName)
							.setMessage(
									getString(R.string.control_edit_msg))
							.setNegativeButton(
									getString(R.string.dialog_ignore),
									new EditMessageDialogListener(this))
							.setPositiveButton(
									getString(R.string.dialog_confirm),
									new DialogNoOpListener(this)).show();
				}
			}

		}

	}

	/**
	 * Item FIRST+2 returns and FIRST+3 exits; onOptionsItemSelected matches these IDs.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 增加2个菜单项
		if (isChinese) {
			menu.add(0, Menu.FIRST + 2, 3, "返回");
			menu.add(0, Menu.FIRST + 3, 4, "退出");
		} else {
			menu.add(0, Menu.FIRST + 2, 3, "Return");
			menu.add(0, Menu.FIRST + 3, 4, "Exit");
		}

		return true;

	}

	/**
	 * Releases the player and both databases before super.onDestroy, then detaches drawables from
	 * RootView's tree.
	 */
	@Override
	protected void onDestroy() {
		isFinishing = true;

		if (mediaPlayer != null)
			mediaPlayer.release();
		if (remoteDb != null)
			remoteDb.close();
		if (localDb != null)
			localDb.close();
		super.onDestroy();
		logMessage("Test", "unbindDrawables");
		unbindViews(findViewById(R.id.RootView));
		System.gc();

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Only when swiping is allowed, a drag longer than 300 pixels on either axis opens the number
	 * pad if it is not already showing; velocity is ignored.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;
		if (isScrollable == false) {
			return false;
		}
		if ((e1.getX() - e2.getX()) > 300
				|| (e1.getX() - e2.getX()) < -300
				|| (e1.getY() - e2.getY()) > 300
				|| (e1.getY() - e2.getY()) < -300) {
			if (popupWindow == null || popupWindow.isShowing() == false)
				showPopupMenu();
		}

		return result;
	}

	/**
	 * Back in debug mode builds a report of the loaded codes, and otherwise leaves the screen.
	 * Volume keys pin the stream near maximum, save it and play feedback. All other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTrue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainControl.debugMode) {
				// One row per control kind, 0 to 11. Entry 0 is the main key and the rest are the
				// keys checked for presence and duplicates.
				int checkKeyTable[][] = { { 1, 1, 1, 1, 1 },
						{ 10, 11, 1, 13, 3, 4, 7, 2, 28 }, { 11, 12, 1, 2, 3, 4, 5, 13, 9, 25 },
						{ 3, 4, 1, 10, 11, 7, 5, 8, 28 }, { 1, 5, 11, 12, 3, 7 },
						{ 1, 2, 3, 4, 5 }, { 17, 16, 1, 12, 5, 11, 15 },
						{ 1, 2, 3, 4 }, { 1 }, { 2, 3, 7, 8 }, { 1, 5, 2, 8 },
						{ 1, 1, 1, 1, 1 } };

				int checkKeys[] = checkKeyTable[controlKind];

				int maxKeyCount = checkKeys.length;
				String resultStr = "";

				// Climate controls and kind 11 are not checked.
				if (controlKind == 5 || controlKind == 11) {
					Toast.makeText(this, "暂不支持空调和其它设备", Toast.LENGTH_SHORT).show();
					return true;

				}

				resultStr = "遥控类型:" + controlTypes[controlKind].typeName
						+ " 检测按键数量:" + String.valueOf(maxKeyCount);

				resultStr += " 模板按键数:" + String.valueOf(maxKeyIndex) + "\n";

				String mainCodeStr = codeStrings[checkKeys[0]];

				String mainCodeName = cnNames[checkKeys[0]] + "("
						+ notes[checkKeys[0]] + ")";
				// The main key needs at least 20 characters; otherwise the report stops with a
				// toast.
				if (mainCodeStr != null && mainCodeStr.length() >= 20) {
					String headStr = mainCodeStr.substring(0, 2);
					// Codes marked "FA" are skipped, so duplicate search never runs on them.
					if (headStr.equals("FA")) {
						Toast.makeText(this, "33键学习暂不支持查重", Toast.LENGTH_SHORT)
								.show();
						return true;
					}
					// The actual length is the transformed code's byte count minus 10, and the
					// declared length is the transformed first byte as hex; the report continues
					// only when they agree.
					int mainCodeLen = CodeEncoder.transformCode(mainCodeStr).length() / 2 - 10;
					int declaredLen = Integer.parseInt(
							CodeEncoder.transformCode(headStr), 16);
					String mainType = mainCodeStr.substring(20, 22);
					String typestr = "";
					resultStr += "主键:" + mainCodeName + " 实长:"
							+ String.valueOf(mainCodeLen) + " 码长："
							+ CodeEncoder.transformCode(headStr) + " 类型："
							+ CodeEncoder.transformCode(mainType) + "\n";
					if (declaredLen == mainCodeLen) {
						resultStr += "\n检测按键为空的:\n ";
						boolean hasEmptykey = false;
						// Lists check keys with no code. Any such key blocks the duplicate search
						// below.
						for (int i = 1; i < maxKeyCount; i++) {
							int index1 = checkKeys[i];
							String str1 = codeStrings[index1];

							if (str1 == null || str1.equals("")) {
								resultStr += String.valueOf(index1) + "("
										+ cnNames[index1] + " " + notes[index1]
										+ ") ";
								hasEmptykey = true;
							}
						}
						resultStr += "\n未录入的:\n ";
						// Lists every slot from 1 up to but not including maxKeyIndex that has no
						// code.
						for (int i = 1; i < maxKeyIndex; i++) {
							String str1 = codeStrings[i];

							if (str1 == null || str1.equals("")) {
								resultStr += String.valueOf(i) + "(" + cnNames[i]
										+ " " + notes[i] + ") ";

							}

						}
						resultStr += "\n长度不符的:\n ";
						// A code is flagged when it is shorter than 20 characters, or when its
						// first byte or total length differs from the main key's.
						for (int i = 0; i < maxKeyIndex; i++) {
							String str1 = codeStrings[i];

							if (str1 == null || str1.equals("")) {

							} else {

								if (str1.length() < 20) {
									resultStr += String.valueOf(i) + "("
											+ cnNames[i] + " " + notes[i]
											+ ") ";
								} else {
									if (headStr.equals(str1.substring(0, 2)) == false
											|| mainCodeStr.length() != str1
													.length()) {
										resultStr += String.valueOf(i) + "("
												+ cnNames[i] + " " + notes[i]
												+ ") ";
									}

								}

							}

						}
						resultStr += "\n类型不符的:\n ";
						// A code is flagged when its type byte at characters 20–21 differs from
						// the main key's.
						for (int i = 0; i < maxKeyIndex; i++) {
							String str1 = codeStrings[i];
							if (str1 == null || str1.equals("")) {

							} else {
								if (str1.length() > 20) {
									if (!mainType.equals(str1.substring(20, 22))) {
										resultStr += String.valueOf(i) + "("
												+ cnNames[i] + " " + notes[i]
												+ ") ";
									}
								}

							}

						}
						if (hasEmptykey == false) {

							String[] allowedStrings = new String[51];
							// Same LIKE pattern form as in decodeRecording. When the transformed
							// type is "80", the fixed tail starts at character 22 instead of 20.
							String lastStr = mainCodeStr.substring(0, 2) + "%"
									+ mainCodeStr.substring(20);
							if (CodeEncoder.transformCode(mainType).equals("80")) {

								lastStr = mainCodeStr.substring(0, 2) + "%"
										+ mainCodeStr.substring(22);
							}

							String lastStr2 = "";
							// Kind 3 also searches with the order 5 code as a second pattern.
							if (controlKind == 3) {
								String mainCodeStr2 = codeStrings[5];
								if (CodeEncoder.transformCode(mainType).equals("80")) {

									lastStr2 = mainCodeStr2.substring(0, 2)
											+ "%" + mainCodeStr2.substring(22);
								} else {
									lastStr2 = mainCodeStr2.substring(0, 2)
											+ "%" + mainCodeStr2.substring(20);
								}

							}

							logMessage("Test", "search_code:" + lastStr + ":"
									+ String.valueOf(lastStr.length()));
							Cursor c = null;
							if (controlKind == 3) {
								c = localDb
										.rawQuery(
												"select * from button_data where( code_str like ? or code_str like ? )and order_ID=? and define_ID<>? order by ID desc",
												new String[] {

														lastStr,
														lastStr2,
														String.valueOf(checkKeys[0]),
														defineId });
							} else {
								c = localDb
										.rawQuery(
												"select * from button_data where code_str like ? and order_ID=? and define_ID<>? order by ID desc",
												new String[] {

														lastStr,
														String.valueOf(checkKeys[0]),
														defineId });
							}

							resultStr += "\n主键重复遥控个数:"
									+ String.valueOf(c.getCount())
									+ "  ,重复遥控信息:\n";
							logMessage("Test", "define_id:" + defineId);
							int max_same_count = 0;
							int same_count = 0;
							String max_same_define = "";
							String max_same_keys = "";
							String max_same_define2 = "";
							// For every matching row whose define_ID has a control_list entry of
							// the same kind, all of that control's codes are loaded by order_ID.
							// Each check key counts as the same when its first byte and its text
							// from character 22 on are equal.
							while (c.moveToNext()) {
								String temp_define_ID = c.getString(c
										.getColumnIndex("define_ID"));

								logMessage("Test", "temp_define_ID:"
										+ temp_define_ID);
								Cursor c2 = localDb
										.rawQuery(
												"select * from control_list where define_ID=? and control_type=? order by ID desc",
												new String[] {
														temp_define_ID,
														String.valueOf(controlKind) });
								if (c2.moveToNext()) {
									Cursor c3 = localDb
											.rawQuery(
													"select code_str,order_ID,ID from button_data where define_ID=? order by ID desc",
													new String[] { temp_define_ID });
									if (c3.getCount() > 0) {
										Arrays.fill(allowedStrings, null);
										while (c3.moveToNext()) {

											allowedStrings[c3.getInt(c3
													.getColumnIndex("order_ID"))] = nullToEmpty(c3
													.getString(c3
															.getColumnIndex("code_str")));

										}
										c3.close();
										same_count = 0;

										max_same_define2 = "";
										for (int i = 1; i < maxKeyCount; i++) {
											int index1 = checkKeys[i];

											String str1 = codeStrings[index1];
											String str2 = allowedStrings[index1];
											boolean hasThisKey = false;

											if (str2 != null && str2.length() > 20) {
												if (str2.substring(0, 2)
														.equals(str1
																.substring(0, 2))) {

													if (str2.substring(22)
															.equals(str1
																	.substring(22))) {
														same_count += 1;
														hasThisKey = true;
													}

												}
											}
											if (!hasThisKey) {
												max_same_define2 += String
														.valueOf(index1)
														+ "("
														+ cnNames[index1]
														+ " "
														+ notes[index1] + ") ";
											}

										}

									}

									typestr = "  "
											+ c2.getString(c2
													.getColumnIndex("name_ch"));

									typestr += ","
											+ c2.getString(c2
													.getColumnIndex("brand_ch"));

									typestr += ","
											+ c2.getString(c2
													.getColumnIndex("control_model"));
									// The count adds one for the main key. For example, 5 matches
									// out of 9 check keys gives 6 and 6 * 100 / 9 = 66%.
									typestr += ","
											+ String.valueOf(same_count + 1);
									typestr += ","
											+ String.valueOf((same_count + 1)
													* 100 / maxKeyCount)
											+ "%";
									resultStr += typestr + "\n";

									// Keeps the control with the most matching keys and its list
									// of keys that did not match.
									if (max_same_count < same_count) {

										max_same_count = same_count;
										max_same_define = typestr;
										max_same_keys = max_same_define2;

									}
								}
								c2.close();

							}
							if (max_same_count > 0) {

								resultStr += "\n\n  最高重复遥控信息:" + max_same_define
										+ "\n 重复按键数:"
										+ String.valueOf(max_same_count + 1)
										+ "  重复率:"
										+ String.valueOf((max_same_count + 1)
												* 100 / maxKeyCount) + "%\n";
								resultStr += "  未重复按键:" + max_same_keys + "\n";
							}
							c.close();

						} else {
							resultStr += "\n检测按键有为空的,无法检测重复!!!:\n";
						}

					} else {
						Toast.makeText(this,

						"主键长度不正确! " + mainCodeName, Toast.LENGTH_SHORT)
								.show();
						return true;
					}

				} else {
					Toast.makeText(this,

					"主键未录,无法进行评估! " + mainCodeName, Toast.LENGTH_SHORT).show();
					return true;
				}

				View view = LayoutInflater.from(this).inflate(

				R.layout.show_repeat, null);
				TextView textView_info = (TextView) view
						.findViewById(R.id.textView_show_info);

				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				textView_info.setText(resultStr);
				builder.setView(view);
				builder.setPositiveButton(getString(R.string.dialog_confirm),
						new DialogNoOpListener(this));
				builder.setNegativeButton(getString(R.string.dialog_concel),
						new DialogNoOpListenerB(this));
				builder.show();

				return true;

			}
			// Outside debug, search mode shows the detail dialog for Chinese non-trial users.
			// Every other case sets con_id to "0" and finishes.
			if ((doType == 3) && (!MainControl.debugMode)) {
				if ((MainControl.isTrialMode == false)
						&& (isChinese == true)) {

					showDetailDialog();

				} else {
					isFinishing = true;
					settings.putString("con_id", "0");
					finish();

				}

			} else {

				isFinishing = true;
				settings.putString("con_id", "0");

				finish();
			}

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume up jumps straight to maximum and shows the system volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					maxVolume, AudioManager.FLAG_SHOW_UI);

			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);

			// The saved volume is floored at maxVolume - 1 and persisted, so the next playback and
			// onResume use it.
			saveVolume = currentVolume;

			if (saveVolume < maxVolume - 1)
				saveVolume = maxVolume - 1;
			settings.putString("save_vol",
					String.valueOf(saveVolume));
			logMessage("Test", "currentVolume:" + currentVolume);

			playFeedback();

			isTrue = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Volume down sets the stream to one step below maximum rather than lowering it step
			// by step.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					maxVolume - 1, AudioManager.FLAG_SHOW_UI);

			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			saveVolume = currentVolume;

			if (saveVolume < maxVolume - 1)
				saveVolume = maxVolume - 1;
			settings.putString("save_vol",
					String.valueOf(saveVolume));
			logMessage("Test", "currentVolume:" + currentVolume);

			playFeedback();

			isTrue = true;

		} else
			isTrue = super.onKeyDown(keyCode, event);
		return isTrue;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * FIRST+2 clears the saved control and finishes. FIRST+3 shows a toast and exits the
	 * application through MyApplication.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == (Menu.FIRST + 2)) {

			settings.putString("con_id", "0");
			isFinishing = true;
			finish();
			isFinishing = true;
		}
		if (item.getItemId() == (Menu.FIRST + 3)) {

			isFinishing = true;
			Toast.makeText(this,
					getString(R.string.str_disconnt_exit),
					Toast.LENGTH_SHORT).show();
			MyApplication.getInstance().exitApp();
		}

		return true;

	}

	/**
	 * Resetting the player stops any playback still running when the activity leaves the
	 * foreground.
	 */
	@Override
	protected void onPause() {

		if (mediaPlayer != null)
			mediaPlayer.reset();

		super.onPause();
	}

	/**
	 * In audio mode, restores the saved volume with the same online floor used by playRecording.
	 */
	@Override
	protected void onResume() {
		if (MyApplication.getInstance().deviceType == 0) {

			if (saveVolume < maxVolume - 1 && MainControl.isOnline)
				saveVolume = maxVolume - 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, saveVolume,
					0);
		}
		isPaused = false;
		super.onResume();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches reach the gesture detector only when swiping is allowed, so onFling never runs
	 * otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (isScrollable)
			result = gestureDetector.onTouchEvent(event);
		return result;

	}

}
