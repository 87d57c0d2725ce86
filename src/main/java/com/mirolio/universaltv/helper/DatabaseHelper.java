/*
 * Defines the schema of the TVREMOTE.DB database and lets SQLiteOpenHelper create it on first
 * open. onCreate builds both tables when the file does not exist yet. onUpgrade runs when
 * DB_VERSION rises above the stored version; it drops both tables and rebuilds them, so any stored
 * rows are lost.
 */
package com.mirolio.universaltv.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    // Table Name
    public static final String TABLE_NAME = "THEAM";

    // Table columns
    public static final String _ID = "_id";
    public static final String THEAM_ID = "theam_id";

    // Table Name
    public static final String REMOTE_TABLE = "REMOTE";

    // Table columns
    public static final String REMOTE_NAME  = "remote_name";
    public static final String REMOTE_TYPE  = "remote_type";


    // Database Information
    static final String DB_NAME = "TVREMOTE.DB";

    // database version
    static final int DB_VERSION = 1;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + THEAM_ID
            + " TEXT NOT NULL);";

    /**
     * REMOTE has no primary key, and remote_name may be null while remote_type must be set.
     */
    private static final String CREATE_REMOTE_TABLE = "create table " + REMOTE_TABLE + "("
            + REMOTE_NAME  + " TEXT, "
            + REMOTE_TYPE + " TEXT NOT NULL);";

    public DatabaseHelper(Context context) {
        // The null factory argument means the default cursor factory is used.
        super(context,DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_REMOTE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + REMOTE_TABLE);
        onCreate(db);
    }
}
