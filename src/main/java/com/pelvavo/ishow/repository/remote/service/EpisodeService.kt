package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeIndexListRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeListGroupRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodePageRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeTopRequest
import com.pelvavo.ishow.repository.remote.request.episode.InteractVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeConfigResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeDetailResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTagResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTopResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeVideoListResposne
import com.pelvavo.ishow.repository.remote.response.episode.InteractVideoListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 播剧，剧集相关
 */
interface EpisodeService {

    /**
     * 剧本单集 -- 进图 单选项
     */
    @POST("album/get_album_index")
    fun episodeIndexTagList(@Body req: EmptyRequest): Call<EpisodeTagResponse>

    /**
     * 剧本单集 -- 进图 单剧 列表
     */
    @POST("album/get_album_index_album_list")
    fun episodeIndexList(@Body req: EpisodeIndexListRequest): Call<EpisodeListResposne>


    /**
     * 剧本单集 -- 精品短剧列表
     */
    @POST("album/get_album_list")
    fun episodeList(@Body req: EpisodeListGroupRequest): Call<EpisodeListResposne>

    /**
     * 剧本单集 -- 精品短剧分类列表
     */
    @POST("album/get_album_group_list")
    fun episodeGroupList(@Body req: EmptyRequest): Call<EpisodeGroupListResponse>

    /**
     * 剧本单个 -- 详情
     */
    @POST("album/get_album_detail")
    fun episodeDetail(@Body req: EpisodeRequest): Call<EpisodeDetailResponse>

    /**
     * 剧本单集 -- 单个详情 -- 相关推荐 列表
     */
    @POST("album/get_recommend_album_list")
    fun episodeRecommendList(@Body req: EpisodeRequest): Call<EpisodeListResposne>

    /**
     * 剧本单集 -- TOP榜单 列表
     */
    @POST("album/get_top_album_list")
    fun episodeTop(@Body req: EpisodeTopRequest): Call<EpisodeTopResponse>

    /**
     * 剧集 配置项
     */
    @POST("album/get_album_config")
    fun episodeConfig(@Body req: EmptyRequest): Call<EpisodeConfigResponse>

    /**
     * 剧集 - 视频列表
     */
    @POST("album/get_album_video_list")
    fun episodeVideoList(@Body req: EpisodePageRequest): Call<EpisodeVideoListResposne>

    /**
     * 用户收藏的剧集列表
     */
    @POST("user_space/get_user_collect_album_list")
    fun episodeCollectList(@Body req: BaseUserRequest): Call<EpisodeListResposne>

    /**
     * 交互视频列表
     */
    @POST("album/get_album_interaction_video_list")
    fun interactVideoList(@Body req: InteractVideoRequest): Call<InteractVideoListResponse>

    /**
     * 专辑交互视频选择提交
     */
    @POST("album/select_album_interaction_video")
    fun interactVideoSelect(@Body req: InteractVideoRequest): Call<BaseResponse>

}
