/*
 * Queries the MediaStore through the application's ContentResolver and turns each row into a
 * LocalFileInfo; findAllVideo() and findAllPicture() share one query that differs only in uri and
 * columns. getImageContentUri() goes the other way, from a file path back to a uri for that
 * picture.
 */
package com.pelvavo.ishow.repository.manager;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.bean.LocalFileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos and pictures from the MediaStore, newest first.
 */
public class LocalFileHelper {

    /**
     * Created on the first getInstance() call; it keeps no state, so each call lists the
     * MediaStore afresh.
     */
    private static LocalFileHelper instance;

    public static LocalFileHelper getInstance() {
        if (null == instance) {
            instance = new LocalFileHelper();
        }
        return instance;
    }

    public ArrayList<LocalFileInfo> findAllVideo() {
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }

    public ArrayList<LocalFileInfo> findAllPicture() {
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }

    /**
     * Files that no longer exist on disk are skipped.
     */
    private ArrayList<LocalFileInfo> query(Uri uri, boolean video) {
        ArrayList<LocalFileInfo> list = new ArrayList<>();
        // Column order matters: the loop reads path, size and duration by position 0, 1 and 2, and
        // only video queries ask for duration.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        Cursor cursor = ShowApplication.Companion.getApplication().getContentResolver()
                .query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the caller then gets an empty list.
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with no path, or whose file is gone, are dropped, so the list can be shorter
            // than the cursor.
            if (path == null || !new File(path).exists()) continue;
            LocalFileInfo info = new LocalFileInfo();
            info.setFilePath(path);
            info.setSize(cursor.getLong(1));
            if (video) info.setDuration(cursor.getLong(2));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    /**
     * The MediaStore uri of the picture at path, or a file uri when the MediaStore does not hold it.
     */
    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Uses the first matching row's _ID, appended to the images uri: id 42 gives the
                // images uri followed by /42.
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return Uri.fromFile(new File(path));
    }
}
