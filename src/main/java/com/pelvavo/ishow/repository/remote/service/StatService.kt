/*
 * Declares Retrofit POST endpoints that report usage counts: clicks on merchandise shown in
 * videos, episode plays, and video statistics.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.stat.StatEpisodePlayRequest
import com.pelvavo.ishow.repository.remote.request.stat.StatMerchandiseRequest
import com.pelvavo.ishow.repository.remote.request.stat.StatVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each reply is only BaseResponse; the paths have no leading segment, so they resolve directly
 * under the Retrofit base URL.
 */
interface StatService {
    /**
     * 视频商品 -- 统计 点击量
     */
    @POST("stat_video_merchandise")
    fun statMerchandiseClick(@Body req: StatMerchandiseRequest): Call<BaseResponse>

    /**
     * 短剧 播放量
     */
    @POST("album_report_play")
    fun statEpisodePlay(@Body req: StatEpisodePlayRequest): Call<BaseResponse>

    /**
     * 视频统计
     * stat_video
     */
    @POST("stat_video")
    fun statVideo(@Body req: StatVideoRequest): Call<BaseResponse>
}
