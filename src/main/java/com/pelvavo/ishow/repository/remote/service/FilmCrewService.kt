/*
 * Declares Retrofit POST endpoints for film crews and their announcements: app ads and home-page
 * notices or recommended crews; crew create, update, status change, lists, detail and trial
 * invitations; and announcement create, update, detail, check and list. Writes send the whole
 * CrewBean or AnnounceBean as the body and get back only BaseResponse, while reads take small
 * request types such as CrewRequest or AnnounceRequest. Every method returns an unstarted Call
 * that does nothing until executed or enqueued.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.AdListRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.AnnounceRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewListRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewStatusRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.InviteRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.ReceiveInviteRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AdListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceDetailResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewAnnounceListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewDetailResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.NoticeListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 剧组相关
 */
interface FilmCrewService {
    /**
     * 获取广告列表
     */
    @POST("app_ad/get_app_ad_list")
    fun adList(@Body req: AdListRequest): Call<AdListResponse>

    /**
     * 首页最新消息
     */
    @POST("index/get_film_crew_latest_notice_list")
    fun noticeList(@Body req: EmptyRequest): Call<NoticeListResponse>

    /**
     * 首页 推荐剧列表
     */
    @POST("index/get_recommend_film_crew_list")
    fun recommendFilmCrewList(@Body request: CrewListRequest): Call<CrewListResponse>

    /**
     * 剧组信息
     */
    @POST("film_crew/add_film_crew")
    fun addFilmCrew(@Body crewbean: CrewBean): Call<BaseResponse>


    /**
     * Same CrewBean body as addFilmCrew; only the path differs, so the endpoint alone separates
     * create from update.
     */
    @POST("film_crew/update_film_crew")
    fun updateFilmCrew(@Body crewbean: CrewBean): Call<BaseResponse>

    /**
     * Changes status through CrewStatusRequest instead of resending the full CrewBean.
     */
    @POST("film_crew/update_film_crew_status")
    fun updateFilmCrewStatus(@Body req: CrewStatusRequest): Call<BaseResponse>


    /**
     * Paged with BasePageRequest and returns the same CrewListResponse as recommendFilmCrewList,
     * so both lists share one response type.
     */
    @POST("film_crew/get_user_film_crew_list")
    fun userFilmCrewList(@Body request: BasePageRequest): Call<CrewListResponse>

    /**
     * CrewRequest also keys filmCrewDetail and filmCrewAnnounceList, so all three address a crew
     * the same way.
     */
    @POST("film_crew/get_film_crew_actor_list")
    fun filmCrewActorList(@Body req: CrewRequest): Call<CrewActorListResponse>

    @POST("film_crew/get_film_crew_detail_info")
    fun filmCrewDetail(@Body request: CrewRequest): Call<CrewDetailResponse>

    /**
     * Sends a trial invitation; receiveInvite below is its counterpart, taking its own
     * ReceiveInviteRequest.
     */
    @POST("film_crew/send_invite_trial_message")
    fun inviteTrial(@Body request: InviteRequest): Call<BaseResponse>

    @POST("film_crew/receive_invite_trial_message")
    fun receiveInvite(@Body request: ReceiveInviteRequest): Call<BaseResponse>

     /**
     * 公告相关
     */

    @POST("announce/add_announce")
    fun addAnnounce(@Body request: AnnounceBean): Call<BaseResponse>

    /**
     * Takes the full AnnounceBean like addAnnounce; the endpoint alone separates create from
     * update.
     */
    @POST("announce/update_announce")
    fun updateAnnounce(@Body request: AnnounceBean): Call<BaseResponse>

    /**
     * AnnounceRequest also drives checkAnnounce, so both address one announcement the same way.
     */
    @POST("announce/get_announce_detail_info")
    fun announceDetail(@Body request: AnnounceRequest): Call<AnnounceDetailResponse>

    @POST("announce/check_announce_video")
    fun checkAnnounce(@Body request: AnnounceRequest): Call<BaseResponse>

    /**
     * Lists one crew's announcements, keyed by the same CrewRequest as the crew detail call.
     */
    @POST("announce/get_film_crew_announce_list")
    fun filmCrewAnnounceList(@Body req: CrewRequest): Call<CrewAnnounceListResponse>

}
