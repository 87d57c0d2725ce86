/*
 * Defines the schema of the TVREMOTE.DB file. THEAM gets an auto-incrementing integer _id and a
 * required theam_id text. REMOTE gets only a required remote_name text with no key, so duplicate
 * names can be stored.
 */
package com.mirolio.universaltv.twnhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TwnDatabaseHelper extends SQLiteOpenHelper {

	// Table Name
	public static final String TABLE_NAME = "THEAM";
	// Table columns
	public static final String _ID = "_id";
	public static final String THEAM_ID = "theam_id";

	// Database Information
	static final String DB_NAME = "TVREMOTE.DB";

	/*
	 * table 2
	 */
	public static final String REMOTE_TABLE = "REMOTE";
	public static final String REMOTE_NAME = "remote_name";

	// database version
	static final int DB_VERSION = 1;

	// Creating table query
	private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + THEAM_ID + " TEXT NOT NULL);";

	private static final String CREATE_REMOTE_TABLE = "create table " + REMOTE_TABLE + "(" + REMOTE_NAME + " TEXT NOT NULL);";

	public TwnDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
		db.execSQL(CREATE_REMOTE_TABLE);
	}

	/**
	 * Any version change drops both tables and recreates them empty, so raising DB_VERSION from 1
	 * discards stored themes and remotes on existing installs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + REMOTE_TABLE);
		onCreate(db);
	}
}
