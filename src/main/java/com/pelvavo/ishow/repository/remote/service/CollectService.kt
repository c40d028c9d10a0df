/*
 * Retrofit interface for adding and removing a favourite; both calls post a BaseObjectRequest and
 * get only the status envelope back.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CollectService {
    /**
     * 收藏
     */
    @POST("collect/add_collect")
    fun collect(@Body request: BaseObjectRequest?): Call<BaseResponse>

    /**
     * 取消收藏
     */
    @POST("collect/cancel_collect")
    fun collectCancel(@Body request: BaseObjectRequest?): Call<BaseResponse>
}
