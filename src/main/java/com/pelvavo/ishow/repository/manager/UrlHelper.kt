/*
 * A singleton cache of H5 page URLs fetched through RepoShow. Creating the instance starts a
 * fetch. A success stores the response and posts H5UrlGotEvent so screens can read the URLs again.
 * A failure retries after three seconds on a background handler while retryCount lasts.
 */
package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.H5UrlResponse
import com.pelvavo.ishow.ui.web.H5UrlGotEvent
import org.greenrobot.eventbus.EventBus

class UrlHelper private constructor(){
    companion object{
        private var urlHelper: UrlHelper? = null

        fun getInstance(): UrlHelper{
            if (urlHelper == null){
                urlHelper = UrlHelper()
            }
            return urlHelper!!
        }

        @get:JvmName("instance")
        val instance: UrlHelper
            get() = getInstance()
    }


    private var urlResponse: H5UrlResponse? = null

    /**
     * One retry budget shared by all fetches and never refilled; once it reaches zero, failures
     * stop retrying, and only calls to getUrlBean send new requests.
     */
    @Volatile
    var retryCount = 3

    @get:JvmName("urlBean")
    val urlBean: H5UrlResponse.UrlBean
        get() = getUrlBean()

    /**
     * Until data arrives this returns an empty UrlBean that callers must handle, and each call
     * made while the cache is empty sends another request, so repeated calls can overlap.
     */
    fun getUrlBean(): H5UrlResponse.UrlBean {
        if (urlResponse != null && urlResponse!!.data != null){
            return urlResponse!!.data!!
        }

        fetchUrls();
        return H5UrlResponse.UrlBean()
    }

    init {
        fetchUrls()
    }

    private fun fetchUrls() {
        RepoShow.getInstance().getH5Urls( object : RepoShow.RequestListener<H5UrlResponse> {
            override fun onSuccess(data: H5UrlResponse) {
                urlResponse = data
                EventBus.getDefault().post(H5UrlGotEvent())
            }

            override fun onFailure(code: Int, msg: String) {
                if (retryCount > 0) {
                    retryCount--
                    ThreadManager.getSubThreadHandler().postDelayed(object : Runnable {

                        override fun run() {
                            fetchUrls()
                        }

                    }, 3 * 1000L)
                }
            }
        })
    }

}
