package com.pelvavo.ishow.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pelvavo.ishow.ShowApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;

/**
 * File helpers. Java, because Java callers use the static forms (FileUtil.writeBitmap) and Kotlin
 * callers pass a lambda for OnWrittenListener.
 */
public class FileUtil {

    public interface OnWrittenListener {
        /**
         * path is the full path of the written file, or null when writing failed.
         */
        void onWritten(String path);
    }

    /**
     * Writes the bitmap (PNG for a ".png" name, JPEG otherwise) into the app's pictures folder
     * and reports the full path, on the calling thread.
     */
    public static void writeBitmap(String fileName, Bitmap bitmap, OnWrittenListener listener) {
        File dir = ShowApplication.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = ShowApplication.application.getFilesDir();
        }
        File file = new File(dir, fileName);
        String path = null;
        if (bitmap != null) {
            Bitmap.CompressFormat format = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(format, 100, out)) {
                    path = file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onWritten(path);
        }
    }

    /**
     * MD5 of the file content as lowercase hex, or null when the file cannot be read.
     */
    public static String getFileMD5(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Total size in bytes of the file or of everything under the folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * A byte count as text, e.g. 1536 gives "1.5KB" and 3145728 gives "3MB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
