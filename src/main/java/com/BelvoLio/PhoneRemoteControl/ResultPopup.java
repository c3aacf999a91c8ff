/*
 * Compares a '|'-separated server reply with the installed app version and the locally stored
 * database version, and shows the resulting dialogs. checkUpdate parses the reply, stores
 * has_new_soft and has_new_data flags in PreferenceStore, and shows at most one update prompt or
 * else a notice dialog. checkType, which checkUpdate sets, later picks dialog titles and whether
 * startDownload targets the app package or the database archive. installApk hands the downloaded
 * package to the system installer, and installDb copies the downloaded archive into the database
 * file.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResultPopup {
	private Dialog promptDialog;
	Dialog downloadDialog;
	String adUrl;

	private Dialog noticeDialog;
	private String lastAdTime;
	private String localDbVersion;
	String newDbVersion;
	String resultMessage = "";
	Context context;
	private String currentVersion = "1.5";
	String adDate;
	/**
	 * Mode 0 checks both the app and the database, 1 only the app, 2 only the database, and 3
	 * both; when checkUpdate shows a prompt it overwrites this with 1 or 2 to record which one.
	 */
	int checkType = 0;
	private String adMessage;
	Handler handler = new UpdateHandler(this);
	ProgressBar progressBar;
	boolean cancelled = false;
	private String updateMessage = "";
	int progress;
	String apkUrl = "http://downloads.example/UPdate_value/T800.apk";
	String dbUrl = "http://downloads.example/UPdate_value/tsg_temp.rar";
	/**
	 * apkPath and dbArchivePath below are built from this value at construction; for example, a
	 * saveDir ending in "/temp/" gives an apkPath ending in "/temp/T800.apk".
	 */
	String saveDir = Environment.getExternalStorageDirectory()+"/temp/";
	String apkPath = saveDir+"T800.apk";
	String dbArchivePath = saveDir+"tsg_data.rar";
	static String tempSavePath = "/data/data/com.BelvoLio.PhoneRemoteControl/databases/temp_save.dat";
	private Thread downloadThread;

	PreferenceStore prefs;

	private Runnable downloadTask = new DownloadRunnable(this);

	public ResultPopup(Context context) {
		this.context = context;
		// /data/data/<pkg>/databases/temp_save.dat on a device, where ControlDbHelper opens it.
		tempSavePath = context.getDatabasePath("temp_save.dat").getPath();
	}

	// The download dialog's cancel button: the download loop stops at its next read.
	void cancelDownload() {
		cancelled = true;
	}

	/**
	 * Copies the downloaded archive into tempSavePath in 1 KB chunks, then deletes the archive.
	 * Returns true only when the copy finished; an I/O failure is printed and returns false,
	 * leaving the archive where it was.
	 */
	boolean installDb() {
		boolean done = false;
		File file = new File(dbArchivePath);
		InputStream is;
		try {
			is = new FileInputStream(file);
			OutputStream os = new FileOutputStream(tempSavePath);
			byte[] buffer = new byte[1024];
			int count = 0;
	        while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
	        os.flush();
	        os.close();
        	is.close();
	        if (file.exists()) {
				file.delete();
			}
	        done = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return done;
	}

	/**
	 * The title follows checkType (2 for the database, otherwise the app) and the body is
	 * updateMessage. Without mounted external storage, where saveDir lives, only a close button is
	 * offered; otherwise there is a download button and a later button.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (checkType == 2) {
			builder.setTitle(context.getString(R.string.dialog_is_update_db));
		} else {
			builder.setTitle(context.getString(R.string.dialog_is_update));			
		}
		builder.setMessage(updateMessage);
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			builder.setNegativeButton(context.getString(R.string.dialog_close), new DismissDialogListener(this));
		} else {
			builder.setNeutralButton(context.getString(R.string.dialog_download),
					new RetryDialogListener(this));
			builder.setNegativeButton(context.getString(R.string.dialog_later),
					new DismissDialogListener2(this));
		}
		promptDialog = builder.create();
		promptDialog.show();
	}

	// The server reply is '|'-separated: app version, time, detail, ad time, ad text, ad url,
	// database version, time, detail
	public final String checkUpdate(int type, String message) {
		// The returned string is msg_get_no when the reply has at least seven fields and parses,
		// and msg_get_failed otherwise, including any exception such as a non-numeric version
		// field; dialogs are side effects.
		checkType = type;
		boolean showNotice = true;
		String state;
		prefs = new PreferenceStore(context);
		localDbVersion = prefs.getString("db_v");
		// With type 0 the notice dialog and the handler message are suppressed; update prompts can
		// still appear.
		if (type == 0) {
			showNotice = false;
		}
		try {
			// A limit of -1 keeps trailing empty fields, so "a|b||" yields four parts instead of
			// two.
			String[] parts = message.split("\\|", -1);
			if (parts.length > 6) {
				PackageManager manager = context.getPackageManager();
				try {
					PackageInfo info = manager.getPackageInfo(
							context.getPackageName(), 0);
					currentVersion = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					currentVersion = "1.0";
				}
				// Each dot-separated component is divided by 100 to the power of its position and
				// summed: "1.5" gives 1.05, "1.10" gives 1.10, "1.2.3" gives 1.0203. Components
				// must be numbers below 100 to compare correctly, and a non-numeric one throws
				// into the outer catch.
				String[] versionParts = currentVersion.split("\\.");
				float localVersion = 0;
				for (int i = 0; i < versionParts.length; i++) {
					localVersion += Float.valueOf(versionParts[i]).floatValue()
							/ Math.pow(100, i);
				}
				float softVersion = 0;
				versionParts = parts[0].split("\\.");
				for (int i = 0; i < versionParts.length; i++) {
					softVersion += Float.valueOf(versionParts[i]).floatValue()
							/ Math.pow(100, i);
				}
				if (softVersion > localVersion) {
					prefs.putString("has_new_soft", "YES");
				} else {
					prefs.putString("has_new_soft", "NO");
				}
				// Setting checkType to 1 below makes the database test, which needs 0, 2 or 3,
				// fail, so when the app is newer only the app prompt appears in this call.
				if (softVersion > localVersion
						&& (checkType == 0 || checkType == 1 || checkType == 3)) {
					updateMessage = context.getString(R.string.msg_new_vision) + parts[0] + "\n";
					updateMessage += context.getString(R.string.msg_update_time)
							+ parts[1] + "\n";
					updateMessage += context.getString(R.string.msg_new_detail) + parts[2]
							+ "\n";
					if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
						updateMessage += context.getString(R.string.msg_mul_download);
					} else {
						updateMessage += context.getString(R.string.msg_anto_download);
					}
					checkType = 1;
					showNotice = false;
					showUpdateDialog();
				}
				newDbVersion = parts[6];
				// Both database versions must be plain integers; a non-integer throws, skips
				// has_new_data and ends in the failure state.
				int localDb = Integer.valueOf(localDbVersion).intValue();
				int softDb = Integer.valueOf(newDbVersion).intValue();
				if (softDb > localDb) {
					prefs.putString("has_new_data", "YES");
				} else {
					prefs.putString("has_new_data", "NO");
				}
				if (softDb > localDb
						&& (checkType == 0 || checkType == 2 || checkType == 3)) {
					updateMessage = context.getString(R.string.msg_new_vision) + parts[6] + "\n";
					updateMessage += context.getString(R.string.msg_update_time)
							+ parts[7] + "\n";
					updateMessage += context.getString(R.string.msg_new_detail) + parts[8]
							+ "\n";
					if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
						updateMessage += context.getString(R.string.msg_mul_download);
					} else {
						updateMessage += context.getString(R.string.msg_anto_download_db);
					}
					checkType = 2;
					showNotice = false;
					showUpdateDialog();
				}
				// The notice appears only when no prompt was shown and the type is not 0
				// (showNotice still true), and when the reply's ad time differs from the stored
				// last_ad_time and from one fixed literal. The detail button is added only when
				// parts[5] starts with "http".
				lastAdTime = prefs.getString("last_ad_time");
				if (!(lastAdTime.equals(parts[3])) && showNotice
						&& !(parts[3].equals("2014-03-16 09:21:15"))) {
					adDate = parts[3];
					adMessage = parts[4];
					adUrl = parts[5];
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(context.getString(R.string.msg_title));
					builder.setMessage(adMessage);
					builder.setNeutralButton(context.getString(R.string.dialog_close),
							new DismissListener2(this));
					if (adUrl.startsWith("http")) {
						builder.setPositiveButton(context.getString(R.string.dialog_detail),
								new OpenUrlDialogListener(this));
					}
					builder.setNegativeButton(context.getString(R.string.dialog_ignore),
							new AdTimeDialogListener(this));
					noticeDialog = builder.create();
					noticeDialog.show();
					showNotice = true;
				}
				state = context.getString(R.string.msg_get_no);
			} else {
				state = context.getString(R.string.msg_get_failed);
			}
		} catch (Exception e) {
			state = context.getString(R.string.msg_get_failed);
		}
		// Only when showNotice held does the state reach resultMessage and go to the handler as
		// message 4.
		if (showNotice) {
			resultMessage = state;
			handler.sendEmptyMessage(4);
		}
		return state;
	}

	/**
	 * Shows a progress dialog whose cancel button goes to ResumeDialogListener, then starts
	 * downloadTask on a new thread each call. The target is the database archive when checkType is
	 * 2, otherwise the app package.
	 */
	protected final void startDownload() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (checkType == 2) {
			builder.setTitle(context.getString(R.string.dialog_updating_db));
		} else {
			builder.setTitle(context.getString(R.string.dialog_updating));
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progress_download, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);
		builder.setNegativeButton(context.getString(R.string.dialog_concel),
				new ResumeDialogListener(this));
		downloadDialog = builder.create();
		downloadDialog.show();
		String path = null;
		if (checkType == 2) {
			path = dbArchivePath;
		} else {
			path = apkPath;
		}
		// An SDK_INT above 23 means API 24 or later. The content URI needs a provider under
		// "<package>.fileprovider"; any failure here is only printed, and the download still
		// starts.
		if (Build.VERSION.SDK_INT > 23) {
			try {
				File tempFile = new File(path);
				String authority = new StringBuilder(String.valueOf(
						context.getPackageName())).append(".fileprovider").toString();
				Uri uri = FileProvider.getUriForFile(context, authority, tempFile);
				context.grantUriPermission(context.getPackageName(), uri, 
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * Opens the downloaded package with ACTION_VIEW as an Android package archive. On API 24 and
	 * later it uses a FileProvider content URI with a read grant, and if that fails it shows a
	 * toast and launches nothing; earlier versions get a plain file URI.
	 */
	protected final void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT > 23) {
			try {
				File tempFile = new File(apkPath);
				String authority = new StringBuilder(String.valueOf(
						context.getPackageName())).append(".fileprovider").toString();
				Uri uri = FileProvider.getUriForFile(context, authority, tempFile);
				context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			} catch (Exception e) {
				Toast.makeText(context, "安装更新失败,请在官方网站上直接下载", 
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return;
			}
		} else {
			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
		}
		context.startActivity(intent);
	}

}
