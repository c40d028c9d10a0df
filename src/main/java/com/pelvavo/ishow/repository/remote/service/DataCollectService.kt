/*
 * Retrofit interface for reporting shares and video watch time; each returns only the BaseResponse
 * envelope, so a caller learns status and message, nothing more.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.ReportVideoPlayRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DataCollectService {
    /**
     * 上报分享
     */
    @POST("data_collect/add_share")
    fun addShare(@Body request: BaseObjectRequest?): Call<BaseResponse>

    /**
     * 上报视频播放时长
     */
    @POST("data_collect/add_video_play_duration")
    fun addVideoPlayDuration(@Body request: ReportVideoPlayRequest?): Call<BaseResponse>
}
