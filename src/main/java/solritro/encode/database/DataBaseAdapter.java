/*
 * Reads and writes rows in the SQLite file that DBAdapter copies from assets: an app version row,
 * house ads, banner ads, exit ads, a translation history and an interface language setting. The
 * constructor runs the superclass copy and version check and then opens mDB, which every method
 * here uses. Readers run SELECT *, move to the first row and take a column by position, returning
 * a default when anything throws. Writers fill ContentValues and either log or drop errors, with
 * DELETE_code and DELETE_Language as the only methods that let exceptions reach the caller.
 */
package solritro.encode.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.Log;

import solritro.encode.ads.exitads.ObjectAdsExit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DataBaseAdapter extends DBAdapter {

	/**
	 * Name and PATH are passed back from the static fields, so the superclass leaves them
	 * unchanged; openDB must follow the copy check so mDB points at the current file.
	 */
	public DataBaseAdapter(Context context) {
		super(context, name, PATH);
		openDB();
	}

	/**
	 * Reads column 1 of row id 1 in VersionApp by position, so it depends on the table's column
	 * order; a missing row makes getInt throw, and 0 is returned.
	 */
	public int getversion() {
		int a = 0;
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM VersionApp WHERE id =1";
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			a = curs.getInt(1);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return a;

	}

	/**
	 * The argument is only a fallback: it is returned unchanged when the row or column 2 cannot be
	 * read.
	 */
	public String getlinkupdate(String link) {
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM VersionApp WHERE id =1";
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link = curs.getString(2);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link;

	}

	/**
	 * Same pattern as getlinkupdate, reading column 3 instead.
	 */
	public String getinfoupdate(String info) {
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM VersionApp WHERE id =1";
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			info = curs.getString(3);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return info;

	}

	/**
	 * Errors are dropped silently, so a failed insert leaves VersionApp as it was.
	 */
	public void insertversion(int version, String link, String info) {
		ContentValues demo = new ContentValues();
		try {
			demo.put("version", version);
			demo.put("link", link);
			demo.put("info", info);
			mDB.insertOrThrow("VersionApp", null, demo);
		} catch (Exception e) {
		}
	}

	/**
	 * Removes only the row with id 1, which is the row the getters above read.
	 */
	public void deleteversion() {
		try {
			mDB.delete("VersionApp", "id = 1", null);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the blob in column 3 of the HOUSE_ADS row with that id, or null on any failure.
	 */
	public byte[] getpathAds(int a) {
		byte[] link = null;
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM HOUSE_ADS WHERE id =" + a;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link = curs.getBlob(3);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link;

	}

	public String getlinkAds(int a) {
		String link = "";
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM HOUSE_ADS WHERE id =" + a;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link = curs.getString(2);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link;

	}

	public String gettitleAds(int a) {
		String link = "";
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM HOUSE_ADS WHERE id =" + a;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link = curs.getString(1);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link;

	}

	/**
	 * The bitmap is compressed to JPEG at quality 100 and stored as bytes in the path column; a
	 * null bitmap throws before insertOrThrow, so nothing is inserted and only the message is
	 * logged.
	 */
	public void insertAds(String title, String link, Bitmap bitmap, String lin_icon) {
		ContentValues demo = new ContentValues();
		Log.d("KTRA:::", "start insert database");
		try {
			demo.put("title", title);
			demo.put("link", link);
			demo.put("link_icon", lin_icon);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();

			demo.put("path", data);
			mDB.insertOrThrow("HOUSE_ADS", null, demo);
		} catch (Exception e) {
			Log.d("KTRA::", e.getMessage() + "");
		}
	}

	public void insertAdsBanner(Bitmap bitmap, String Link_Store, String Name, int Version, String Pack_Id, int priority, int Is_Vn) {
		ContentValues demo = new ContentValues();
		try {
			demo.put("Link_Store", Link_Store);
			demo.put("Name", Name);
			demo.put("Version", Version);
			demo.put("Pack_Id", Pack_Id);
			demo.put("priority", priority);
			demo.put("Is_Vn", Is_Vn);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();
			demo.put("Bitmap", data);

			mDB.insertOrThrow("ADS_BANNER", null, demo);
		} catch (Exception e) {
			Log.d("KTRA::", e.getMessage() + "");
		}
	}

	/**
	 * Overwrites all seven columns of the ADS_BANNER row whose ID matches; if no row matches
	 * nothing changes, and errors are dropped.
	 */
	public void updatedataBitmap(Bitmap bitmap, String Link_Store, String Name, int Version, String Pack_Id, int priority, int Is_Vn, int id) {
		ContentValues demo = new ContentValues();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();

			demo.put("Bitmap", data);
			demo.put("Link_Store", Link_Store);
			demo.put("Name", Name);
			demo.put("Version", Version);
			demo.put("Pack_Id", Pack_Id);
			demo.put("priority", priority);
			demo.put("Is_Vn", Is_Vn);
			mDB.update("ADS_BANNER", demo, "ID = " + id, null);
		} catch (Exception e) {
		}
	}

	public void deleteAds(String TABLE) {
		try {
			mDB.delete(TABLE, null, null);
		} catch (Exception e) {
			Log.d("KTRA::", e.getMessage() + "");
		}
	}

	/**
	 * Reads MAX(ID) as a long and casts it to int; any failure gives 0.
	 */
	public int getMaxIDTable(String TABLE) {
		int a = 0;
		try {
			String inventoryID = "SELECT MAX(ID) FROM " + TABLE;
			SQLiteStatement statement = mDB.compileStatement(inventoryID);
			long maxValue = statement.simpleQueryForLong();
			statement.close();
			a = (int) maxValue;
		} catch (Exception e) {

		}
		return a;
	}

	public void INSERT_code(String countryInput, String input, String countryOutput, String output) throws IOException {
		ContentValues demo = new ContentValues();
		try {
			demo.put("CountryInput", countryInput);
			demo.put("Input", input);
			demo.put("CountryOutput", countryOutput);
			demo.put("Output", output);
			mDB.insertOrThrow("BingTranslate", null, demo);
		} catch (Exception e) {

		}
	}

	/**
	 * Not wrapped in try, so SQLite errors reach the caller.
	 */
	public void DELETE_code(int id) {
		mDB.delete("BingTranslate", "ID = " + id, null);
	}

	/**
	 * Returns column index of the BingTranslate row with that ID, or fallback if the row is
	 * missing or reading throws.
	 */
	public String getCursor(String fallback, int id, int index) {
		String a = fallback;
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM BingTranslate WHERE ID = " + id;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			a = curs.getString(index);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return a;
	}

	/**
	 * Uses MAX(ID), which equals the row count only while IDs run from 1 without gaps, as
	 * updateNote keeps them. Example: IDs 1 to 5, DELETE_code(2), then updateNote(2, 5) leaves IDs
	 * 1 to 4 and a result of 4.
	 */
	public int getcount() {
		int a = 0;
		try {
			String inventoryID = "SELECT MAX(ID) FROM BingTranslate";
			SQLiteStatement statement = mDB.compileStatement(inventoryID);
			long maxValue = statement.simpleQueryForLong();
			statement.close();
			a = (int) maxValue;
		} catch (Exception e) {
		}
		return a;
	}

	/**
	 * IDs are shifted in ascending order so that each row moves into the ID freed by the step
	 * before. Example: with deletedId 2 and lastId 5, rows 3, 4 and 5 become 2, 3 and 4. This is
	 * meant to follow DELETE_code(deletedId). An exception stops the loop part way and leaves the
	 * earlier rows already shifted.
	 */
	public void updateNote(int deletedId, int lastId) throws IOException {
		try {
			ContentValues demo = new ContentValues();
			int id = deletedId;
			// shift IDs in (deletedId, lastId] down by one
			while (id < lastId) {
				id++;
				// The same ContentValues is reused, and each pass overwrites its ID entry with the
				// target value.
				demo.put("ID", id - 1);
				mDB.update("BingTranslate", demo, "ID=" + id, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void INSERT_Language(String ss) throws IOException {
		ContentValues demo = new ContentValues();
		try {
			demo.put("Language", ss);
			mDB.insertOrThrow("InterfaceLanguage", null, demo);
		} catch (Exception e) {

		}
	}

	public void DELETE_Language() {
		mDB.delete("InterfaceLanguage", "ID = 1", null);
	}

	/**
	 * Returns column 1 of row 1 of InterfaceLanguage; a missing row, any exception or a null value
	 * all give "en".
	 */
	public String getCursorLanguage(String fallback) {
		String a = fallback;
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM InterfaceLanguage WHERE ID = 1";
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			a = curs.getString(1);
			close();
			curs.close();
		} catch (Exception e) {
			a = "en";
			if (curs != null) curs.close();
		}
		if (a == null) {
			a = "en";
		}
		return a;
	}

	/**
	 * Stores path as a string here, while the Bitmap overload stores JPEG bytes in the same
	 * column.
	 */
	public void insertAds(String title, String link, String path, String url_link_icon) {
		ContentValues demo = new ContentValues();
		try {
			demo.put("title", title);
			demo.put("link", link);
			demo.put("path", path);
			demo.put("link_icon", url_link_icon);
			mDB.insertOrThrow("HOUSE_ADS", null, demo);
		} catch (Exception e) {
		}
	}

	public void deleteAds() {
		try {
			mDB.delete("HOUSE_ADS", null, null);
		} catch (Exception e) {

		}
	}

	public int getMaxIDHouseAds() {
		int a = 0;
		try {
			String inventoryID = "SELECT MAX(ID) FROM HOUSE_ADS";
			SQLiteStatement statement = mDB.compileStatement(inventoryID);
			long maxValue = statement.simpleQueryForLong();
			statement.close();
			a = (int) maxValue;
		} catch (Exception e) {

		}
		return a;
	}

	public String getDataColum(String TABLE, String toDo, int id, int colum) {
		String link = "";
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM " + TABLE + " WHERE " + toDo + " = " + id;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link = curs.getString(colum);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link;
	}

	/**
	 * Same query as getDataColum but reads an int, returning 0 on failure.
	 */
	public int getDataColumInt(String TABLE, String toDo, int id, int colum) {
		int link_data = 0;

		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM " + TABLE + " WHERE " + toDo + " = " + id;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			link_data = curs.getInt(colum);
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return link_data;
	}

	/**
	 * Compresses to PNG rather than JPEG like the other inserts, storing the bytes in data_image.
	 */
	public void insertAdsExit(String link_store, Bitmap bitmap, String textInstall, String packid, int all_en_vi) {
		ContentValues demo = new ContentValues();
		try {

			demo.put("link_store", link_store);
			demo.put("text_install", textInstall);
			demo.put("packId", packid);
			demo.put("all_en_vi", all_en_vi);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.PNG, 100, bos);
			byte[] data = bos.toByteArray();
			demo.put("data_image", data);
			Log.d("DataBaseAdapter", "database" + packid);
			mDB.insertOrThrow("HOUSE_ADS_EXIT", null, demo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the object from columns 1, 2, 4 and 5 in that order; if a read throws, the setters
	 * that already ran keep their values and the rest stay as the new object left them.
	 */
	public ObjectAdsExit getObjectAdsExit(int i) {
		ObjectAdsExit objectAdsExit = new ObjectAdsExit();
		Cursor curs = null;
		try {
			String newQuery = "SELECT * FROM HOUSE_ADS_EXIT WHERE id =" + i;
			curs = mDB.rawQuery(newQuery, null);
			curs.moveToFirst();
			objectAdsExit.setLink(curs.getString(1));
			objectAdsExit.setPackId(curs.getString(2));
			objectAdsExit.setText_intall(curs.getString(4));
			objectAdsExit.setData_image(curs.getBlob(5));
			close();
			curs.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (curs != null) curs.close();
		}
		return objectAdsExit;
	}

	/**
	 * Works like the one-argument form, but the caller supplies the column to take MAX of.
	 */
	public int getMaxIDTable(String TABLE, String id) {
		int a = 0;
		try {
			String inventoryID = "SELECT MAX(" + id + ") FROM " + TABLE;
			SQLiteStatement statement = mDB.compileStatement(inventoryID);
			long maxValue = statement.simpleQueryForLong();
			statement.close();
			a = (int) maxValue;
		} catch (Exception e) {

		}
		return a;
	}

}
