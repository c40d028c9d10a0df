package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.repository.remote.response.login.WxAccessTokeResponse
import com.pelvavo.ishow.wxapi.WxManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Client of the WeChat open API (OAuth code to access_token/openid/unionid). When the system
 * property "ishow.host" is set, the requests go to that server instead of baseUrl.
 */
class RetrofitHelper(baseUrl: String) {

    interface WxService {
        @GET("sns/oauth2/access_token")
        fun accessToken(
            @Query("appid") appId: String,
            @Query("secret") secret: String,
            @Query("code") code: String,
            @Query("grant_type") grantType: String
        ): Call<WxAccessTokeResponse>
    }

    interface RequestListener<T> {
        fun onSuccess(data: T)
        fun onFailure(code: Int, msg: String)
    }

    private val wxService: WxService = Retrofit.Builder()
        .baseUrl(System.getProperty("ishow.host")?.let { "$it/" } ?: baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WxService::class.java)

    /**
     * Exchanges the code from WXEntryActivity for the WeChat ids. A non-2xx answer or an empty body
     * reports the HTTP status; a transport error reports -1.
     */
    fun accessToken(code: String, listener: RequestListener<WxAccessTokeResponse>) {
        wxService.accessToken(WxManager.WX_APP_ID, WxManager.WX_APP_SECRET, code, "authorization_code")
            .enqueue(object : Callback<WxAccessTokeResponse> {
                override fun onResponse(call: Call<WxAccessTokeResponse>, response: Response<WxAccessTokeResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<WxAccessTokeResponse>, t: Throwable) {
                    listener.onFailure(-1, t.message ?: "")
                }
            })
    }
}
