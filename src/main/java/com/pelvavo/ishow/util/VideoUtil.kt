/*
 * Grabs a frame from a video file with MediaMetadataRetriever and saves it as a JPEG through
 * FileUtil.writeBitmap. It then reports the saved path to the caller's listener, or null on any
 * failure.
 */
package com.pelvavo.ishow.util

import android.media.MediaMetadataRetriever

import java.io.IOException

object VideoUtil {

    @Throws(IOException::class)
    fun fetchVideoThumbnail(videoPath: String, listener: FileUtil.OnWrittenListener) {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoPath)
            val preview = media.frameAtTime
            FileUtil.writeBitmap("sample${System.currentTimeMillis()}.jpg", preview, object : FileUtil.OnWrittenListener {
                override fun onWritten(path: String?) {
                    listener.onWritten(path)
                }
            })
        } catch (e: Exception) {
            listener.onWritten(null)
        } finally {
            // Runs on every path, including after the catch.
            media.release()
        }
    }
}
