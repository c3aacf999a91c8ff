/*
 * Supplies the app's SQLite database by copying it from the assets when no readable copy exists in
 * the app's database folder. The database is stored as five numbered asset parts, which are joined
 * into one file. The open-helper callbacks are empty at version 1, so all content comes from that
 * copy. Call createDatabase before opening the database.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The asset parts are named from this prefix plus a three-digit suffix, for example
	 * tsg_user.db.001.
	 */
	private static String assetPrefix = "tsg_user.db";
	private static String databaseName = "tsg_user.db";
	/**
	 * This first value is computed when the class loads. The public constructor replaces it with
	 * the folder that the context reports.
	 */
	private static String databasePath = "/data/data/"
			+ MyApplication.getInstance().packageName + "/databases/";
	private final Context context;
	private SQLiteDatabase database = null;

	public DatabaseHelper(Context context) {
		// The folder is taken from the context (/data/data/<pkg>/databases/ on a device), so a host
		// without /data/data finds the same file.
		this(context, String.valueOf(databasePath = context.getDatabasePath(databaseName).getParent() + "/") + databaseName);
	}

	private DatabaseHelper(Context context, String path) {
		super(context, path, null, 1);
		this.context = context;
	}

	// 数字左侧补零到三位
	private static String getSerial(int number) {
		// Pads on the left with zeros to at least three digits: 1 gives "001", 42 gives "042", and
		// 1234 stays "1234".
		String serials = String.valueOf(number);
		while (true) {
			if (serials.length() >= 3)
				return serials;
			serials = "0" + serials;
		}

	}

	/**
	 * Returns true only when the file opens read-only. A missing or unreadable file makes
	 * openDatabase throw, and that counts as absent.
	 */
	private static boolean haveDatabase() {
		boolean exists = true;
		String path = String.valueOf(databasePath) + databaseName;
		SQLiteDatabase db;
		try {
			db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			db = null;
		}
		if (db != null) {
			db.close();
		}
		if (db == null) {
			exists = false;
		}
		return exists;
	}

	// 数据库在assets中分为5段(.001 - .005),依次拼接写出
	private void copyDatabaseFromAssets() throws IOException {
		String path = String.valueOf(databasePath) + databaseName;
		FileOutputStream output = new FileOutputStream(path);
		// Parts 1 to 5 are appended in order to one output stream, so their order forms the file.
		for (int part = 1; part < 6; part++) {
			InputStream input = this.context.getAssets().open(
					String.valueOf(assetPrefix) + "." + getSerial(part));
			byte[] buffer = new byte[1024];
			for (int read = input.read(buffer); read > 0; read = input.read(buffer)) {
				output.write(buffer, 0, read);
			}
			output.flush();
			input.close();
		}
		output.close();
	}

	public final void createDatabase() throws IOException {
		// The copy runs only when haveDatabase fails. A leftover file that could not be opened is
		// deleted first. An IOException during the copy is caught here and is not passed to the
		// caller.
		if (!haveDatabase())
			try {
				File directory = new File(databasePath);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				File databaseFile = new File(String.valueOf(databasePath)
						+ databaseName);
				if (databaseFile.exists()) {
					databaseFile.delete();
				}
				copyDatabaseFromAssets();
				// The returned handle is closed at once.
				SQLiteDatabase.openOrCreateDatabase(databaseFile, null).close();
			} catch (IOException e) {
				;
			}
	}

	public final synchronized void close() {
		if (this.database != null)
			this.database.close();
		super.close();
	}

	public final void onCreate(SQLiteDatabase db) {
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}
}
