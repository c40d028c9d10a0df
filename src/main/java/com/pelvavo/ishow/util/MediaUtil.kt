package com.pelvavo.ishow.util

import android.media.MediaMetadataRetriever

object MediaUtil {

    /**
     * Duration of an audio file in ms, or 0 when it cannot be read.
     */
    fun getMusicDuration(path: String?): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
