/*
 * Keeps recording drafts in SharedPreferences. The last draft lives under record_last_draft,
 * stored with Gson and reread from storage on every access; its part list grows by one path per
 * saveLastPart and shrinks from the end with deleteLastPart. History drafts live under
 * record_history_draft, stored with fastjson and cached in memory after the first read, with the
 * newest one first. clear removes both keys and the cache.
 */
package com.pelvavo.ishow.repository.local.draft

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.liteav.basic.log.TXCLog

class RecordDraftMgr private constructor(){

    companion object {
        /**
         * Java callers see the getter as instance(); it creates the manager on first access, and
         * the setter is private.
         */
        @get:JvmName("instance")
        var instance: RecordDraftMgr? = null
            get() {
                if (field == null) {
                    field = RecordDraftMgr()
                }
                return field
            }
            private set(value) {
                field = value
            }

        fun getInstance(): RecordDraftMgr? = instance
    }

    private var historyDraftInfo: HistoryDraftInfo? = null
    private val TAG = "RecordDraftMgr"

    fun clear() {
        SharedPrefHelper.remove("record_last_draft")
        SharedPrefHelper.remove("record_history_draft")
        // Dropping the cache makes the next getHistoryDrafts reread storage.
        historyDraftInfo = null
    }

    /**
     * 增量保存草稿
     * @param partPath 路径
     */
    fun saveLastPart(partPath: String?) {
        if (TextUtils.isEmpty(partPath)) {
            return
        }
        // Each call reads, appends and rewrites the stored draft, so two stored parts plus this
        // call leave three.
        var recordDraftInfo = getLastDraftInfo()
        if (recordDraftInfo == null) {
            recordDraftInfo = DraftInfo()
        }
        // RecordPart is an inner class, so each part is created through its draft.
        val part = recordDraftInfo.RecordPart()
        part.path = partPath
        recordDraftInfo.partList.add(part)
        saveLastDraft(recordDraftInfo)
    }

    private fun saveLastDraft(recordDraftInfo: DraftInfo) {
        val string = Gson().toJson(recordDraftInfo)
        SharedPrefHelper.put("record_last_draft", string)
    }

    /**
     * 获取最新的草稿信息
     * @return DraftInfo
     */
    fun getLastDraftInfo(): DraftInfo? {
        // An empty stored string means there is no last draft.
        val string = SharedPrefHelper.getSharedPreference("record_last_draft", "").toString()
        if (TextUtils.isEmpty(string)) {
            return null
        }
        val type = object : TypeToken<DraftInfo>() {
        }.type
        return Gson().fromJson(string, type)
    }

    /**
     * 删除草稿，如果继续录制，需要从头开始
     */
    fun deleteLastRecordDraft() {
        SharedPrefHelper.remove("record_last_draft")
    }

    /**
     * 删除最后一个录制片段
     */
    fun deleteLastPart() {
        val recordDraftInfo = getLastDraftInfo()
        if (recordDraftInfo == null) {
            TXCLog.e(TAG, "recordDraftInfo is null, ignore")
            return
        }
        val partList = recordDraftInfo.partList
        if (partList == null || partList.size == 0) {
            TXCLog.e(TAG, "recordDraftInfo is empty, ignore")
            return
        }
        // Drops the newest part, so parts [a, b, c] become [a, b].
        partList.removeAt(partList.size - 1)
        saveLastDraft(recordDraftInfo)
    }

    /**
     * 添加历史草稿
     * @param info info
     */
    fun addHistoryDraft(info: DraftInfo?) {
        val historyDrafts = getHistoryDrafts()
        // Index 0 puts the newest draft first; a null info is inserted as is.
        historyDrafts.recordDraftInfoList.add(0, info)
        saveHistoryDraft()
    }

    /**
     * 删除草稿
     * @param delInfo DraftInfo
     */
    fun deleteHistoryDraft(delInfo: DraftInfo) {
        val historyDrafts = getHistoryDrafts()
        val recordDraftInfoList = historyDrafts.recordDraftInfoList
        for (i in recordDraftInfoList) {
            // Matches by DraftInfo equality and removes only the first match, breaking before the
            // loop touches the modified list.
            if (i == delInfo) {
                recordDraftInfoList.remove(i)
                break
            }
        }
        // Rewrites storage even when nothing matched.
        saveHistoryDraft()
    }

    /**
     * 编辑历史保存草稿
     */
    private fun saveHistoryDraft() {
        // Writes the cached object, so callers must change the list returned by getHistoryDrafts
        // before this runs.
        val string = JSONObject.toJSONString(getHistoryDrafts())
        SharedPrefHelper.put("record_history_draft", string)
    }

    /**
     * 获取历史草稿
     */
    fun getHistoryDrafts(): HistoryDraftInfo {
        if (historyDraftInfo == null) {
            historyDraftInfo = JSONObject.parseObject(
                SharedPrefHelper.getSharedPreference(
                    "record_history_draft",
                    ""
                ).toString(), HistoryDraftInfo::class.java
            )
            // A null parse result becomes an empty HistoryDraftInfo, so this method never returns
            // null.
            if (historyDraftInfo == null) {
                historyDraftInfo = HistoryDraftInfo()
            }
        }
        return historyDraftInfo!!
    }
}
