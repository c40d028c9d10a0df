/*
 * Keeps, per episode id code, the last VideoBean saved for it, as a JSON string in an ArrayMap.
 * The map is filled from SharedPreferences on first use and written back in full on each save.
 * Reads parse the stored string back into a VideoBean. Clearing empties both the map and the
 * stored key.
 */
package com.pelvavo.ishow.repository.local

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.LLog

object PrefEpisodeHistoryManager {

    private fun log(msg: String) {
        LLog.d("PrefEpisodeHistoryManager", msg)
    }

    /**
     * Null until the first getEpisodeMap call; clearing leaves it as an empty map rather than
     * null.
     */
    private var episodeMap: ArrayMap<String, String>? = null

    private const val KEY_EPISODE_HISTORY = "KEY_EPISODE_HISTORY"

    /**
     * Parses the stored JSON on the first call; with nothing stored the map starts empty.
     */
    private fun getEpisodeMap(): ArrayMap<String, String>? {
        if (episodeMap == null) {
            val tempMap = ArrayMap<String, String>()
            val episodeHistoryJson =
                SharedPrefHelper.getSharedPreference(KEY_EPISODE_HISTORY, null)
            if (episodeHistoryJson != null) {
                // Every value is kept as its string form, which is the VideoBean JSON written by
                // saveEpisodeHistory.
                val parseObject = JSONObject.parseObject(episodeHistoryJson.toString())
                parseObject?.entries?.forEach { entry ->
                    tempMap.put(entry.key, entry.value.toString())
                }
            }
            episodeMap = tempMap
        }
        return episodeMap
    }

    fun clearEpisodeHistory() {
        // Clears the cached map as well, so later reads do not return entries that are no longer
        // stored.
        getEpisodeMap()?.clear()
        SharedPrefHelper.remove(KEY_EPISODE_HISTORY)
    }

    fun saveEpisodeHistory(episodeIdCode: String, bean: VideoBean) {
        // The whole map is rewritten on each save.
        getEpisodeMap()?.put(episodeIdCode, JSONObject.toJSONString(bean))
        // Stored as one JSON object mapping episode id code to VideoBean JSON text.
        SharedPrefHelper.put(KEY_EPISODE_HISTORY, JSONObject.toJSON(getEpisodeMap()))
    }

    fun loadEpisodeHistory(episodeIdCode: String): VideoBean? {
        // An empty id returns null without loading the map.
        if (TextUtils.isEmpty(episodeIdCode)) {
            return null
        }
        getEpisodeMap()?.let {
            val obj = it[episodeIdCode]
            if (obj != null) {
                return JSONObject.parseObject(obj, VideoBean::class.java)
            }
        }
        return null
    }
}
