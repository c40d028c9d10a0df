/*
 * Declares Retrofit POST endpoints for a user's photo album: adding and deleting images, listing
 * them for viewing, and listing them for management before deletion.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoAddRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoDeleteRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoListRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoListResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoManageListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Viewing uses PhotoListRequest, but the management list takes only BaseUserRequest and returns
 * its own response type; add and delete return only BaseResponse, so lists must be fetched again
 * to show the change.
 */
interface PhotoWallService {
    /**
     * 【我的相冊】添加相冊圖片
     */
    @POST("user_space/add_user_image")
    fun photoAdd(@Body req: PhotoAddRequest): Call<BaseResponse>


    /**
     * 【我的相冊】獲取相冊圖片列表
     */
    @POST("user_space/get_user_image_list")
    fun photoList(@Body req: PhotoListRequest): Call<PhotoListResponse>

    /**
     * 【我的相冊】獲取刪除相冊圖片列表
     */
    @POST("user_space/get_user_image_manage_list")
    fun photoManageList(@Body req: BaseUserRequest): Call<PhotoManageListResponse>

    /**
     * 【我的相冊】刪除相冊圖片
     */
    @POST("user_space/delete_user_image")
    fun photoDelete(@Body req: PhotoDeleteRequest): Call<BaseResponse>

}
