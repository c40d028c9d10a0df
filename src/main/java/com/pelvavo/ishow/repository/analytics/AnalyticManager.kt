/*
 * Reports video-play stats through RepoStat and keeps failed reports in a list, persisted as JSON
 * in SharedPreferences under KEY. The singleton loads that list once when it is built, dropping
 * entries whose playedTime is 0. A failure queues the request unless an entry with the same
 * timestamp is already queued. Each success removes the matching entry and then resends the first
 * queued one, so the queue drains one request at a time after any success.
 */
package com.pelvavo.ishow.repository.analytics

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.repository.remote.RepoStat
import com.pelvavo.ishow.repository.remote.request.stat.StatVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.util.LLog

class AnalyticManager private constructor() {

    private val KEY = "video_play_list"

    companion object {
        private var instance: AnalyticManager? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): AnalyticManager {
            if (instance == null) {
                instance = AnalyticManager()
            }
            return instance!!
        }
    }

    private fun log(msg: String) {
        LLog.d("AnalyticManager", msg)
    }

    /**
     * Declared after KEY because properties initialize in declaration order and load() reads KEY.
     */
    private var list: ArrayList<StatVideoRequest> = load() ?: ArrayList()

    fun stat(req: StatVideoRequest) {
        // Elvis binds tighter than <=, so a null playedTime becomes -1 and is skipped, as is 0.
        if (req.playedTime ?: -1 <= 0) {
            return
        }
        RepoStat.getInstance().statVideo(req, object : RepoStat.RequestListener<BaseResponse> {
            override fun onSuccess(data: BaseResponse) {
                for (i in list) {
                    if (req.timestamp == i.timestamp) {
                        list.remove(i)
                        // The queue is persisted right after the removal, and break stops the loop
                        // over the list just modified.
                        write()
                        break
                    }
                }
                // Chains to the oldest queued report; if that one fails it is already queued, so
                // the chain stops there.
                if (list.size > 0) {
                    val next = list[0]
                    stat(next)
                }
            }

            override fun onFailure(resultCode: Int, message: String) {
                // A failed report is queued and persisted once, so a later success can resend it.
                if (list.none { it.timestamp == req.timestamp }) {
                    list.add(req)
                    write()
                }
            }
        })
    }

    /**
     * Serializes the whole queue and overwrites the stored value.
     */
    private fun write() {
        val string = JSONObject.toJSON(list)
        SharedPrefHelper.put(KEY, string)
    }

    /**
     * Returns null when nothing is stored, so the property falls back to an empty list.
     */
    private fun load(): ArrayList<StatVideoRequest>? {
        val string = SharedPrefHelper.getSharedPreference(KEY, "") as String
        if (!TextUtils.isEmpty(string)) {
            val list = JSONArray.parseArray(string, StatVideoRequest::class.java) as ArrayList<StatVideoRequest>
            // Walks from the end so a removal never shifts an index still to be visited; for
            // example, playedTime [5, 0, 0] leaves [5].
            for (i in list.size - 1 downTo 0) {
                val time = list[i].playedTime
                if (time != null && time == 0) {
                    list.removeAt(i)
                }
            }
            return list
        }
        return null
    }
}
