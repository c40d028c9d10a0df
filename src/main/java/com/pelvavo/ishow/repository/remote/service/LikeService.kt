/*
 * Retrofit interface for like and unlike; both post the same LikeRequest shape and read
 * LikeResponse.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.LikeRequest
import com.pelvavo.ishow.repository.remote.response.LikeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LikeService {
    /**
     * 点赞
     */
    @POST("like/add_like")
    fun like(@Body request: LikeRequest?): Call<LikeResponse>

    /**
     * 取消点赞
     */
    @POST("like/cancel_like")
    fun cancelLike(@Body request: LikeRequest?): Call<LikeResponse>
}
