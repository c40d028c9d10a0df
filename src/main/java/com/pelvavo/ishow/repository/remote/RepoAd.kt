/*
 * A Retrofit-backed singleton for the ad endpoints (splash ad, coin ad and ad statistics), sent to
 * Constants.hostAd through a client with header and encryption interceptors. Each public method
 * enqueues one call on the lazily created AdService. The outcome goes through doResp or doFail
 * into a RequestListener, so all three methods report results the same way. Success needs an HTTP
 * 2xx and a BaseResponse body whose errorCode is 0 or 200.
 */
package com.pelvavo.ishow.repository.remote

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.ad.CoinAdResponse
import com.pelvavo.ishow.repository.remote.response.ad.SplashAdResponse
import com.pelvavo.ishow.repository.remote.service.AdService
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepoAd private constructor(baseUrl: String) {

    private var retrofit: Retrofit
    private var adService: AdService? = null

    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
                .addInterceptor(EncryptInterceptor())
        val client = builder.build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
    }

    companion object {
        private var repo: RepoAd? = null
        fun getInstance(): RepoAd {
            if (repo == null) {
                // The slash is appended because Retrofit rejects base URLs that do not end in one.
                repo = RepoAd(Constants.hostAd + "/");
            }
            return repo!!
        }
    }

    private fun isSuccess(response: retrofit2.Response<out BaseResponse?>): Boolean {
        // The is-check also rules out a null body, which lets doResp use body()!!. Example: HTTP
        // 200 with errorCode 200 succeeds, HTTP 200 with errorCode 5 fails, and HTTP 500 fails
        // whatever the body holds.
        return response.isSuccessful && response.body() is BaseResponse && ((response.body() as BaseResponse).errorCode == 0 || (response.body() as BaseResponse).errorCode == 200)
    }

    private fun <T : BaseResponse?> doResp(response: retrofit2.Response<T>, listener: RequestListener<T>?) {
        if (isSuccess(response)) {
            listener?.onSuccess(response.body()!!)
        } else {
            doFail(response, listener)
        }
    }

    private fun <T : BaseResponse?> doFail(response: retrofit2.Response<T>?, listener: RequestListener<T>?) {
        // On a network failure response is null, so the listener gets code -1 and an empty
        // message. For a non-2xx reply Retrofit's body() is null, giving the same pair.
        listener?.onFailure(response?.body()?.errorCode ?: -1, response?.body()?.message ?: "")
    }

    /**
     * Created on first use and then reused for every request.
     */
    private fun getAdService(): AdService? {
        if (adService == null) {
            adService = retrofit.create(AdService::class.java)
        }
        return adService
    }

    fun splashAd(listener: RequestListener<SplashAdResponse>) {
        getAdService()?.splashAd(EmptyRequest())?.enqueue(object : Callback<SplashAdResponse> {
            override fun onFailure(call: Call<SplashAdResponse>, t: Throwable) {
                doFail<SplashAdResponse>(null, listener)
            }

            override fun onResponse(call: Call<SplashAdResponse>, response: retrofit2.Response<SplashAdResponse>) {
                doResp(response, listener)
            }

        })
    }

    /**
     * A null listener is accepted here and in coinAd; doResp and doFail then call nothing, so the
     * result is dropped.
     */
    fun stat(req: AdStatRequest, listener: RequestListener<BaseResponse>?) {
        getAdService()?.stat(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: retrofit2.Response<BaseResponse>) {
                doResp(response, listener)
            }

        })
    }

    fun coinAd(req: BaseUserRequest, listener: RequestListener<CoinAdResponse>?) {
        getAdService()?.coinAd(req)?.enqueue(object : Callback<CoinAdResponse> {
            override fun onFailure(call: Call<CoinAdResponse>, t: Throwable) {
                doFail(null, listener)
            }

            override fun onResponse(call: Call<CoinAdResponse>, response: retrofit2.Response<CoinAdResponse>) {
                doResp(response, listener)
            }

        })
    }

    /**
     * onSuccess only receives a body that passed isSuccess; onFailure receives the server's
     * errorCode or -1.
     */
    interface RequestListener<T : BaseResponse?> {
        fun onSuccess(data: T)
        fun onFailure(code: Int, msg: String)
    }
}
