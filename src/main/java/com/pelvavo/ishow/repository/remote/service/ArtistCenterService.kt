/*
 * Declares one Retrofit POST endpoint that fetches the recommended actor list with an empty
 * request body, returning an unstarted Call.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.response.actorcenter.ActorListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ArtistCenterService {

    /**
     * 获取推荐演员列表
     *
     */
    @POST("actor_center/get_recommend_actor_list")
    fun actorList(@Body req: EmptyRequest): Call<ActorListResponse>
}
