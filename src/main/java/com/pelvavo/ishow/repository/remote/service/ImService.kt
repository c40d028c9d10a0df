/*
 * Retrofit interface posting an ImMessageEvent as is, so its fields form the request body.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.baselibrary.ImMessageEvent
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ImService {
    /**
     * 上报一条私信
     */
    @POST("im/add_im_message")
    fun addImMessage(@Body event: ImMessageEvent?): Call<BaseResponse>
}
