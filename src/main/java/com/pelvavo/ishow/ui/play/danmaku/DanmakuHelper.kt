/*
 * Keeps danmaku lists in memory per video id code, holding at most ten videos in one shared
 * instance. put records the order of arrival in keyList. Once ten keys are held, it drops the
 * oldest key before adding the new one. get returns null both for an unknown key and for an empty
 * list, so callers treat both as a miss.
 */
package com.pelvavo.ishow.ui.play.danmaku

import androidx.collection.ArrayMap
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuBean

/**
 * 弹幕工具类.
 */
class DanmakuHelper {
    private val maxSize = 10
    private val map: ArrayMap<String, java.util.ArrayList<DanmakuBean>> = ArrayMap()
    private val keyList: java.util.ArrayList<String> = java.util.ArrayList(maxSize)

    companion object {
        private var instance: DanmakuHelper? = null
        fun getInstance(): DanmakuHelper {
            if (instance == null) {
                instance = DanmakuHelper()
            }
            return instance!!
        }
    }

    fun get(videoIdCode: String): java.util.ArrayList<DanmakuBean>? {
        val arrayList = map[videoIdCode]
        val size = if (arrayList == null) 0 else arrayList.size
        return if (size > 0) {
            arrayList
        } else {
            null
        }
    }

    fun put(videoIdCode: String, paramList: java.util.ArrayList<DanmakuBean>) {
        if (keyList.size < maxSize) {
            keyList.add(videoIdCode)
            map[videoIdCode] = paramList
        } else {
            // Eviction is first-in-first-out; reading a list through get does not move its key.
            val removeKey = keyList.removeAt(0)
            map.remove(removeKey)
            keyList.add(videoIdCode)
            map[videoIdCode] = paramList
        }
    }
}
