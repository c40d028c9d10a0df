/*
 * Retrofit interface posting a PublishRequest to publish a video and reading PublishResponse back.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.PublishRequest
import com.pelvavo.ishow.repository.remote.response.PublishResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PublishService {
    /**
     * 发布视频
     */
    @POST("video/publish_video")
    fun publish(@Body request: PublishRequest?): Call<PublishResponse>
}
