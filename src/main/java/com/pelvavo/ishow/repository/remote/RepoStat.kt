/*
 * Sends statistics events for videos, episode plays and merchandise clicks to Constants.hostStat,
 * and reports each outcome through a callback listener. The companion creates one instance on the
 * first getInstance call and returns it afterwards. Each stat method enqueues an asynchronous call
 * on the lazily created StatService. Both the response path and the failure path go through doResp
 * and doFail, which turn the outcome into onSuccess or onFailure(code, msg).
 */
package com.pelvavo.ishow.repository.remote

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.request.stat.StatEpisodePlayRequest
import com.pelvavo.ishow.repository.remote.request.stat.StatMerchandiseRequest
import com.pelvavo.ishow.repository.remote.request.stat.StatVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.service.StatService
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import com.pelvavo.ishow.util.log
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepoStat
private constructor(baseUrl: String) {

    companion object {
        private var repo: RepoStat? = null

        /**
         * Renames the getter so that on the JVM it does not clash with getInstance(), which it
         * delegates to.
         */
        @get:JvmName("instance")
        val instance: RepoStat
            get() = getInstance()

        fun getInstance(): RepoStat {
            log("zzwyx_RepoStat", "getInstance()")
            // The first call builds the instance and stores it in repo, and later calls return the
            // stored one.
            return if (repo == null) RepoStat("${Constants.hostStat}/").also {
                repo = it
            } else repo!!
        }
    }

    interface RequestListener<T : BaseResponse> {
        fun onSuccess(data: T)
        fun onFailure(code: Int, msg: String)
    }

    private var retrofit: Retrofit

    // Built on first use by getStatService and kept for later calls.
    private var statService: StatService? = null

    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
                .addInterceptor(EncryptInterceptor())
        val client: OkHttpClient = builder.build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
    }

    // Success needs an HTTP 2xx status, a non-null body and an errorCode of 0 or 200, so HTTP 200
    // with errorCode 401 counts as a failure.
    private fun isSuccess(response: Response<*>) =
            response.isSuccessful  && response.body() is BaseResponse &&
                    ((response.body() as BaseResponse).errorCode ==0 ||
                            (response.body() as BaseResponse).errorCode ==200)

    private fun <T : BaseResponse> doResp(response: Response<T>, listener: RequestListener<T>?) {
        if (isSuccess(response)) {
            // The non-null assertion holds because isSuccess already required the body to be a
            // BaseResponse.
            listener?.onSuccess(response.body()!!)
        } else {
            doFail(response, listener)
        }
    }

    private fun <T : BaseResponse> doFail(response: Response<T>?, listener: RequestListener<T>?) {
        // Without a body, as on a transport failure or an error status whose body Retrofit leaves
        // null, the listener gets code -1 and an empty message; with a body it gets the server's
        // errorCode and message.
        listener?.onFailure(response?.body()?.errorCode ?: -1, response?.body()?.message ?: "")
    }

    private fun getStatService(): StatService {
        if (statService == null) statService = retrofit.create(StatService::class.java)
        return statService!!
    }

    fun statVideo(req: StatVideoRequest, listener: RequestListener<BaseResponse>) {
        getStatService().statVideo(req).enqueue(object : Callback<BaseResponse> {
            // The throwable is dropped, so a network failure reaches the listener only as code -1.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(response, listener)
            }
        })
    }

    fun statEpisodePlay(req: StatEpisodePlayRequest, listener: RequestListener<BaseResponse>?) {
        getStatService().statEpisodePlay(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(response, listener)
            }
        })
    }
    fun statMerchandise(req: StatMerchandiseRequest, listener: RequestListener<BaseResponse>?) {
        getStatService().statMerchandiseClick(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(response, listener)
            }
        })
    }
}
