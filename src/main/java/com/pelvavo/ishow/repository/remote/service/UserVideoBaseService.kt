/*
 * Serves several user video lists through one Retrofit method. The path is picked at call time
 * from the companion constants, and every list shares the BaseUserRequest body and the
 * UserVideosResponse shape.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface UserVideoBaseService {
    /**
     * encoded = true keeps the slash in a value such as VIDEO_LIKE literal instead of escaping it
     * as %2F.
     */
    @POST("{video_path}")
    fun userVideos(@Path(value = "video_path", encoded = true) videoPath: String, @Body request: BaseUserRequest): Call<UserVideosResponse>

    companion object {
        const val VIDEO_WORKS = "user_space/get_user_video_list"
        const val VIDEO_LIKE = "user_space/get_user_like_video_list"
        const val VIDEO_COLLECT_VIDEO = "user_space/get_user_collect_video_list"
    }
}
