/*
 * Declares Retrofit POST endpoints for the user's gold coins: reading the balance, setting the
 * auto-watch flag, and deducting coins for an object.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.request.coin.CoinAutoWatchRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.coin.CoinConsumeResponse
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CoinService {
    /**
     * The EmptyRequest body names no account.
     */
    @POST("gold/get_my_gold")
    fun myCoin(@Body req: EmptyRequest): Call<MyCoinResponse>

    /**
     * Only BaseResponse comes back, so the new flag value is not echoed; callers holding a copy
     * must update it themselves.
     */
    @POST("gold/update_auto_watch_flag")
    fun coinAutoWatch(@Body req: CoinAutoWatchRequest): Call<BaseResponse>

    /**
     * Deducts coins on the server, so each execution is a separate charge; a Retrofit Call runs
     * once, and retrying via clone() sends the request again.
     */
    @POST("gold/deduct_gold")
    fun consumeCoin(@Body req: BaseObjectRequest): Call<CoinConsumeResponse>
}
