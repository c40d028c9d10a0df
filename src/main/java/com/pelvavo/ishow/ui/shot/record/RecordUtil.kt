/*
 * Builds a timestamped .mp4 path in the record directory under external storage, creating that
 * directory first if it is absent; the no-argument form passes a null prefix.
 */
package com.pelvavo.ishow.ui.shot.record

import android.os.Environment
import android.text.TextUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object RecordUtil {
    fun getCustomVideoOutputPath(): String {
        return getCustomVideoOutputPath(null)
    }
    fun getCustomVideoOutputPath(fileNamePrefix: String?): String {
        // The millisecond pattern keeps names distinct unless two calls fall in the same
        // millisecond; the formatter uses the default locale.
        val df = SimpleDateFormat("yyyyMMdd_HHmmssSSS")
        val datetime = df.format(Date(System.currentTimeMillis()))
        val outputDir =
            Environment.getExternalStorageDirectory().toString() + File.separator + RecordProfile.OUTPUT_DIR_NAME
        val dir = File(outputDir)
        if (!dir.exists()) {
            // mkdirs creates every missing path level, and its result is not checked.
            dir.mkdirs()
        }
        // A null or empty prefix yields TXUGC_<timestamp>.mp4; otherwise the prefix sits between
        // TXUGC_ and the timestamp with no separator.
        return if (TextUtils.isEmpty(fileNamePrefix)) {
            outputDir + File.separator + "TXUGC_" + datetime + ".mp4"
        } else outputDir + File.separator + "TXUGC_" + fileNamePrefix + datetime + ".mp4"
    }
}
