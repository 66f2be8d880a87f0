/*
 * Keeps a prebuilt SQLite file from the app's assets in the app database directory and opens it
 * directly, instead of letting SQLiteOpenHelper build the schema. The constructor stores the file
 * name and path in static fields. It then compares the version recorded in default
 * SharedPreferences under db_ver with DATA_VERSION, deletes a stale file, and copies the asset in
 * when no file is present. openDB then opens that same getDatabasePath file read-write into mDB,
 * which subclasses query, so it has to run after the constructor has finished the copy check.
 */
package solritro.encode.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter extends SQLiteOpenHelper {
	public static String PATH = "/data/data/solritro.encode.smartvoicecontrol/databases/";
	/**
	 * Static, so every constructor call rewrites it for all instances; it names both the asset to
	 * copy and the database file.
	 */
	public static String name = "SmartVoiceControl.sqlite";
	public static int DATA_VERSION = 3;
	SQLiteDatabase mDB;
	protected Context context;
	private static final String SP_KEY_DB_VER = "db_ver";

	public DBAdapter(Context context, String name, String path) {
		super(context, name, null, DATA_VERSION);
		this.context = context;
		DBAdapter.name = name;
		PATH = path;
		initialize();

	}

	private void initialize() {

		if (databaseExists()) {
			// A file with no recorded version reads as 1, so with DATA_VERSION 3 the two differ
			// and the file is deleted and copied again.
			int dbVersion = PreferenceManager.getDefaultSharedPreferences(
					context).getInt(SP_KEY_DB_VER, 1);
			if (DATA_VERSION != dbVersion) {
				File dbFile = context.getDatabasePath(name);
				// If the delete fails the old file stays, and the check below then skips the copy.
				if (!dbFile.delete()) {
					Log.w("DBAdapter", "Unable to update database");
				}
			}
		}

		if (!databaseExists()) {
			createDatabase();
		}

	}

	private boolean databaseExists() {
		File dbFile = null;
		try {
			dbFile = context.getDatabasePath(name);
		} catch (Exception e) {

		}
		return dbFile.exists();
	}

	private void createDatabase() {

		String dbPath = context.getDatabasePath(name).getParent();
		String realDBPath = context.getDatabasePath(name).getPath();

		File file = new File(dbPath);
		if (!file.exists()) {
			if (!file.mkdir()) {
				Log.w("DBAdapter", "Unable to create database directory");
				return;
			}
		}

		InputStream mInput = null;
		OutputStream mOutput = null;
		try {
			mInput = context.getAssets().open(name);
			mOutput = new FileOutputStream(realDBPath);
			byte[] mBuffer = new byte[1024];
			int mLength;
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
			// The version is recorded only after the whole asset has been written and flushed; an
			// IOException skips this, so the stored value stays as it was.
			SharedPreferences.Editor edit = PreferenceManager
					.getDefaultSharedPreferences(context).edit();
			edit.putInt(SP_KEY_DB_VER, DATA_VERSION);
			edit.commit();
		} catch (IOException mIOException) {
			mIOException.printStackTrace();
		} finally {
			if (mInput != null)
				try {
					mInput.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			if (mOutput != null)
				try {
					mOutput.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
		}

	}

	/**
	 * Left empty because the tables come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Opens the getDatabasePath location that createDatabase fills. Open failures are swallowed,
	 * leaving mDB null or closed.
	 */
	public void openDB() throws SQLException {
		// Reopens only when there is no handle or the handle was closed, so repeated calls reuse
		// one connection.
		if (mDB == null || (mDB != null && !mDB.isOpen())) {
			String myPath = context.getDatabasePath(name).getPath();
			System.out.println("KT: PATH openDATA = " + myPath);
			try {
				mDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Opens PATH + name rather than the getDatabasePath location and closes the handle it gets,
	 * leaving mDB closed, so openDB has to run again before further queries.
	 */
	private boolean checkDatabase() {
		String myPath = PATH + name;
		boolean checkdb = false;
		try {
			mDB = SQLiteDatabase.openDatabase(myPath, null, 0);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (mDB != null) {
			mDB.close();
			System.out.println("KT: c\u00c3\u00b3 database");
		} else {
			System.out.println("KT: \u00c3\u00a9o c\u00c3\u00b3 database");
		}
		checkdb = mDB != null ? true : false;
		return checkdb;
	}

	/**
	 * Copies the asset to PATH + name without recording a version, and passes IOException to the
	 * caller instead of logging it.
	 */
	private void copyDataBase() throws IOException {
		System.out.println("KT: b\u00e1\u00ba\u00aft \u00c4\u2018\u00e1\u00ba\u00a7u \u00c4\u2018\u00e1\u00bb\ufffdc file");
		InputStream myInput = context.getAssets().open(name);
		System.out.println("KT: \u00c4\ufffd\u00e1\u00bb\ufffdc file xong");
		String outFileName = PATH + name;
		OutputStream myOutput = new FileOutputStream(outFileName);
		System.out.println("KT: T\u00e1\u00ba\u00a1o file out put");
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			System.out.println("KT: \u00c4\u2018\u00e1\u00ba\u00a9y byte");
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
		System.out.println("KT: copy xong");
	}

}
