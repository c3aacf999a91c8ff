package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 指令码库: the code-library database temp_save.dat in the app's databases folder. It is copied
 * from the asset of the same name when it cannot be opened, the same way DatabaseHelper copies
 * tsg_user.db.
 */
public final class ControlDbHelper extends SQLiteOpenHelper {
	private static String assetName = "temp_save.dat";
	private static String databaseName = "temp_save.dat";
	private static String databasePath;
	private final Context context;

	public ControlDbHelper(Context context) {
		// /data/data/<pkg>/databases/ on a device.
		this(context, String.valueOf(databasePath = context.getDatabasePath(databaseName).getParent() + "/") + databaseName);
	}

	private ControlDbHelper(Context context, String path) {
		super(context, path, null, 1);
		this.context = context;
	}

	/**
	 * The database counts as present only if it can be opened.
	 */
	private static boolean haveDatabase() {
		SQLiteDatabase db;
		try {
			db = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			db = null;
		}
		if (db == null) {
			return false;
		}
		db.close();
		return true;
	}

	private void copyDatabaseFromAssets() throws IOException {
		FileOutputStream output = new FileOutputStream(databasePath + databaseName);
		InputStream input = this.context.getAssets().open(assetName);
		byte[] buffer = new byte[1024];
		for (int read = input.read(buffer); read > 0; read = input.read(buffer)) {
			output.write(buffer, 0, read);
		}
		output.flush();
		input.close();
		output.close();
	}

	/**
	 * Copies only when the open fails, deleting any unopenable file first. An IOException goes to
	 * the caller.
	 */
	public final void createDatabase() throws IOException {
		if (!haveDatabase()) {
			File directory = new File(databasePath);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			File databaseFile = new File(databasePath + databaseName);
			if (databaseFile.exists()) {
				databaseFile.delete();
			}
			copyDatabaseFromAssets();
		}
	}

	/**
	 * The schema comes from the copied file, so onCreate and onUpgrade do nothing.
	 */
	public final void onCreate(SQLiteDatabase db) {
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
