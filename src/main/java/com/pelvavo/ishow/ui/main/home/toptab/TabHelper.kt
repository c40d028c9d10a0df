/*
 * Supplies the list of home-screen top tabs, preferring a copy saved from the server over a
 * built-in default. fetchRemoteTabs asks RepoShow for the tabs and, on success, stores the whole
 * response as JSON in shared preferences; failures are ignored. getCacheTabs reads that JSON back,
 * falls back to the default when nothing usable is stored, and numbers each tab by its position.
 * The class is reached through an instance created lazily in its companion object.
 */
package com.pelvavo.ishow.ui.main.home.toptab

import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.videos.RecommendTabResponse
import com.pelvavo.ishow.util.LLog
import com.google.gson.Gson

/**
 * Built-in response with two tabs: tabType 1, which is focused, and tabType 2.
 */
private const val DEFAULT_TABS_JSON = "{\n" +
        "    \"errorCode\":0,\n" +
        "    \"message\":\"成功\",\n" +
        "    \"timestamp\":1569380984677,\n" +
        "    \"data\":{\n" +
        "        \"list\":[\n" +
        "            {\n" +
        "                \"tabName\":\"天天剧场\",\n" +
        "                \"tabType\":1,\n" +
        "                \"focused\":true\n" +
        "            },\n" +
        "            {\n" +
        "                \"tabName\":\"随心看\",\n" +
        "                \"tabType\":2,\n" +
        "                \"focused\":false\n" +
        "            }\n" +
        "        ]\n" +
        "    }\n" +
        "}"

class TabHelper {

    /**
     * Same key for the write in fetchRemoteTabs and the read in getCacheTabs.
     */
    private val KEY_TABS = "key_top_tabs"

    companion object {
        private var instance: TabHelper? = null
            /**
             * Creates the TabHelper on first access, so getInstance's !! does not fail.
             */
            @JvmName("instanceOrNew") get() {
                if (field == null) {
                    field = TabHelper()
                }
                return field
            }

        fun getInstance() = instance!!
    }

    fun fetchRemoteTabs() {
        RepoShow.getInstance().fetchTopTabs(object : RepoShow.RequestListener<RecommendTabResponse> {
            override fun onSuccess(data: RecommendTabResponse) {
                // Written with Gson but read back with fastjson in getCacheTabs, so the stored
                // field names must suit both.
                val json = Gson().toJson(data)
                SharedPrefHelper.put(KEY_TABS, json)
            }

            override fun onFailure(code: Int, msg: String) {
            }
        })
    }

    fun getCacheTabs(): ArrayList<RecommendTabResponse.TabBean> {
        var tabs: ArrayList<RecommendTabResponse.TabBean>? = null
        // When nothing has been stored yet, the default JSON is returned and parsed here.
        val json = SharedPrefHelper.getSharedPreference(KEY_TABS, DEFAULT_TABS_JSON)
        if (json != null) {
            log("getCacheTabs() \n $json")
            val cacheData: RecommendTabResponse =
                    JSONObject.parseObject(json.toString(), RecommendTabResponse::class.java)
            tabs = cacheData.data?.list
        }

        // A stored response whose list is null or empty gives size 0, so the default is parsed
        // instead and yields its two tabs.
        if (tabs?.size ?: 0 == 0) {
            val defaultData = JSONObject.parseObject(DEFAULT_TABS_JSON, RecommendTabResponse::class.java)
            tabs = defaultData?.data?.list
        }

        if (tabs?.size ?: 0 > 0) {
            // tabIndex follows list order, so the default tabs get 0 and 1.
            tabs!!.forEachIndexed { index, tabBean ->
                tabBean.tabIndex = index
            }
        }

        // An empty list is returned only if even the default yields no tabs.
        return tabs ?: ArrayList()
    }

    private fun log(msg: String) {
        LLog.d("TabHelper", msg)
    }
}
