/*
 * Declares one Retrofit POST endpoint that fetches, page by page through BasePageRequest, the
 * video feed of users the current user follows.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.response.feeds.FeedsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedsService {
    /**
     * 获取关注人视频
     */
    @POST("feed/get_follow_user_feed_list")
    fun feeds(@Body request: BasePageRequest): Call<FeedsResponse>
}
