/*
 * Declares one Retrofit endpoint that posts a TopicRequest and returns the thematic index as a
 * Call yielding a TopicResponse.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.topic.TopicRequest
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TopicService {
    @POST("thematic/get_index_thematic")
    fun topics(@Body req: TopicRequest): Call<TopicResponse>
}
