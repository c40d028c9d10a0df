/*
 * Declares the Retrofit endpoints for the home feed and for single videos. They fetch the
 * recommendation tabs, a list of recommended videos and one video's detail, and they mark a video
 * as not interesting or delete it.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.video.VideoListRequest
import com.pelvavo.ishow.repository.remote.request.video.VideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoDetailResponse
import com.pelvavo.ishow.repository.remote.response.VideoListResponse
import com.pelvavo.ishow.repository.remote.response.videos.RecommendTabResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoService {
    @POST("index/get_recommend_tab_list")
    fun getTopTabs(@Body request: EmptyRequest): Call<RecommendTabResponse>

    /**
     * Unlike getTopTabs, which sends an EmptyRequest, this call takes a VideoListRequest, so the
     * list query carries its own parameters.
     */
    @POST("index/get_recommend_video_list")
    fun getVideoUgcList(@Body request: VideoListRequest): Call<VideoListResponse>

    /**
     * getVideoDetail, noInterest and deleteVideo all take a VideoRequest; only the detail call
     * returns data, and the other two return a BaseResponse status.
     */
    @POST("video/get_video_detail_info")
    fun getVideoDetail(@Body request: VideoRequest): Call<VideoDetailResponse>

    // 视频不感兴趣
    @POST("video/not_interest")
    fun noInterest(@Body request: VideoRequest): Call<BaseResponse>

    // 视频删除
    @POST("video/delete_video")
    fun deleteVideo(@Body request: VideoRequest): Call<BaseResponse>
}
