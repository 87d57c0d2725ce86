/*
 * Wraps a writable SQLite database for two tables: THEAM, whose rows pair an _id with a theam_id
 * string, and REMOTE, whose rows hold a remote_name. Callers must call open first. It builds a
 * DatabaseHelper and caches the writable database in a field that every other method uses, and
 * close releases it through the helper. Reads return either a cursor the caller owns or a list
 * that is built and closed here.
 */
package com.mirolio.universaltv.twnhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mirolio.universaltv.helper.DatabaseHelper;
import com.mirolio.universaltv.twnmodel.TwnRemoteDetail;

import java.util.ArrayList;

public class TwnDBManager {

	private Context context = null;
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public TwnDBManager(Context c) {
		context = c;
	}

	/**
	 * Must run before any other method, because database stays null until here; a second call
	 * replaces the helper, so close only reaches the latest one.
	 */
	public TwnDBManager open() throws SQLException {
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Adds a THEAM row holding name as theam_id and leaves _id to the table.
	 */
	public void insert(String name) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("theam_id", name);
		database.insert("THEAM", null, contentValue);
	}

	/**
	 * The cursor is already on its first row, so a caller can read at once; on an empty table
	 * moveToFirst just returns false. The caller must close it.
	 */
	public Cursor fetch() {
		String[] columns = new String[] { "_id", "theam_id" };
		Cursor cursor = database.query("THEAM", columns, null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Returns how many rows had that _id, so update(3, "blue") returns 0 when no row 3 exists.
	 */
	public int update(long _id, String name) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("theam_id", name);
		return database.update("THEAM", contentValues, "_id = " + _id, null);
	}

	public void addRemote(TwnRemoteDetail detail) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("remote_name", detail.getName());
		database.insert("REMOTE", null, contentValues);

	}

	/**
	 * Reads column 0 of each REMOTE row, in table order, and closes the cursor before returning;
	 * an empty table gives an empty list, not null.
	 */
	public ArrayList<TwnRemoteDetail> getAllRemote() {

		Cursor c = database.rawQuery("select * from REMOTE", null);

		ArrayList<TwnRemoteDetail> detailArrayList = new ArrayList<TwnRemoteDetail>();
		if (c.moveToFirst()) {
			while ((c.isAfterLast()) == false) {
				TwnRemoteDetail removeDetail = new TwnRemoteDetail(c.getString(0));
				detailArrayList.add(removeDetail);
				c.moveToNext();

			}
		}
		c.close();

		return detailArrayList;

	}

	/**
	 * Returns the stored name, which equals the argument; a matching row must exist before this is
	 * called.
	 */
	public String getType(String type) {
		String[] columns = new String[] { "remote_name" };
		Cursor cursor = database.query("REMOTE", columns, "remote_name = ?", new String[] { String.valueOf(type) }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		String name = cursor.getString(0);
		cursor.close();
		return name;
	}

	/**
	 * Removes every REMOTE row whose name equals title; a name with no match changes nothing.
	 */
	public void deleteRemote(String title) {

		database.delete("REMOTE", "remote_name=?", new String[] { String.valueOf(title) });
	}

	public void deleteAll() {
		database.execSQL("delete from REMOTE"); // Delete all rows from table

	}

}
