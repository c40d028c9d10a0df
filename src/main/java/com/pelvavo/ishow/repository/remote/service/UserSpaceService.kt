/*
 * Groups the Retrofit endpoints for a user's space. They cover reading the name card, basic
 * details, fans, follows, work videos and recent film crews; updating card and basic data;
 * following and blocking; and daily sign-in. Every method is a POST with a @Body object and
 * returns a Call, so nothing is sent until the caller executes or enqueues it. Most reads take a
 * BaseUserRequest naming the target user.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.FollowRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.video.WorkVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewRecentResp
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserCardResponse
import com.pelvavo.ishow.repository.remote.response.user.UserFansResponse
import com.pelvavo.ishow.repository.remote.response.user.UserFollowResponse
import com.pelvavo.ishow.repository.remote.response.user.UserSignInOptionListResponse
import com.pelvavo.ishow.repository.remote.response.user.UserSignInResponse
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserSpaceService {

    @POST("user_space/get_user_name_card_detail_info")
    fun userCard(@Body request: BaseUserRequest): Call<UserCardResponse>

    @POST("user_space/get_user_detail_info")
    fun userBasic(@Body request: BaseUserRequest): Call<UserBasicResponse>

    @POST("user_space/get_user_fans_list")
    fun userFans(@Body request: BaseUserRequest): Call<UserFansResponse>

    @POST("user_space/get_user_follow_list")
    fun userFollow(@Body request: BaseUserRequest): Call<UserFollowResponse>

    /**
     * Posts to the same path as UserVideoBaseService.VIDEO_WORKS, but the body is a
     * WorkVideoRequest instead of a BaseUserRequest.
     */
    @POST("user_space/get_user_video_list")
    fun workVideos(@Body request: WorkVideoRequest): Call<UserVideosResponse>

    /**
     * The body is the UserCardBean type nested in UserCardResponse, so a card read through
     * userCard can be edited and posted back; only a BaseResponse status returns.
     */
    @POST("user_space/update_user_name_card_detail_info")
    fun updateUserCard(@Body request: UserCardResponse.UserCardBean): Call<BaseResponse>

    /**
     * Same pattern as updateUserCard, using the bean type that userBasic returns.
     */
    @POST("user_space/update_user_detail_info")
    fun updateUserBasic(@Body request: UserBasicResponse.UserBasicBean): Call<BaseResponse>

    /**
     * follow and followCancel share FollowRequest and differ only in path.
     */
    @POST("user_space/follow_user")
    fun follow(@Body request: FollowRequest): Call<BaseResponse>

    @POST("user_space/cancel_follow_user")
    fun followCancel(@Body request: FollowRequest): Call<BaseResponse>

    /**
     * hate and hateRelieve only need the target user, so they reuse BaseUserRequest.
     */
    @POST("user_space/pull_black_user")
    fun hate(@Body request: BaseUserRequest): Call<BaseResponse>

    @POST("user_space/relieve_pull_black_user")
    fun hateRelieve(@Body request: BaseUserRequest): Call<BaseResponse>

    /**
     * EmptyRequest is sent where a call has no parameters of its own, so these POSTs still carry a
     * body.
     */
    @POST("user_space/sign_in")
    fun signIn(@Body req: EmptyRequest): Call<UserSignInResponse>

    @POST("user_space/get_sign_in_option_list")
    fun signInOptionList(@Body req: EmptyRequest): Call<UserSignInOptionListResponse>

    @POST("user_space/get_user_recent_join_film_crew_list")
    fun crewRecent(@Body request: BaseUserRequest): Call<CrewRecentResp>
}
