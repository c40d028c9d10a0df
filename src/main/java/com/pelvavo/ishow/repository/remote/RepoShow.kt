/*
 * Wraps a Retrofit client in one process-wide instance that sends each app API request
 * asynchronously and reports the outcome to a RequestListener. The companion builds the instance
 * on first access from the configured host. init sets up OkHttp with two interceptors and a Gson
 * converter, and lazy getters create and cache one proxy per service interface on first use. Each
 * request method asks a proxy for a Call, enqueues it, and routes Retrofit's onResponse to doResp
 * and its onFailure to doFail. doResp passes the body to onSuccess only when isSuccess accepts it;
 * every other outcome reaches onFailure with a code and a message, and cancelled calls notify
 * nobody.
 */
package com.pelvavo.ishow.repository.remote

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.baselibrary.ImMessageEvent
import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.FollowRequest
import com.pelvavo.ishow.repository.remote.request.LikeRequest
import com.pelvavo.ishow.repository.remote.request.PublishRequest
import com.pelvavo.ishow.repository.remote.request.ReportVideoPlayRequest
import com.pelvavo.ishow.repository.remote.request.UmengTokenRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.coin.CoinAutoWatchRequest
import com.pelvavo.ishow.repository.remote.request.comment.CommentListRequest
import com.pelvavo.ishow.repository.remote.request.comment.CommentRequest
import com.pelvavo.ishow.repository.remote.request.comment.ReplyListRequest
import com.pelvavo.ishow.repository.remote.request.comment.ReplyRequest
import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuAddRequest
import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuListRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeIndexListRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeListGroupRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodePageRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeTopRequest
import com.pelvavo.ishow.repository.remote.request.episode.InteractVideoRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.AdListRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.AnnounceRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewListRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewStatusRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.InviteRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.ReceiveInviteRequest
import com.pelvavo.ishow.repository.remote.request.login.LoginRequest
import com.pelvavo.ishow.repository.remote.request.login.LoginWxRequest
import com.pelvavo.ishow.repository.remote.request.login.VerifyCodeRequest
import com.pelvavo.ishow.repository.remote.request.login.WxBindMobileRequest
import com.pelvavo.ishow.repository.remote.request.mall.MallGoodsDetailRequest
import com.pelvavo.ishow.repository.remote.request.message.MessagePrimaryRequest
import com.pelvavo.ishow.repository.remote.request.message.MessageTypesRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoAddRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoDeleteRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoListRequest
import com.pelvavo.ishow.repository.remote.request.playscript.AddRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.DeleteRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.EditRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.RelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.ScriptRequest
import com.pelvavo.ishow.repository.remote.request.tool.ImageSignRequest
import com.pelvavo.ishow.repository.remote.request.topic.TopicRequest
import com.pelvavo.ishow.repository.remote.request.upgrade.UpgradeRequest
import com.pelvavo.ishow.repository.remote.request.video.VideoListRequest
import com.pelvavo.ishow.repository.remote.request.video.VideoRequest
import com.pelvavo.ishow.repository.remote.request.video.WorkVideoRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipOrderRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultAlipayRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultWechatRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.H5UrlResponse
import com.pelvavo.ishow.repository.remote.response.LikeResponse
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import com.pelvavo.ishow.repository.remote.response.PublishResponse
import com.pelvavo.ishow.repository.remote.response.SignResponse
import com.pelvavo.ishow.repository.remote.response.VideoDetailResponse
import com.pelvavo.ishow.repository.remote.response.VideoListResponse
import com.pelvavo.ishow.repository.remote.response.actorcenter.ActorListResponse
import com.pelvavo.ishow.repository.remote.response.coin.CoinConsumeResponse
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse
import com.pelvavo.ishow.repository.remote.response.comment.CommentListResponse
import com.pelvavo.ishow.repository.remote.response.comment.CommentResponse
import com.pelvavo.ishow.repository.remote.response.comment.ReplyListResponse
import com.pelvavo.ishow.repository.remote.response.comment.ReplyResponse
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuListResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeConfigResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeDetailResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTagResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTopResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeVideoListResposne
import com.pelvavo.ishow.repository.remote.response.episode.InteractVideoListResponse
import com.pelvavo.ishow.repository.remote.response.feeds.FeedsResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AdListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceDetailResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewAnnounceListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewDetailResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewListResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewRecentResp
import com.pelvavo.ishow.repository.remote.response.filmcrew.NoticeListResponse
import com.pelvavo.ishow.repository.remote.response.login.LoginResponse
import com.pelvavo.ishow.repository.remote.response.login.VerifyCodeResponse
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsDetailResponse
import com.pelvavo.ishow.repository.remote.response.mall.MallListResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoListResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoManageListResponse
import com.pelvavo.ishow.repository.remote.response.playscript.PlayScriptListResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayListResposne
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptContentDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptDetailResponse
import com.pelvavo.ishow.repository.remote.response.tool.ImageSignResponse
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.repository.remote.response.upgrade.UpgradeResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserCardResponse
import com.pelvavo.ishow.repository.remote.response.user.UserFansResponse
import com.pelvavo.ishow.repository.remote.response.user.UserFollowResponse
import com.pelvavo.ishow.repository.remote.response.user.UserSignInOptionListResponse
import com.pelvavo.ishow.repository.remote.response.user.UserSignInResponse
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import com.pelvavo.ishow.repository.remote.response.videos.RecommendTabResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderAlipayResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderWechatResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPackageListResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPayResultResponse
import com.pelvavo.ishow.repository.remote.service.ArtistCenterService
import com.pelvavo.ishow.repository.remote.service.CoinService
import com.pelvavo.ishow.repository.remote.service.CollectService
import com.pelvavo.ishow.repository.remote.service.CommentService
import com.pelvavo.ishow.repository.remote.service.DanmakuService
import com.pelvavo.ishow.repository.remote.service.DataCollectService
import com.pelvavo.ishow.repository.remote.service.EpisodeService
import com.pelvavo.ishow.repository.remote.service.FeedsService
import com.pelvavo.ishow.repository.remote.service.FilmCrewService
import com.pelvavo.ishow.repository.remote.service.H5UrlService
import com.pelvavo.ishow.repository.remote.service.ImService
import com.pelvavo.ishow.repository.remote.service.LikeService
import com.pelvavo.ishow.repository.remote.service.LoginService
import com.pelvavo.ishow.repository.remote.service.MallService
import com.pelvavo.ishow.repository.remote.service.MessageService
import com.pelvavo.ishow.repository.remote.service.PhotoWallService
import com.pelvavo.ishow.repository.remote.service.PlayScriptService
import com.pelvavo.ishow.repository.remote.service.PublishService
import com.pelvavo.ishow.repository.remote.service.ReplyService
import com.pelvavo.ishow.repository.remote.service.SignService
import com.pelvavo.ishow.repository.remote.service.ToolService
import com.pelvavo.ishow.repository.remote.service.TopicService
import com.pelvavo.ishow.repository.remote.service.UpgradeService
import com.pelvavo.ishow.repository.remote.service.UserSpaceService
import com.pelvavo.ishow.repository.remote.service.UserVideoBaseService
import com.pelvavo.ishow.repository.remote.service.VideoService
import com.pelvavo.ishow.repository.remote.service.VipService
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepoShow private constructor(baseUrl: String) {
    /**
     * Each nullable service field below starts null and is filled on first use, either by its
     * private getter or, for reportService, imService and h5UrlService, inline in the methods that
     * use it. Once set, a field is reused for the life of this instance.
     */
    private var loginService: LoginService? = null
    /**
     * Built once in init from the constructor's baseUrl. Every service proxy in this class comes
     * from retrofit.create on this object, so all requests share its OkHttp client, interceptors
     * and Gson converter.
     */
    private var retrofit: Retrofit
    private var crewService: FilmCrewService? = null
    private var feedsService: FeedsService? = null
    private var upgradeService: UpgradeService? = null
    private var commentService: CommentService? = null
    private var replyService: ReplyService? = null
    private var likeService: LikeService? = null
    private var userSpaceService: UserSpaceService? = null
    private var messageService: MessageService? = null
    private var collectService: CollectService? = null
    private var vipService: VipService? = null
    private var videoService: VideoService? = null
    private var photoService: PhotoWallService? = null
    private var artistCenterService: ArtistCenterService? = null
    private var playScriptService: PlayScriptService? = null
    private var danmakuService: DanmakuService? = null
    private var episodeService: EpisodeService? = null
    private var coinService: CoinService? = null
    private var mallService: MallService? = null
    private var topicService: TopicService? = null
    /**
     * Shared by reportShare and reportVideoPlayDuration. Each of them creates it if it is still
     * null, so whichever runs first creates the proxy that the other then reuses.
     */
    private var reportService: DataCollectService? = null
    private var imService: ImService? = null
    private var h5UrlService: H5UrlService? = null

    /**
     * Returns the cached VideoService proxy and creates it with retrofit.create on the first call.
     * The !! cannot fail because the field was assigned just above when it was null.
     * fetchRecommendVideos, fetchTopTabs, videoDetail, videoNoInterest and deleteVideo all use it.
     */
    private fun getVideoService(): VideoService {
        if (videoService == null) {
            videoService = retrofit.create(VideoService::class.java)
        }
        return videoService!!
    }

    /**
     * Runs during construction, before any getter can be called, so retrofit is always set when a
     * request method reads it. OkHttp calls application interceptors in the order they are added.
     * Each request therefore passes HeaderInterceptor before EncryptInterceptor, and responses
     * return through them in reverse order.
     */
    init {
        val builder =  OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
                .addInterceptor(EncryptInterceptor())
        val client = builder.build()
        // Retrofit requires the base URL to end with a slash, which is why the companion appends
        // "/" to the host. GsonConverterFactory converts request and response bodies to and from
        // the typed request and response classes.
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
    }

    /**
     * Accepts a response only when the HTTP status is 2xx and the parsed body is a BaseResponse
     * whose errorCode is 0 or 200. For example, HTTP 200 with errorCode 200 passes, HTTP 200 with
     * errorCode 401 fails, and HTTP 500 fails at isSuccessful before the body is looked at. The
     * is-check also rejects a null body, because null is not an instance of BaseResponse.
     */
    private fun <T : BaseResponse> isSuccess(response: Response<T>): Boolean {
        if (response.isSuccessful && response.body() is BaseResponse) {
            val res = response.body() as BaseResponse
            return (res.errorCode == 0 || res.errorCode == 200)
        }
        return false
    }

    /**
     * Shared onResponse handler for every request. T is the parsed body type and C is the call's
     * type; keeping them separate lets one helper serve every Callback. A cancelled call is
     * dropped silently, so a caller that cancelled the Call receives neither callback. Otherwise
     * isSuccess decides between onSuccess and doFail.
     */
    private fun <T: BaseResponse, C> doResp(call: Call<C>, response: Response<T>, listener: RequestListener<T>?) {
        if (call.isCanceled) {
            return
        }
        if (isSuccess(response)) {
            // The !! holds because isSuccess returns true only after checking that body() is a
            // BaseResponse, which rules out null.
            listener?.onSuccess(response.body()!!)
        } else {
            // Non-2xx statuses and 2xx bodies with any other errorCode both arrive here with the
            // real response, so doFail can forward the server's code and message.
            doFail(call, response, listener)
        }
    }

    /**
     * Reports failure with the body's errorCode and message when a body exists. Network errors
     * pass null for response, which gives code -1 and an empty message. Retrofit leaves body()
     * null for non-2xx responses, so an HTTP 404 also yields -1 rather than 404. Retrofit reports
     * a cancellation through onFailure, which is why the cancelled check is repeated here.
     */
    private fun <T: BaseResponse, C> doFail(call: Call<C>, response: Response<T>?, listener: RequestListener<T>?) {
        if (call.isCanceled) {
            return
        }
        // Each value falls back on its own. A 2xx body with errorCode 1003 gives onFailure(1003,
        // its message), and a parsed body whose message is null keeps its code but reports an
        // empty message.
        listener?.onFailure(response?.body()?.errorCode ?: -1, response?.body()?.message ?: "")
    }

    /**
     * Requests the recommended video list through VideoService.getVideoUgcList. The ?. before
     * enqueue means that if the service returns a null Call, nothing is sent and the listener is
     * never called; the same holds for every method here that uses ?. on the Call. A null listener
     * still sends the request, but the result is discarded.
     */
    fun fetchRecommendVideos(request: VideoListRequest, listener: RequestListener<VideoListResponse>?) {
        getVideoService().getVideoUgcList(request)?.enqueue(object : Callback<VideoListResponse> {
            override fun onResponse(call: Call<VideoListResponse>, response: Response<VideoListResponse>) {
                doResp(call, response, listener)

            }

            // The Throwable is not forwarded. The listener only sees code -1 and an empty message,
            // whatever the transport error was.
            override fun onFailure(call: Call<VideoListResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

        })
    }

    /**
     * Loads the top tabs. It takes no parameters and sends a fresh EmptyRequest each time. The
     * callbacks are declared in reverse order here, which has no effect, because Retrofit invokes
     * at most one of them per call.
     */
    fun fetchTopTabs(listener: RequestListener<RecommendTabResponse>?) {
        getVideoService().getTopTabs(EmptyRequest())?.enqueue(object : Callback<RecommendTabResponse> {
            override fun onFailure(call: Call<RecommendTabResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<RecommendTabResponse>, response: Response<RecommendTabResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the EpisodeService proxy. Every episode and interactive-video
     * method below goes through this one proxy.
     */
    private fun getEpisodeService(): EpisodeService {
        if (episodeService == null) {
            episodeService = retrofit.create(EpisodeService::class.java)
        }
        return episodeService!!
    }

    /**
     * Fetches episode groups with an EmptyRequest. The listener is non-null here, but doResp and
     * doFail accept a nullable listener, so the same helpers serve both kinds of signature.
     */
    fun episodeGroups(listener: RequestListener<EpisodeGroupListResponse>) {
        getEpisodeService().episodeGroupList(EmptyRequest())?.enqueue(object : Callback<EpisodeGroupListResponse> {
            override fun onFailure(call: Call<EpisodeGroupListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeGroupListResponse>, response: Response<EpisodeGroupListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the episodes for the group described by EpisodeListGroupRequest. The parsed
     * EpisodeListResposne type is shared with episodeCollectList, episodeIndexList and
     * episodeRecommendList, so one listener type can handle all four lists.
     */
    fun episodeList(req: EpisodeListGroupRequest, listener: RequestListener<EpisodeListResposne>) {
        getEpisodeService().episodeList(req)?.enqueue(object : Callback<EpisodeListResposne> {
            override fun onFailure(call: Call<EpisodeListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeListResposne>, response: Response<EpisodeListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches one episode's detail. EpisodeRequest is also the request type of
     * episodeRecommendList, so the same request object can drive both calls.
     */
    fun episodeDetail(req: EpisodeRequest, listener: RequestListener<EpisodeDetailResponse>) {
        getEpisodeService().episodeDetail(req)?.enqueue(object : Callback<EpisodeDetailResponse> {
            override fun onFailure(call: Call<EpisodeDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeDetailResponse>, response: Response<EpisodeDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Pages through an episode's videos with EpisodePageRequest. Paging state lives in the request
     * object; this class keeps no cursor between calls.
     */
    fun episodeVideoList(req: EpisodePageRequest, listener: RequestListener<EpisodeVideoListResposne>) {
        getEpisodeService().episodeVideoList(req)?.enqueue(object : Callback<EpisodeVideoListResposne> {
            override fun onFailure(call: Call<EpisodeVideoListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeVideoListResposne>, response: Response<EpisodeVideoListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches episode configuration without any caller input. Nothing is cached here, so each call
     * goes to the server again.
     */
    fun episodeConfig(listener: RequestListener<EpisodeConfigResponse>) {
        getEpisodeService().episodeConfig(EmptyRequest())?.enqueue(object : Callback<EpisodeConfigResponse> {
            override fun onFailure(call: Call<EpisodeConfigResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeConfigResponse>, response: Response<EpisodeConfigResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the episode top data with EpisodeTopRequest. As with every method here, onSuccess
     * fires only when isSuccess accepts the body.
     */
    fun episodeTop(req: EpisodeTopRequest, listener: RequestListener<EpisodeTopResponse>) {
        getEpisodeService().episodeTop(req)?.enqueue(object : Callback<EpisodeTopResponse> {
            override fun onFailure(call: Call<EpisodeTopResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeTopResponse>, response: Response<EpisodeTopResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lists interactive videos for the episode in InteractVideoRequest. interactVideoSelect takes
     * the same request type.
     */
    fun interactVideoList(req: InteractVideoRequest, listener: RequestListener<InteractVideoListResponse>) {
        getEpisodeService().interactVideoList(req)?.enqueue(object : Callback<InteractVideoListResponse> {
            override fun onFailure(call: Call<InteractVideoListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<InteractVideoListResponse>, response: Response<InteractVideoListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends an InteractVideoRequest to EpisodeService.interactVideoSelect. The listener receives
     * only a BaseResponse, so success means errorCode 0 or 200, with no payload beyond the code
     * and message.
     */
    fun interactVideoSelect(req: InteractVideoRequest, listener: RequestListener<BaseResponse>) {
        getEpisodeService().interactVideoSelect(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lists collected episodes for the user in BaseUserRequest and returns the same
     * EpisodeListResposne shape as the other episode lists.
     */
    fun episodeCollectList(req: BaseUserRequest, listener: RequestListener<EpisodeListResposne>) {
        getEpisodeService().episodeCollectList(req)?.enqueue(object : Callback<EpisodeListResposne> {
            override fun onFailure(call: Call<EpisodeListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeListResposne>, response: Response<EpisodeListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Loads index tags with an EmptyRequest. This class holds no state between calls, so combining
     * the tags with episodeIndexList is left to the caller.
     */
    fun episodeIndexTagList(listener: RequestListener<EpisodeTagResponse>) {
        getEpisodeService().episodeIndexTagList(EmptyRequest())?.enqueue(object : Callback<EpisodeTagResponse> {
            override fun onFailure(call: Call<EpisodeTagResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeTagResponse>, response: Response<EpisodeTagResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the episode index list for the values carried in EpisodeIndexListRequest.
     */
    fun episodeIndexList(req: EpisodeIndexListRequest, listener: RequestListener<EpisodeListResposne>) {
        getEpisodeService().episodeIndexList(req)?.enqueue(object : Callback<EpisodeListResposne> {
            override fun onFailure(call: Call<EpisodeListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeListResposne>, response: Response<EpisodeListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the recommended episodes for the episode in EpisodeRequest and returns the shared
     * EpisodeListResposne shape.
     */
    fun episodeRecommendList(req: EpisodeRequest, listener: RequestListener<EpisodeListResposne>) {
        getEpisodeService().episodeRecommendList(req)?.enqueue(object : Callback<EpisodeListResposne> {
            override fun onFailure(call: Call<EpisodeListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<EpisodeListResposne>, response: Response<EpisodeListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the DanmakuService proxy that danmakuList and danmakuAdd share.
     */
    private fun getDanmakuService(): DanmakuService {
        if (danmakuService == null) {
            danmakuService = retrofit.create(DanmakuService::class.java)
        }
        return danmakuService!!
    }

    /**
     * Loads danmaku for the target described by DanmakuListRequest.
     */
    fun danmakuList(req: DanmakuListRequest, listener: RequestListener<DanmakuListResponse>) {
        getDanmakuService().danmakuList(req)?.enqueue(object : Callback<DanmakuListResponse> {
            override fun onFailure(call: Call<DanmakuListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<DanmakuListResponse>, response: Response<DanmakuListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Posts a danmaku through DanmakuService.addDanmaku. The listener receives no created item,
     * only the code and message in a BaseResponse.
     */
    fun danmakuAdd(req: DanmakuAddRequest, listener: RequestListener<BaseResponse>) {
        getDanmakuService().addDanmaku(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the PlayScriptService proxy used by the script and relay methods.
     */
    private fun getPlayScriptService(): PlayScriptService {
        if (playScriptService == null) {
            playScriptService = retrofit.create(PlayScriptService::class.java)
        }
        return playScriptService!!
    }

    /**
     * Pages through play scripts using the generic BasePageRequest. scriptRelayList, mallList,
     * userFilmCrewList and feeds use the same request type.
     */
    fun playScriptList(req: BasePageRequest, listener: RequestListener<PlayScriptListResponse>) {
        getPlayScriptService().scriptList(req)?.enqueue(object : Callback<PlayScriptListResponse> {
            override fun onFailure(call: Call<PlayScriptListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<PlayScriptListResponse>, response: Response<PlayScriptListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches script detail. scriptContentDetail takes the same ScriptRequest but calls a
     * different service method and yields a different response type.
     */
    fun scriptDetail(req: ScriptRequest, listener: RequestListener<ScriptDetailResponse>) {
        getPlayScriptService().scriptDetail(req)?.enqueue(object : Callback<ScriptDetailResponse> {
            override fun onFailure(call: Call<ScriptDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<ScriptDetailResponse>, response: Response<ScriptDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches content detail through PlayScriptService.scriptContentDetail.
     */
    fun scriptContentDetail(req: ScriptRequest, listener: RequestListener<ScriptContentDetailResponse>) {
        getPlayScriptService().scriptContentDetail(req)?.enqueue(object : Callback<ScriptContentDetailResponse> {
            override fun onFailure(call: Call<ScriptContentDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<ScriptContentDetailResponse>, response: Response<ScriptContentDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Pages through relays through PlayScriptService.relayList.
     */
    fun scriptRelayList(req: BasePageRequest, listener: RequestListener<RelayListResposne>) {
        getPlayScriptService().relayList(req)?.enqueue(object : Callback<RelayListResposne> {
            override fun onFailure(call: Call<RelayListResposne>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<RelayListResposne>, response: Response<RelayListResposne>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches one relay, identified by RelayRequest.
     */
    fun relayDetail(req: RelayRequest, listener: RequestListener<RelayDetailResponse>) {
        getPlayScriptService().relayDetail(req)?.enqueue(object : Callback<RelayDetailResponse> {
            override fun onFailure(call: Call<RelayDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<RelayDetailResponse>, response: Response<RelayDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Calls PlayScriptService.deleteReplay with a DeleteRelayRequest. Only the code and message
     * come back.
     */
    fun deleteScriptRelay(req: DeleteRelayRequest, listener: RequestListener<BaseResponse>) {
        getPlayScriptService().deleteReplay(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Adds a relay through PlayScriptService.addRelay. The listener sees a bare BaseResponse.
     */
    fun addScriptRelay(req: AddRelayRequest, listener: RequestListener<BaseResponse>) {
        getPlayScriptService().addRelay(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Edits a relay through PlayScriptService.editRelay with the caller's EditRelayRequest.
     */
    fun editScriptRelay(req: EditRelayRequest, listener: RequestListener<BaseResponse>) {
        getPlayScriptService().editRelay(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the VipService proxy that the package-list, free-VIP and payment
     * methods share.
     */
    private fun getVipService(): VipService {
        if (vipService == null) {
            vipService = retrofit.create(VipService::class.java)
        }
        return vipService!!
    }

    /**
     * Lists VIP packages with an EmptyRequest.
     */
    fun vipPackageList(listener: RequestListener<VipPackageListResponse>) {
        getVipService().vipPkgList(EmptyRequest())?.enqueue(object : Callback<VipPackageListResponse> {
            override fun onFailure(call: Call<VipPackageListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VipPackageListResponse>, response: Response<VipPackageListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Calls VipService.freeVip with an EmptyRequest. Nothing from the caller is sent, and only a
     * BaseResponse comes back.
     */
    fun freeVip(listener: RequestListener<BaseResponse>) {
        getVipService().freeVip(EmptyRequest())?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Creates a WeChat order from VipOrderRequest. vipOrderAlipay takes the same request type, but
     * the response types differ, so each payment channel needs its own listener type.
     */
    fun vipOrderWechat(req: VipOrderRequest, listener: RequestListener<VipOrderWechatResponse>) {
        getVipService().vipOrderWechat(req)?.enqueue(object : Callback<VipOrderWechatResponse> {
            override fun onFailure(call: Call<VipOrderWechatResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VipOrderWechatResponse>, response: Response<VipOrderWechatResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Queries a WeChat payment result. It shares VipPayResultResponse with vipPayResultAlipay, so
     * one listener can handle the results of both channels.
     */
    fun vipPayResultWechat(req: VipPayResultWechatRequest, listener: RequestListener<VipPayResultResponse>) {
        getVipService().vipPayResultWechat(req)?.enqueue(object : Callback<VipPayResultResponse> {
            override fun onFailure(call: Call<VipPayResultResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VipPayResultResponse>, response: Response<VipPayResultResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Creates an Alipay order from the same VipOrderRequest shape that the WeChat order uses.
     */
    fun vipOrderAlipay(req: VipOrderRequest, listener: RequestListener<VipOrderAlipayResponse>) {
        getVipService().vipOrderAlipay(req)?.enqueue(object : Callback<VipOrderAlipayResponse> {
            override fun onFailure(call: Call<VipOrderAlipayResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VipOrderAlipayResponse>, response: Response<VipOrderAlipayResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Queries an Alipay payment result through VipService.vipPlayResultAlipay with a
     * VipPayResultAlipayRequest.
     */
    fun vipPayResultAlipay(req: VipPayResultAlipayRequest, listener: RequestListener<VipPayResultResponse>) {
        getVipService().vipPlayResultAlipay(req)?.enqueue(object : Callback<VipPayResultResponse> {
            override fun onFailure(call: Call<VipPayResultResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VipPayResultResponse>, response: Response<VipPayResultResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the UserSpaceService proxy. Besides sign-in and the user profile
     * methods, crewRecent, follow, followCancel, black and blackCancel also go through it.
     */
    private fun getUserSpaceService(): UserSpaceService {
        if (userSpaceService == null) {
            userSpaceService = retrofit.create(UserSpaceService::class.java)
        }
        return userSpaceService!!
    }

    /**
     * Calls UserSpaceService.signIn with an EmptyRequest. Repeated calls are not deduplicated
     * here; each one is sent.
     */
    fun signIn(listener: RequestListener<UserSignInResponse>) {
        getUserSpaceService().signIn(EmptyRequest())?.enqueue(object : Callback<UserSignInResponse> {
            override fun onFailure(call: Call<UserSignInResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<UserSignInResponse>, response: Response<UserSignInResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Loads sign-in options with an EmptyRequest.
     */
    fun signInOptionList(listener: RequestListener<UserSignInOptionListResponse>) {
        getUserSpaceService().signInOptionList(EmptyRequest())?.enqueue(object : Callback<UserSignInOptionListResponse> {
            override fun onFailure(call: Call<UserSignInOptionListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<UserSignInOptionListResponse>, response: Response<UserSignInOptionListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the TopicService proxy, which only topic uses.
     */
    private fun getTopicService(): TopicService {
        if (topicService == null) {
            topicService = retrofit.create(TopicService::class.java)
        }
        return topicService!!
    }

    /**
     * Fetches topics through TopicService.topics with the caller's TopicRequest.
     */
    fun topic(req: TopicRequest, listener: RequestListener<TopicResponse>) {
        getTopicService().topics(req)?.enqueue(object : Callback<TopicResponse> {
            override fun onFailure(call: Call<TopicResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<TopicResponse>, response: Response<TopicResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the MallService proxy used by mallList and mallDetail.
     */
    private fun getMallService(): MallService {
        if (mallService == null) {
            mallService = retrofit.create(MallService::class.java)
        }
        return mallService!!
    }

    /**
     * Pages through mall goods with BasePageRequest.
     */
    fun mallList(req: BasePageRequest, listener: RequestListener<MallListResponse>) {
        getMallService().mallGoodsList(req)?.enqueue(object : Callback<MallListResponse> {
            override fun onFailure(call: Call<MallListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<MallListResponse>, response: Response<MallListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches one mall item's detail from MallGoodsDetailRequest.
     */
    fun mallDetail(req: MallGoodsDetailRequest, listener: RequestListener<MallGoodsDetailResponse>) {
        getMallService().mallGoodsDetail(req)?.enqueue(object : Callback<MallGoodsDetailResponse> {
            override fun onFailure(call: Call<MallGoodsDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<MallGoodsDetailResponse>, response: Response<MallGoodsDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the CoinService proxy that myCoin, consumeCoin and coinAutoWatch
     * share.
     */
    private fun getCoinService(): CoinService {
        if (coinService == null) {
            coinService = retrofit.create(CoinService::class.java)
        }
        return coinService!!
    }

    /**
     * Fetches the coin data with an EmptyRequest.
     */
    fun myCoin(listener: RequestListener<MyCoinResponse>) {
        getCoinService().myCoin(EmptyRequest())?.enqueue(object : Callback<MyCoinResponse> {
            override fun onFailure(call: Call<MyCoinResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<MyCoinResponse>, response: Response<MyCoinResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends the object in BaseObjectRequest to CoinService.consumeCoin and returns
     * CoinConsumeResponse. This class keeps no coin state, so a failed call leaves nothing here to
     * undo.
     */
    fun consumeCoin(req: BaseObjectRequest, listener: RequestListener<CoinConsumeResponse>) {
        getCoinService().consumeCoin(req)?.enqueue(object : Callback<CoinConsumeResponse> {
            override fun onFailure(call: Call<CoinConsumeResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CoinConsumeResponse>, response: Response<CoinConsumeResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends a CoinAutoWatchRequest. The listener only learns whether the errorCode was accepted.
     */
    fun coinAutoWatch(req: CoinAutoWatchRequest, listener: RequestListener<BaseResponse>) {
        getCoinService().coinAutoWatch(req)?.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the FilmCrewService proxy. Unlike most calls above, the crew
     * methods enqueue with a plain dot, so a null Call would throw instead of being skipped.
     */
    private fun getCrewService(): FilmCrewService {
        if (crewService == null) {
            crewService = retrofit.create(FilmCrewService::class.java)
        }
        return crewService!!
    }

    /**
     * Fetches the recommended film crew list for CrewListRequest. It shares CrewListResponse with
     * userFilmCrewList.
     */
    fun recommendFilmCrewList(request: CrewListRequest, listener: RequestListener<CrewListResponse>) {
        getCrewService().recommendFilmCrewList(request).enqueue(object : Callback<CrewListResponse> {
            override fun onFailure(call: Call<CrewListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewListResponse>, response: Response<CrewListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Pages through the user film crew list with BasePageRequest.
     */
    fun userFilmCrewList(request: BasePageRequest, listener: RequestListener<CrewListResponse>) {
        getCrewService().userFilmCrewList(request).enqueue(object : Callback<CrewListResponse> {
            override fun onFailure(call: Call<CrewListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewListResponse>, response: Response<CrewListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches one crew's detail. CrewRequest is also the key for filmCrewActorList and
     * filmCrewAnnounceList.
     */
    fun filmCrewDetail(request: CrewRequest, listener: RequestListener<CrewDetailResponse>) {
        getCrewService().filmCrewDetail(request).enqueue(object : Callback<CrewDetailResponse> {
            override fun onFailure(call: Call<CrewDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewDetailResponse>, response: Response<CrewDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends a CrewBean, a class from the response package, as the request for adding a crew.
     * updateFilmCrew sends the same type.
     */
    fun addFilmCrew(request: CrewBean, listener: RequestListener<BaseResponse>) {
        getCrewService().addFilmCrew(request).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends the edited CrewBean to FilmCrewService.updateFilmCrew.
     */
    fun updateFilmCrew(req: CrewBean, listener: RequestListener<BaseResponse>) {
        getCrewService().updateFilmCrew(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Changes a crew's status with CrewStatusRequest. Success carries only the code and message.
     */
    fun updateCrewStatus(req: CrewStatusRequest, listener: RequestListener<BaseResponse>) {
        getCrewService().updateFilmCrewStatus(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lists the actors of the crew in CrewRequest.
     */
    fun filmCrewActorList(req: CrewRequest, listener: RequestListener<CrewActorListResponse>) {
        getCrewService().filmCrewActorList(req).enqueue(object : Callback<CrewActorListResponse> {
            override fun onFailure(call: Call<CrewActorListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewActorListResponse>, response: Response<CrewActorListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends an InviteRequest through FilmCrewService.inviteTrial.
     */
    fun inviteTrial(req: InviteRequest, listener: RequestListener<BaseResponse>) {
        getCrewService().inviteTrial(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends a ReceiveInviteRequest. The listener receives a bare BaseResponse.
     */
    fun receiveInvite(req: ReceiveInviteRequest, listener: RequestListener<BaseResponse>) {
        getCrewService().receiveInvite(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the crew ad list for AdListRequest through FilmCrewService.adList.
     */
    fun crewAdList(req: AdListRequest, listener: RequestListener<AdListResponse>) {
        getCrewService().adList(req).enqueue(object : Callback<AdListResponse> {
            override fun onFailure(call: Call<AdListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<AdListResponse>, response: Response<AdListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches the notice list with an EmptyRequest.
     */
    fun crewNoticeList(listener: RequestListener<NoticeListResponse>) {
        getCrewService().noticeList(EmptyRequest()).enqueue(object : Callback<NoticeListResponse> {
            override fun onFailure(call: Call<NoticeListResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<NoticeListResponse>, response: Response<NoticeListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lists announcements for the crew in CrewRequest.
     */
    fun filmCrewAnnounceList(req: CrewRequest, listener: RequestListener<CrewAnnounceListResponse>) {
        getCrewService().filmCrewAnnounceList(req).enqueue(object : Callback<CrewAnnounceListResponse> {
            override fun onFailure(call: Call<CrewAnnounceListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewAnnounceListResponse>, response: Response<CrewAnnounceListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Creates an announcement by sending an AnnounceBean. updateAnnounce sends the same bean type.
     */
    fun addAnnounce(bean: AnnounceBean, listener: RequestListener<BaseResponse>) {
        getCrewService().addAnnounce(bean).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends the edited AnnounceBean to FilmCrewService.updateAnnounce.
     */
    fun updateAnnounce(bean: AnnounceBean, listener: RequestListener<BaseResponse>) {
        getCrewService().updateAnnounce(bean).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Fetches one announcement's detail. AnnounceRequest is shared with checkAnnounce.
     */
    fun announceDetail(req: AnnounceRequest, listener: RequestListener<AnnounceDetailResponse>) {
        getCrewService().announceDetail(req).enqueue(object : Callback<AnnounceDetailResponse> {
            override fun onFailure(call: Call<AnnounceDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<AnnounceDetailResponse>, response: Response<AnnounceDetailResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sends an AnnounceRequest to FilmCrewService.checkAnnounce and reports only whether the
     * result was accepted.
     */
    fun checkAnnounce(req: AnnounceRequest, listener: RequestListener<BaseResponse>) {
        getCrewService().checkAnnounce(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Sits among the crew methods but is served by UserSpaceService. It therefore uses
     * getUserSpaceService and follows the ?. null-Call rule instead of using the crew proxy.
     */
    fun crewRecent(req: BaseUserRequest, listener: RequestListener<CrewRecentResp>) {
        getUserSpaceService().crewRecent(req)?.enqueue(object : Callback<CrewRecentResp> {
            override fun onFailure(call: Call<CrewRecentResp>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<CrewRecentResp>, response: Response<CrewRecentResp>) {
                doResp(call, response, listener)
            }

        })
    }

    /**
     * Lazily creates and caches the UpgradeService proxy.
     */
    private fun getUpgradeService(): UpgradeService {
        if (upgradeService == null) {
            upgradeService = retrofit.create(UpgradeService::class.java)
        }
        return upgradeService!!
    }

    /**
     * Requests update version information with the caller's UpgradeRequest. No versions are
     * compared here; the parsed UpgradeResponse is simply forwarded.
     */
    fun getUpdateVersion(req: UpgradeRequest, listener: RequestListener<UpgradeResponse>) {
        getUpgradeService().getUpdateVersion(req).enqueue(object : Callback<UpgradeResponse> {
            override fun onFailure(call: Call<UpgradeResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<UpgradeResponse>, response: Response<UpgradeResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the ArtistCenterService proxy.
     */
    private fun getArtistCenterService(): ArtistCenterService {
        if (artistCenterService == null) {
            artistCenterService = retrofit.create(ArtistCenterService::class.java)
        }
        return artistCenterService!!
    }

    /**
     * Loads the recommended actor list through ArtistCenterService.actorList with an EmptyRequest.
     */
    fun getRecommendActorList(listener: RequestListener<ActorListResponse>) {
        getArtistCenterService().actorList(EmptyRequest()).enqueue(object : Callback<ActorListResponse> {
            override fun onFailure(call: Call<ActorListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<ActorListResponse>, response: Response<ActorListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the FeedsService proxy.
     */
    private fun getFeedsService(): FeedsService {
        if (feedsService == null) {
            feedsService = retrofit.create(FeedsService::class.java)
        }
        return feedsService!!
    }

    /**
     * Pages through feeds with BasePageRequest.
     */
    fun feeds(req: BasePageRequest, listener: RequestListener<FeedsResponse>) {
        getFeedsService().feeds(req).enqueue(object : Callback<FeedsResponse> {
            override fun onFailure(call: Call<FeedsResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<FeedsResponse>, response: Response<FeedsResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the PhotoWallService proxy, which is held in the field named
     * photoService.
     */
    private fun getPhotoWallService(): PhotoWallService {
        if (photoService == null) {
            photoService = retrofit.create(PhotoWallService::class.java)
        }
        return photoService!!
    }

    /**
     * Lists photos for the PhotoListRequest.
     */
    fun photoList(req: PhotoListRequest, listener: RequestListener<PhotoListResponse>) {
        getPhotoWallService().photoList(req).enqueue(object : Callback<PhotoListResponse> {
            override fun onFailure(call: Call<PhotoListResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<PhotoListResponse>, response: Response<PhotoListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Adds a photo through PhotoWallService.photoAdd. Only the code and message come back.
     */
    fun photoAdd(req: PhotoAddRequest, listener: RequestListener<BaseResponse>) {
        getPhotoWallService().photoAdd(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Deletes a photo through PhotoWallService.photoDelete. No updated list is returned, so a
     * caller that shows the wall needs to drop the item itself or call photoList again.
     */
    fun photoDelete(req: PhotoDeleteRequest, listener: RequestListener<BaseResponse>) {
        getPhotoWallService().photoDelete(req).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lists photos for management using a BaseUserRequest, and returns PhotoManageListResponse
     * rather than PhotoListResponse.
     */
    fun photoManageList(req: BaseUserRequest, listener: RequestListener<PhotoManageListResponse>) {
        getPhotoWallService().photoManageList(req).enqueue(object : Callback<PhotoManageListResponse> {
            override fun onFailure(call: Call<PhotoManageListResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<PhotoManageListResponse>, response: Response<PhotoManageListResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Creates a new ToolService proxy on every call instead of caching one, then requests an image
     * signature from ImageSignRequest. Results still go through doResp and doFail.
     */
    fun imageSign(req: ImageSignRequest, listener: RequestListener<ImageSignResponse>) {
        retrofit.create(ToolService::class.java).getImageSign(req).enqueue(object : Callback<ImageSignResponse> {
            override fun onFailure(call: Call<ImageSignResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<ImageSignResponse>, response: Response<ImageSignResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the LoginService proxy for the login, verification-code and token
     * methods.
     */
    private fun getLoginService(): LoginService {
        if (loginService == null) {
            loginService = retrofit.create(LoginService::class.java)
        }
        return loginService!!
    }

    /**
     * The request is nullable in the signature but forced with !!, so passing null throws
     * NullPointerException before anything is sent. The ?. after getLoginService() never
     * short-circuits, because the getter returns a non-null type.
     */
    fun wxBindMobile(request: WxBindMobileRequest?, listener: RequestListener<LoginResponse>?) {
        getLoginService()?.wxBindMobile(request!!)?.enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                doResp(call, response, listener)
            }
        })
    }

    /**
     * Requests a bind-mobile verification code. The let on the non-null service only names it as
     * it, and the listener gets a bare BaseResponse.
     */
    fun getBindMobileVerifyCode(request: VerifyCodeRequest, listener: RequestListener<BaseResponse>) {
        getLoginService()?.let {
            it.getBindMobileVerifyCode(request)?.enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    doFail(call, null, listener)
                }

                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    doResp(call, response, listener)
                }
            })
        }

    }

    /**
     * Logs in with LoginRequest. The listener may be null; in that case the request still runs and
     * its LoginResponse is discarded.
     */
    fun login(request: LoginRequest, listener: RequestListener<LoginResponse>?) {
        getLoginService()?.let {
            it.login(request)?.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    doResp(call, response, listener)
                }

                override fun onFailure(call: Call<LoginResponse>, throwable: Throwable) {
                    doFail(call, null, listener)
                }
            })
        }
    }

    /**
     * Logs in through LoginService.loginWx. loginWx, login and wxBindMobile all report
     * LoginResponse, so one listener type serves all three.
     */
    fun loginWx(request: LoginWxRequest, listener: RequestListener<LoginResponse>?) {
        getLoginService()?.let {
            it.loginWx(request)?.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    doResp(call, response, listener)
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    doFail(call, null, listener)
                }

            })
        }
    }

    /**
     * Requests a verification code through LoginService.verifyCode. Unlike
     * getBindMobileVerifyCode, it returns VerifyCodeResponse rather than a bare BaseResponse.
     */
    fun getVerifyCode(request: VerifyCodeRequest, listener: RequestListener<VerifyCodeResponse>?) {
        getLoginService()?.verifyCode(request)?.enqueue(object : Callback<VerifyCodeResponse> {
            override fun onFailure(call: Call<VerifyCodeResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

            override fun onResponse(call: Call<VerifyCodeResponse>, response: Response<VerifyCodeResponse>) {
                doResp(call, response, listener)
            }

        })
    }

    /**
     * Sends the UmengTokenRequest. Wrapping enqueue in ?.let has the same effect as ?.enqueue:
     * everything is skipped when the Call is null.
     */
    fun updateUmengToken(request: UmengTokenRequest, listener: RequestListener<BaseResponse>?) {
        getLoginService().updateUmengToken(request)?.let {
            it.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    doResp(call, response, listener)
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    doFail(call, null, listener)
                }
            })
        }
    }

    /**
     * Fetches a video's detail with VideoRequest. videoNoInterest and deleteVideo use the same
     * request type.
     */
    fun videoDetail(request: VideoRequest, listener: RequestListener<VideoDetailResponse>) {
        getVideoService().getVideoDetail(request)?.enqueue(object : Callback<VideoDetailResponse> {
            override fun onResponse(call: Call<VideoDetailResponse>, response: Response<VideoDetailResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<VideoDetailResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

        })
    }

    /**
     * Sends VideoRequest to VideoService.noInterest. The listener is optional, so the call can be
     * fired without handling the result.
     */
    fun videoNoInterest(request: VideoRequest, listener: RequestListener<BaseResponse>?) {
        getVideoService().noInterest(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

        })
    }

    /**
     * Sends VideoRequest to VideoService.deleteVideo. With a null listener, the outcome is
     * dropped.
     */
    fun deleteVideo(request: VideoRequest, listener: RequestListener<BaseResponse>?) {
        getVideoService().deleteVideo(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }

        })
    }

    /**
     * Lazily creates and caches the CommentService proxy used by commentList and comment.
     */
    private fun getCommentService(): CommentService {
        if (commentService == null) {
            commentService = retrofit.create(CommentService::class.java)
        }
        return commentService!!
    }

    /**
     * Fetches a comment list through CommentService.getCommentList. Replies are fetched separately
     * through replyList.
     */
    fun commentList(request: CommentListRequest, listener: RequestListener<CommentListResponse>?) {
        getCommentService()?.getCommentList(request)?.enqueue(object : Callback<CommentListResponse> {
            override fun onResponse(call: Call<CommentListResponse>, response: Response<CommentListResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<CommentListResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the ReplyService proxy used by replyList and reply.
     */
    private fun getReplyService(): ReplyService {
        if (replyService == null) {
            replyService = retrofit.create(ReplyService::class.java)
        }
        return replyService!!
    }

    /**
     * Fetches replies. Both the request and the listener may be null, and a null request is passed
     * straight to ReplyService.replyList without any check here.
     */
    fun replyList(request: ReplyListRequest?, listener: RequestListener<ReplyListResponse>?) {
        getReplyService()?.replyList(request)?.enqueue(object : Callback<ReplyListResponse> {
            override fun onResponse(call: Call<ReplyListResponse>, response: Response<ReplyListResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<ReplyListResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Posts a reply. The nullable ReplyRequest is forwarded unchanged, and the listener receives
     * the parsed ReplyResponse.
     */
    fun reply(request: ReplyRequest?, listener: RequestListener<ReplyResponse>) {
        getReplyService()?.reply(request)?.enqueue(object : Callback<ReplyResponse> {
            override fun onResponse(call: Call<ReplyResponse>, response: Response<ReplyResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<ReplyResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the LikeService proxy used by like and likeCancel.
     */
    private fun getLikeService(): LikeService {
        if (likeService == null) {
            likeService = retrofit.create(LikeService::class.java)
        }
        return likeService!!
    }

    /**
     * Sends a like. like and likeCancel both report LikeResponse, so one listener type handles
     * both.
     */
    fun like(request: LikeRequest, listener: RequestListener<LikeResponse>?) {
        getLikeService()?.like(request)?.enqueue(object : Callback<LikeResponse> {
            override fun onResponse(call: Call<LikeResponse>, response: Response<LikeResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<LikeResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls LikeService.cancelLike and forwards the nullable request as is.
     */
    fun likeCancel(request: LikeRequest?, listener: RequestListener<LikeResponse>?) {
        getLikeService()?.cancelLike(request)?.enqueue(object : Callback<LikeResponse> {
            override fun onResponse(call: Call<LikeResponse>, response: Response<LikeResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<LikeResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Posts a comment through CommentService.comment and reports the parsed CommentResponse.
     */
    fun comment(request: CommentRequest?, listener: RequestListener<CommentResponse>) {
        getCommentService()?.comment(request)?.enqueue(object : Callback<CommentResponse> {
            override fun onResponse(call: Call<CommentResponse>, response: Response<CommentResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<CommentResponse>, throwable: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the MessageService proxy.
     */
    private fun getMessageService(): MessageService {
        if (messageService == null) {
            messageService = retrofit.create(MessageService::class.java)
        }
        return messageService!!
    }

    /**
     * Fetches messages through MessageService.messagePrimary. messagesPrimary and messagesTypes
     * share MessageResponse.
     */
    fun messagesPrimary(request: MessagePrimaryRequest?, listener: RequestListener<MessageResponse>) {
        getMessageService()?.messagePrimary(request)?.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Fetches messages for the MessageTypesRequest through MessageService.messageOfType.
     */
    fun messagesTypes(request: MessageTypesRequest?, listener: RequestListener<MessageResponse>) {
        getMessageService()?.messageOfType(request)?.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls UserSpaceService.follow. followCancel takes the same FollowRequest, so one request
     * object can drive both calls.
     */
    fun follow(request: FollowRequest, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.follow(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls UserSpaceService.followCancel with the FollowRequest.
     */
    fun followCancel(request: FollowRequest, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.followCancel(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Lazily creates and caches the CollectService proxy used by collect and collectCancel.
     */
    private fun getCollectService(): CollectService {
        if (collectService == null) {
            collectService = retrofit.create(CollectService::class.java)
        }
        return collectService!!
    }

    /**
     * Sends the BaseObjectRequest to CollectService.collect. Both arguments are nullable and
     * forwarded as is.
     */
    fun collect(request: BaseObjectRequest?, listener: RequestListener<BaseResponse>?) {
        getCollectService()?.collect(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls CollectService.collectCancel with the same BaseObjectRequest shape that collect uses.
     */
    fun collectCancel(request: BaseObjectRequest?, listener: RequestListener<BaseResponse>?) {
        getCollectService()?.collectCancel(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Builds a default BaseObjectRequest itself, so the caller supplies only the listener. A fresh
     * SignService proxy is created on every call.
     */
    fun sign(listener: RequestListener<SignResponse>) {
        val request = BaseObjectRequest()
        retrofit.create(SignService::class.java).sign(request)?.enqueue(object : Callback<SignResponse> {
            override fun onResponse(call: Call<SignResponse>, response: Response<SignResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<SignResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Creates a fresh PublishService proxy on every call and forwards the nullable PublishRequest
     * unchanged.
     */
    fun publish(request: PublishRequest?, listener: RequestListener<PublishResponse>) {
        retrofit.create(PublishService::class.java).publish(request)?.enqueue(object : Callback<PublishResponse> {
            override fun onResponse(call: Call<PublishResponse>, response: Response<PublishResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<PublishResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Fetches basic user information for the user in BaseUserRequest. userBasicUpdate sends the
     * nested UserBasicBean type back to the server.
     */
    fun userBasic(request: BaseUserRequest, listener: RequestListener<UserBasicResponse>) {
        getUserSpaceService()?.userBasic(request)?.enqueue(object : Callback<UserBasicResponse> {
            override fun onResponse(call: Call<UserBasicResponse>, response: Response<UserBasicResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserBasicResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Fetches the user card. userCardUpdate sends the nested UserCardBean type back to the server.
     */
    fun userCard(request: BaseUserRequest, listener: RequestListener<UserCardResponse>) {
        getUserSpaceService()?.userCard(request)?.enqueue(object : Callback<UserCardResponse> {
            override fun onResponse(call: Call<UserCardResponse>, response: Response<UserCardResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserCardResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Creates a fresh UserVideoBaseService proxy and passes path as the service's first argument.
     * path is nullable in the signature but forced with !!, so null throws before the request is
     * sent.
     */
    fun userVideos(path: String?, request: BaseUserRequest, listener: RequestListener<UserVideosResponse>) {
        val service = retrofit.create(UserVideoBaseService::class.java)
        service.userVideos(path!!, request).enqueue(object : Callback<UserVideosResponse> {
            override fun onResponse(call: Call<UserVideosResponse>, response: Response<UserVideosResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserVideosResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })

    }

    /**
     * Fetches work videos from WorkVideoRequest, sharing UserVideosResponse with userVideos.
     */
    fun workVideos(request: WorkVideoRequest, listener: RequestListener<UserVideosResponse>) {
        getUserSpaceService()?.workVideos(request)?.enqueue(object : Callback<UserVideosResponse> {
            override fun onResponse(call: Call<UserVideosResponse>, response: Response<UserVideosResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserVideosResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Fetches the follow list for the user in BaseUserRequest.
     */
    fun userFollow(request: BaseUserRequest, listener: RequestListener<UserFollowResponse>) {
        getUserSpaceService()?.userFollow(request)?.enqueue(object : Callback<UserFollowResponse> {
            override fun onResponse(call: Call<UserFollowResponse>, response: Response<UserFollowResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserFollowResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Fetches the fans list for the user in BaseUserRequest.
     */
    fun userFans(request: BaseUserRequest, listener: RequestListener<UserFansResponse>) {
        getUserSpaceService()?.userFans(request)?.enqueue(object : Callback<UserFansResponse> {
            override fun onResponse(call: Call<UserFansResponse>, response: Response<UserFansResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<UserFansResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Sends a UserBasicResponse.UserBasicBean to UserSpaceService.updateUserBasic. The reply is
     * only a BaseResponse and carries no updated profile.
     */
    fun userBasicUpdate(bean: UserBasicResponse.UserBasicBean, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.updateUserBasic(bean)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Sends a UserCardResponse.UserCardBean through UserSpaceService.updateUserCard and reports a
     * bare BaseResponse.
     */
    fun userCardUpdate(bean: UserCardResponse.UserCardBean, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.updateUserCard(bean)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls UserSpaceService.hate with a BaseUserRequest. blackCancel reverses it through
     * hateRelieve.
     */
    fun black(request: BaseUserRequest, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.hate(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Calls UserSpaceService.hateRelieve with the same BaseUserRequest shape that black uses.
     */
    fun blackCancel(request: BaseUserRequest, listener: RequestListener<BaseResponse>?) {
        getUserSpaceService()?.hateRelieve(request)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Creates reportService inline on first use instead of through a getter, then sends the
     * request through addShare. The !! holds because the field was set just above when it was
     * null.
     */
    fun reportShare(request: BaseObjectRequest?, listener: RequestListener<BaseResponse>?) {
        if (reportService == null) {
            reportService = retrofit.create(DataCollectService::class.java)
        }
        reportService!!.addShare(request).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Reuses or creates the shared reportService and sends the ReportVideoPlayRequest through
     * addVideoPlayDuration. With a null listener, the call is fire-and-forget.
     */
    fun reportVideoPlayDuration(request: ReportVideoPlayRequest?, listener: RequestListener<BaseResponse>?) {
        if (reportService == null) {
            reportService = retrofit.create(DataCollectService::class.java)
        }
        reportService!!.addVideoPlayDuration(request).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Creates imService on first use and passes the ImMessageEvent, a type from the base library,
     * to addImMessage.
     */
    fun imAdd(event: ImMessageEvent?, listener: RequestListener<BaseResponse>?) {
        if (imService == null) {
            imService = retrofit.create(ImService::class.java)
        }
        imService!!.addImMessage(event).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Creates h5UrlService on first use and loads the URLs with an EmptyRequest into
     * H5UrlResponse.
     */
    fun getH5Urls(listener: RequestListener<H5UrlResponse>?) {
        if (h5UrlService == null) {
            h5UrlService = retrofit.create(H5UrlService::class.java)
        }
        h5UrlService!!.getH5Urls(EmptyRequest()).enqueue(object : Callback<H5UrlResponse> {
            override fun onResponse(call: Call<H5UrlResponse>, response: Response<H5UrlResponse>) {
                doResp(call, response, listener)
            }

            override fun onFailure(call: Call<H5UrlResponse>, t: Throwable) {
                doFail(call, null, listener)
            }
        })
    }

    /**
     * Callback contract for every request method. At most one of the two methods runs per call,
     * and none runs for a cancelled call or a null Call. T is bounded by BaseResponse because
     * isSuccess and doFail read errorCode and message from the body.
     */
    interface RequestListener<T : BaseResponse> {
        /**
         * Receives the non-null parsed body, whose errorCode is 0 or 200.
         */
        fun onSuccess(data: T)
        /**
         * code is the body's errorCode, or -1 when there is no body, as for a network error or a
         * non-2xx status. msg is the body's message, or empty when there is none.
         */
        fun onFailure(code: Int, msg: String)
    }

    /**
     * Holds the one shared RepoShow. The constructor is private, so instances come only from here.
     */
    companion object {
        /**
         * Null until instance is first read, then kept for as long as the class stays loaded.
         */
        private var repo: RepoShow? = null

        /**
         * JvmName keeps the Java getter named instance(). The default name getInstance() would
         * clash on the JVM with the explicit getInstance() function below.
         */
        @get:JvmName("instance")
        val instance: RepoShow
            get() {
                // The first access builds the client from Constants.host plus a trailing slash.
                // Later reads return the same object, so a change to the host after that point has
                // no effect here.
                if (repo == null) {
                    repo = RepoShow(Constants.host + "/")
                }
                return repo!!
            }

        /**
         * Function-style accessor that returns the same object as the instance property.
         */
        fun getInstance(): RepoShow = instance
    }
}
