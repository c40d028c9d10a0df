/*
 * Records which chat ids have been read, one row per id in ChatTable, and answers whether an id is
 * recorded.
 */
package com.pelvavo.ishow.repository.local.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * ChatDAO
 */
public class ChatDAO {

    private SQLiteDatabase db;
    private static ChatDAO chatDAO;

    private ChatDAO() {
    }

    public static ChatDAO getInstance() {
        if (chatDAO == null) {
            chatDAO = new ChatDAO();
        }
        return chatDAO;
    }

    private SQLiteDatabase getDataBase() {
        return DataBaseHelper.getDataBase();
    }

    public void insertRead(String id) {
        SQLiteDatabase dataBase = getDataBase();
        // Insert OR IGNORE leaves an existing id untouched, so marking it twice is harmless; on
        // any exception the transaction is never marked successful and is rolled back.
        dataBase.beginTransaction();
        try {
            dataBase.execSQL("insert OR IGNORE into ChatTable(id) values(?)",
                    new String[]{id});
            dataBase.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            dataBase.endTransaction();
        }
    }

    public boolean queryReadStatus(String id) {
        // Null or empty ids count as unread without touching the database; otherwise the result is
        // true when a row for the id exists.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        Cursor cursor = getDataBase().rawQuery("select * from ChatTable where id=?", new String[]{id});
        boolean moveToFirst = cursor.moveToFirst();
        cursor.close();
        return moveToFirst;
    }

}
