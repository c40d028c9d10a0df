/*
 * Declares Retrofit POST endpoints for ads: fetching the splash-screen ad, fetching the coin ad
 * for a user, and reporting ad statistics.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.ad.CoinAdResponse
import com.pelvavo.ishow.repository.remote.response.ad.SplashAdResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {
    /**
     * Sends an empty request body, so the client passes no parameters for choosing the ad.
     */
    @POST("advertise/get_boot_screen_ad")
    fun splashAd(@Body req: EmptyRequest): Call<SplashAdResponse>

    /**
     * Keyed by BaseUserRequest, so the ad is requested for a user rather than globally.
     */
    @POST("advertise/get_gold_ad")
    fun coinAd(@Body req: BaseUserRequest): Call<CoinAdResponse>

    /**
     * The reply is a plain BaseResponse with no dedicated payload type.
     */
    @POST("statistic/stat_ad")
    fun stat(@Body req: AdStatRequest): Call<BaseResponse>
}
