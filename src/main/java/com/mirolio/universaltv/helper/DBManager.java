/*
 * Wraps the app's SQLite database, which has two tables: THEAM, holding text rows keyed by an
 * autoincrement id, and REMOTE, holding name and type pairs. open() must be called first because
 * it creates the DatabaseHelper and the writable database that every other method uses. close()
 * releases them through the helper.
 */
package com.mirolio.universaltv.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mirolio.universaltv.model.RemoteDetail;
import com.mirolio.universaltv.twnmodel.TwnRemoteDetail;

import java.util.ArrayList;

public class DBManager {

    private DatabaseHelper dbHelper;

    private Context context;

    private SQLiteDatabase database;

    public DBManager(Context c) {
        context = c;
    }

    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }


    /**
     * The column is NOT NULL, so a null text makes SQLiteDatabase.insert fail and return -1
     * without throwing.
     */
    public void insert(String text) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.THEAM_ID, text);
        database.insert(DatabaseHelper.TABLE_NAME, null, contentValue);
    }

    /**
     * The returned cursor is already on its first row if there is one, and the caller must close
     * it.
     */
    public Cursor fetch() {
        String[] columns = new String[]{DatabaseHelper._ID, DatabaseHelper.THEAM_ID};
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public int update(long _id, String theamID) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.THEAM_ID, theamID);
        // Returns how many rows changed, which is 0 when no row has that id.
        return database.update(DatabaseHelper.TABLE_NAME, contentValues, DatabaseHelper._ID + " = " + _id, null);
    }

    public void addRemote(RemoteDetail remoteDetail) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.REMOTE_NAME, remoteDetail.getName());
        contentValue.put(DatabaseHelper.REMOTE_TYPE, remoteDetail.getType());
        database.insert(DatabaseHelper.REMOTE_TABLE, null, contentValue);
    }

    public void addRemote(TwnRemoteDetail remoteDetail) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.REMOTE_NAME, remoteDetail.getName());
        // A TwnRemoteDetail is always stored with the type Tv.
        contentValue.put(DatabaseHelper.REMOTE_TYPE, "Tv");
        database.insert(DatabaseHelper.REMOTE_TABLE, null, contentValue);
    }

    public ArrayList<RemoteDetail> getAllRemote() {
        // select * returns columns in create order, with remote_name at index 0 and remote_type at
        // index 1, so the constructor receives the type first and the name second.
        Cursor cursor = database.rawQuery("select * from REMOTE", null);
        ArrayList<RemoteDetail> remoteDetails = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                remoteDetails.add(new RemoteDetail(cursor.getString(1), cursor.getString(0)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return remoteDetails;

    }

    /**
     * REMOTE has no key, so names can repeat and this returns the type of the first matching row.
     * A matching row must exist, because on an empty result moveToFirst fails and getString
     * throws.
     */
    public String getType(String name) {
        String[] columns = new String[]{DatabaseHelper.REMOTE_NAME,DatabaseHelper.REMOTE_TYPE};
        Cursor cursor = database.query(DatabaseHelper.REMOTE_TABLE, columns, DatabaseHelper.REMOTE_NAME+" = ?", new String[]{name}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        String type = cursor.getString(1);
        cursor.close();
        return type;

    }

    /**
     * Removes every row with that name.
     */
    public void deleteRemote(String name) {
        database.delete(DatabaseHelper.REMOTE_TABLE,DatabaseHelper.REMOTE_NAME+"=?",new String[]{name});
    }
    public void deleteAll() {
        database.execSQL("delete from REMOTE");
    }
}
