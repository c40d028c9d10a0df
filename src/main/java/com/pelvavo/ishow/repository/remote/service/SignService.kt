/*
 * Retrofit interface fetching a video upload signature; its BaseObjectRequest parameter is
 * non-null, unlike most bodies here.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.SignResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SignService {
    /**
     * 视频上传签名
     */
    @POST("tool/get_video_upload_sign")
    fun sign(@Body request: BaseObjectRequest): Call<SignResponse>
}
