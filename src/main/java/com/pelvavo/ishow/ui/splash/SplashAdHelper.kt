/*
 * Fetches splash and banner ad data from remote repositories and keeps it for the launch screen.
 * The splash response is stored as JSON in shared preferences under one key and parsed back on
 * demand. The banner list is held only in memory on the shared instance, so it lasts only as long
 * as the process. A failed request leaves whatever was stored before.
 */
package com.pelvavo.ishow.ui.splash

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.AdListRequest
import com.pelvavo.ishow.repository.remote.response.ad.SplashAdResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AdListResponse

class SplashAdHelper {
    private val KEY_SPLASH_AD = "KeySplashAd"
    fun fetchSplashAd() {
        RepoAd.getInstance()
            .splashAd(object : RepoAd.RequestListener<SplashAdResponse> {
                override fun onSuccess(resp: SplashAdResponse) {
                    // Each successful response overwrites the previously cached ad.
                    val o = JSONObject.toJSON(resp)
                    SharedPrefHelper.put(KEY_SPLASH_AD, o)
                }

                override fun onFailure(code: Int, msg: String) {
                    //do nothing
                }

            })
    }

    /**
     * 获取缓存的启动页
     */
    fun getCachedAd(): SplashAdResponse? {
        // When nothing is stored, the empty default makes the emptiness check true, so the method
        // returns null without parsing.
        val splashAdJson =
            SharedPrefHelper.getSharedPreference(
                KEY_SPLASH_AD,
                ""
            ) as String
        return if (!TextUtils.isEmpty(splashAdJson)) {
            JSONObject.parseObject(
                splashAdJson,
                SplashAdResponse::class.java
            )
        } else null
    }

    private var adList: ArrayList<AdListResponse.DataBean.AdBean>? = null
    fun fetchAdList() {
        RepoShow.getInstance()
            .crewAdList(AdListRequest("1"), object : RepoShow.RequestListener<AdListResponse> {
                // The list is replaced only when both the data and its list are non-null;
                // otherwise the previous list stays.
                override fun onSuccess(data: AdListResponse) {
                    val dataBean = data.data
                    dataBean?.list?.let {
                        adList = it
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    //do nothing
                }
            })
    }

    /**
     * Returns null until a fetch has succeeded.
     */
    fun getAdList(): ArrayList<AdListResponse.DataBean.AdBean>? {
        return adList
    }

    companion object {
        private var instance: SplashAdHelper? = null
        /**
         * The instance is created on the first call and reused after that.
         */
        fun getInstance(): SplashAdHelper {
            if (instance == null) {
                instance = SplashAdHelper()
            }
            return instance!!
        }
    }
}
