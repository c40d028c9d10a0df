/*
 * Opens the app's SQLite database through one lazily built helper, creating the single-column
 * ChatTable that ChatDAO uses.
 */
package com.pelvavo.ishow.repository.local.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvavo.ishow.ShowApplication;

/**
 * DataBaseHelper
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ishow.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "ChatTable";
    private static DataBaseHelper dataBaseHelper;

    public static SQLiteDatabase getDataBase() {
        if (dataBaseHelper == null) {
            dataBaseHelper = new DataBaseHelper();
        }
        // The helper is built on first use with the application context; getReadableDatabase
        // normally returns the same writable database, which ChatDAO also inserts into.
        return dataBaseHelper.getReadableDatabase();
    }

    private DataBaseHelper() {
        super(ShowApplication.Companion.getApplication(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_NAME + " ("
                + "id text primary key)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it, so raising DB_VERSION discards all stored
        // read marks.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
