/*
 * Declares Retrofit POST endpoints for danmaku on an episode: one posts a new danmaku, the other
 * fetches an episode's danmaku list.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuAddRequest
import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuListRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Adding returns only BaseResponse, not the new entry; call danmakuList again to get it.
 */
interface DanmakuService {
    /**
     * 给集数 发弹幕
     */
    @POST("dm/add_dm")
    fun addDanmaku(@Body req: DanmakuAddRequest): Call<BaseResponse>

    /**
     * 获取某一集的弹幕列表
     */
    @POST("dm/get_dm_list")
    fun danmakuList(@Body req: DanmakuListRequest):Call<DanmakuListResponse>
}
