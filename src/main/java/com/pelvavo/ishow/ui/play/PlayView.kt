/*
 * Shows one video in a full-page player. Binding a VideoBean picks a layout style and fills the
 * author, like and comment widgets, and hands the play URL to the single TXVodPlayer that init()
 * builds for this view. Playback goes startPlay or startPlayAndPause, then checkCoin, then
 * internalPlay, with consumeCoin or a coin prompt in between when the video costs coins.
 * resumePlay, pausePlay and stopPlay drive that same player together with the danmaku presenter
 * and the interactive-options view. The flags needPause, playFailed and isCommentOrShareShow, plus
 * style, decide which of these paths a tap or callback takes. Clothes panels switch the player to
 * another clip by matching selected item codes against the bean's clip list.
 */
package com.pelvavo.ishow.ui.play

import android.animation.Animator
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.request.video.VideoRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity
import com.pelvavo.ishow.ui.main.home.video.PlayEvent
import com.pelvavo.ishow.ui.main.home.video.optimize.VideoNotPlayManager
import com.pelvavo.ishow.ui.play.clothes.PanelClothesEvent
import com.pelvavo.ishow.ui.play.danmaku.GoldenDanmakuPresenter
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuInputFragment
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayActivity
import com.pelvavo.ishow.ui.play.single.PlayActivity
import com.pelvavo.ishow.ui.play.widget.InteractOptionView
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.ui.user.coin.CoinConsumeHelper
import com.pelvavo.ishow.ui.user.coin.consume.CoinNotEnoughActivity
import com.pelvavo.ishow.ui.user.coin.prompt.CoinPromptFragment
import com.pelvavo.ishow.ui.user.works.AddOrDeleteVideoEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.view_play.view.*

import org.greenrobot.eventbus.EventBus

class PlayView : ConstraintLayout {
    private var tag = "PlayView"

    /**
     * Built again on every read from the bound video's title. Before bind() the tag reads
     * "PlayView_DEV_null".
     */
    val tag2: String get() = "PlayView_DEV_" + videoBean?.title

    /**
     * The backing field is never read. The getter returns the bound title, or "---null" when no
     * bean or title is bound, so assigning to this property has no effect on what is read.
     */
    var title: String? = null
        get() = videoBean?.title ?: "---null"

    fun log(desc: String) {
        LLog.d(tag2, "$desc\n")
    }

    /**
     * Episode paging context, read only by the fullscreen button inside EpisodePlayActivity. While
     * it is null, fullscreen uses the single-video path.
     */
    private var videoList: ArrayList<VideoBean>? = null
    private var index: Int = 0
    private var pageNo: Int = 1
    private var hasMore: Boolean = false

    /**
     * Stores the references as given and copies nothing, so later changes to list are seen by the
     * fullscreen handoff.
     */
    fun bindEpisodeVideos(list: ArrayList<VideoBean>, index: Int, pageNo: Int, hasMore: Boolean) {
        videoList = list
        this.index = index
        this.pageNo = pageNo
        this.hasMore = hasMore
    }

    /**
     * In interact style this only checks that the hosting context is in the foreground. Every
     * other style also requires the context to be the activity held by ShowApplication's
     * top-activity reference, and logs the activity stack on each read.
     */
    internal val isVisibleToUser_2: Boolean get() {
        
        return if(style == STYLE_INTERACT) {
           
            DisplayUtils.isForeground(context)
        }else {
            val top = ShowApplication.getFirstTopActivity()
            val tmp = context == ShowApplication.getRefTopActivity().get() && DisplayUtils.isForeground(context)
            log("GGGH_isVisibleToUser=$tmp top=$top  2nd=${ShowApplication.getSecondTopActivity()}" )
            ShowApplication.printActivityStack()
            findViewById<ImageView>(R.id.iv_cover).postDelayed({
            },1000)

            tmp
        }
        
    }

    /**
     * All three constructors end in init(), so the layout, presenter, player and click handlers
     * exist before any bind() call. Property initializers such as vodPlayListener and
     * hidePlayInfoHandler run before init().
     */
    constructor(context: Context): super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    internal lateinit var presenter: PlayPresenter

    /**
     * The layout must be inflated first, because the presenter, initPlayerInfo and initClick all
     * touch the synthetic view fields. initPlayerInfo must also run before bind(), since
     * bindPlayerInfo dereferences playerInfo with !!.
     */
    private fun init() {
        inflate(context, R.layout.view_play, this)
        presenter = PlayPresenter(this)

        initPlayerInfo()
        initClick()
        danmakuController = GoldenDanmakuPresenter(danmaku_view, this)
    }

    /**
     * Stops the player, detaches the video view and releases danmaku and both clothes panels.
     * Nothing in this class rebuilds the player afterwards, so call this only when the view is
     * being discarded.
     */
    fun release() {
        log("release()----------- " + this)
        playerInfo?.txVodPlayer?.stopPlay(true)
        video_view.removeVideoView()
        danmakuController?.release()
        clothes_panel_right?.release()
        clothes_panel_left?.release()
        LeakCanaryHelper.watch(this)
    }

    /**
     * Receives follow changes for any user and acts only when the user id matches the bound
     * video's author. It updates the bean first, because setFollowStyle reads hasFollowed from it.
     */
    fun onFollowEvent(event: FollowEvent) {
        if (event.userIdCode == videoBean?.userIdCode) {
            videoBean?.hasFollowed = event.hasFollowed
            setFollowStyle()
        }
    }

    /**
     * The danmaku is scheduled 500 ms after the danmaku view's current time, and only for the
     * bound video. For example, a current time of 12000 ms gives 12500 ms; the trailing -1 is
     * passed through as given.
     */
    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        log("onDanmakuSentEvent()- time=${event.time}  text=${event.content}")
        log("onDanmakuSentEvent() _${event.videoIdCode}_${videoBean?.videoIdCode}")
        if (event.videoIdCode == videoBean?.videoIdCode) {
            danmakuController?.addDanmaku(event.content, danmaku_view.currentTime + 500, event.fontSize, event.color, -1)
            log("onDanmakuSentEvent()-  add")
        }
    }

    /**
     * Only bind() assigns this, so it stays null until the first bind.
     */
    var videoBean: VideoBean? = null
        private set

    /**
     * durationMs goes back to -1 until it is set again, so a drag before then computes -1*50/100 =
     * 0 ms. initStyle runs before the check below because it is what sets hasClothes for this
     * bean.
     */
    fun bind(videoBean: VideoBean) {
        log("bind() videoIdCode=" + videoBean.videoIdCode)
        this.videoBean = videoBean
        this.durationMs = -1
        initStyle()
        bindBasicInfo()
        bindPlayerInfo()
        if (hasClothes) {
            bindClothes()
        }
    }

    /**
     * clothesMap is cleared first so composite selections from the previous video don't enter key
     * generation. With one type only the right panel is bound. With two or more types, the first
     * two go to the left and right panels, and any further types get no panel.
     */
    private fun bindClothes() {

        log("bindClothes()" + videoBean?.clothes)
        clothesMap.clear()

        val clothesBean = videoBean?.clothes ?: return
        val typeList = clothesBean.typeList ?: return
        if (typeList.size == 1) {
            clothes_panel_right.bind(typeList[0], clothesBean.typeMode)
        } else if (typeList.size >= 2) {
            clothes_panel_left.bind(typeList[0], clothesBean.typeMode)
            clothes_panel_right.bind(typeList[1], clothesBean.typeMode)
        }
    }

    /**
     * showPlayButton(false) also hides the not-on-wifi hint. An empty play URL is treated as a
     * deleted video: the cover is hidden and the deleted notice is shown. The author's own videos
     * hide both follow widgets, and other authors' videos get them from setFollowStyle.
     */
    fun bindBasicInfo() {
        showPlayButton(false)
        videoBean?.let {
            it.videoFirstFrameCover?.let { url ->
                ImageHelper.bindImage(iv_cover, url)
            }
            if(TextUtils.isEmpty(it.videoPlayUrl)) {
                showCover(false)
                ll_deleted.visibility = View.VISIBLE
            }else{
                showCover()
                ll_deleted.visibility = View.GONE
            }
            tv_nickname.text = "@" + it.userNickname
            tv_desc.text = it.title
            ImageHelper.bindImage(iv_avatar, it.userAvatar, R.drawable.avatar_default)

            ImageHelper.bindImage(btn_like, if (it.hasLiked) R.drawable.btn_liked else R.drawable.btn_like)

            if (LoginManager.getInstance().userIdCode == it.userIdCode) {
                iv_follow.visibility = View.GONE
                iv_follow_add.visibility = View.GONE
            } else {
                iv_follow.visibility = View.VISIBLE
                setFollowStyle()
            }

            tv_like.text = "" + it.likeNum
            tv_comment.text = "" + it.commentNum
        }
    }

    /**
     * Reads the count from the bound bean. With no bean bound, Kotlin's nullable toString writes
     * "null".
     */
    fun updateCommentNum() {
        tv_comment.text = videoBean?.commentNum.toString()
    }

    /**
     * Set by initStyle on each bind. It gates bindClothes, the fullscreen button and the clothes
     * reset in stopPlay.
     */
    private var hasClothes = false

    /**
     * Layout modes chosen by initStyle. The episode-detail, interact and merchandise values are
     * internal, so code elsewhere in the module can compare style against them.
     */
    private val STYLE_NORMAL = 0
    private val STYLE_AD = 1
    private val STYLE_VIDEO_EPISODE = 2
    internal val STYLE_EPISODE_DETAIL = 3
    internal val STYLE_INTERACT = 4
    internal val STYLE_MERCHANDISE = 5
    internal var style = STYLE_NORMAL

    val LONG_VIDEO_DURATION_MS = 60000

    /**
     * Resets every widget it later toggles, then picks the style. adFlag 1 gives ad. Otherwise an
     * empty play URL gives normal with info and danmaku hidden, and a non-null merchandise list
     * gives merchandise. Failing both, the album id and host activity choose episode-detail,
     * normal or video-episode, and an interactive video hosted in PlayActivity overrides that with
     * interact.
     */
    private fun initStyle() {
        cl_fullscreen.visibility = View.GONE
        sb_video.visibility = View.INVISIBLE
        interact_options_view.visibility = View.GONE

        iv_avatar.visibility = View.VISIBLE
        rl_follow.visibility = View.VISIBLE

        iv_avatar.visibility = View.VISIBLE
        rl_follow.visibility = View.VISIBLE
        btn_like.visibility = View.VISIBLE
        tv_like.visibility = View.VISIBLE
        btn_comment.visibility = View.VISIBLE
        tv_comment.visibility = View.VISIBLE

        btn_more.visibility = View.VISIBLE
        tv_more.visibility = View.VISIBLE

        clothes_panel_left.visibility = View.GONE
        clothes_panel_right.visibility = View.GONE

        // At least one clothes type turns hasClothes on and gives both panels a back-reference to
        // this view. Otherwise the clothes button and label are hidden.
        videoBean?.let {
            if ((it.clothes?.typeList?.size ?: 0) > 0) {
                hasClothes = true
                clothes_panel_left.playView = this
                clothes_panel_right.playView = this
                iv_clothes.visibility = View.VISIBLE
                tv_clothes.visibility = View.VISIBLE
                iv_clothes.setImageResource(R.drawable.clothes)
            }else {
                hasClothes = false
                iv_clothes.visibility = View.GONE
                tv_clothes.visibility = View.GONE
            }
        }

        videoBean?.let {
            if(it.adFlag==1) {
                //广告
                style = STYLE_AD
                cl_danmaku.visibility = View.GONE
                cl_ad_fullscreen.visibility = View.VISIBLE
                cl_ad.visibility = View.VISIBLE
                cl_right.visibility = View.GONE
            }else{
                if(TextUtils.isEmpty(it.videoPlayUrl)) {
                    style = STYLE_NORMAL
                    showPlayInfo(false)
                    cl_danmaku.visibility = View.GONE
                    danmakuController?.showDanmakuView(false)
                }else{
                    // merchandise_view holds this view only through a WeakReference. A null title
                    // or id is passed as an empty string.
                    if (it.merchandiseList != null) {
                        log("STYLE_MERCHANDISE----!!!!!")
                        style = STYLE_MERCHANDISE
                        cl_ad_fullscreen.visibility = View.GONE
                        cl_ad.visibility = View.GONE
                        cl_right.visibility = View.VISIBLE
                        cl_left.visibility = View.GONE
                        merchandise_view.refPlayView = WeakReference(this)
                        merchandise_view.bind(it.title ?: "", it.videoIdCode ?: "", it.merchandiseList!!)
                        merchandise_view.visibility = View.VISIBLE
                        cl_danmaku.visibility = View.GONE
                    } else {
                        cl_left.visibility = View.VISIBLE
                        merchandise_view.visibility = View.GONE
                        cl_danmaku.visibility = View.VISIBLE
                        cl_ad_fullscreen.visibility = View.GONE
                        cl_ad.visibility = View.GONE
                        cl_right.visibility = View.VISIBLE
                        showPlayInfo()
                        // An album id inside EpisodePlayActivity gives episode-detail, hiding
                        // avatar and follow and wiring the episode panel button. No album id gives
                        // normal. An album id in any other host gives video-episode with follow
                        // hidden.
                        if (!TextUtils.isEmpty(it.albumIdCode) && context is EpisodePlayActivity) {
                            style = STYLE_EPISODE_DETAIL
                            iv_avatar.visibility = View.GONE
                            rl_follow.visibility = View.GONE
                            iv_episode.visibility = View.VISIBLE
                            iv_episode.setOnClickListener(ShowEpisodePanelClickListener())
                        } else if (TextUtils.isEmpty(it.albumIdCode)) {
                            style = STYLE_NORMAL
                            rl_follow.visibility = View.VISIBLE
                        } else {
                            style = STYLE_VIDEO_EPISODE
                            rl_follow.visibility = View.GONE
                        }

                        // In MainActivity an interactive video only gets an entry button that
                        // calls presenter.goInteract. In PlayActivity it switches to interact
                        // style and reuses iv_episode as the branch button. In any other host the
                        // style chosen above stays.
                        if(it.isInteractive==true) {
                            //互动视频
                            if(context is MainActivity) {
                                //首页
                                iv_interact.visibility = View.VISIBLE
                                iv_interact.setOnClickListener { presenter.goInteract() }
                                iv_episode.visibility = View.GONE
                            }else{
                                iv_interact.visibility = View.GONE
                                if(context is PlayActivity) {
                                    style = STYLE_INTERACT
                                    iv_avatar.visibility = View.INVISIBLE
                                    rl_follow.visibility = View.INVISIBLE

                                    iv_episode.setImageResource(R.drawable.interact_branch)
                                    iv_episode.visibility = View.VISIBLE
                                    iv_episode.setOnClickListener(InteractClickListener(it, this))
                                }
                            }

                        }else{
                            iv_interact.visibility = View.GONE
                        }

                        // Status 0 uses the reviewing image and 2 the not-passed image. Both show
                        // the banner with a delete button bound to this bean. Any other value
                        // hides the banner.
                        when(it.reviewStatus) {
                            0-> {
                                cl_review.visibility = View.VISIBLE
                                iv_review_status.setImageResource(R.drawable.play_view_reviewing)
                                tv_review_status.text = "您的视频正在审核中，请耐心等候"
                                iv_review_delete.setOnClickListener(DeleteVideoClickListener(it, this))
                            }
                            2-> {
                                cl_review.visibility = View.VISIBLE
                                iv_review_status.setImageResource(R.drawable.play_view_review_not_pass)
                                tv_review_status.text = "视频可能因版权或水印等原因未通过审核"
                                iv_review_delete.setOnClickListener(DeleteVideoClickListener(it, this))
                            }
                            else-> {
                                cl_review.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        // This runs for every style, so after a bind the danmaku icon and view follow the shared
        // switch, even where cl_danmaku was hidden above.
        updateDanmakuSwitchStyle()
    }

    /**
     * Showing the hint also shows the play button. Hiding it leaves the button as it is.
     */
    fun showNotWifiHint(show: Boolean) {
        tv_not_wifi.visibility = if(show) View.VISIBLE else View.GONE
        if(show) {
            btn_play.visibility = View.VISIBLE
        }
    }

    /**
     * Needs a bound bean because of !!. When followed, both widgets are hidden. Otherwise the
     * follow background and the plus badge that followAnimate spins are shown.
     */
    private fun setFollowStyle() {
        if (videoBean!!.hasFollowed) {
            iv_follow.visibility = View.GONE
            iv_follow_add.visibility = View.GONE
        } else {
            iv_follow.visibility = View.VISIBLE
            iv_follow.setImageResource(R.drawable.follow_bg)
            iv_follow_add.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding the button also hides the not-on-wifi hint, so the two disappear together. The
     * visibility checks skip redundant sets.
     */
    internal fun showPlayButton(show: Boolean = true) {
        if(show) {
            if(btn_play.visibility != View.VISIBLE) {
                btn_play.visibility = View.VISIBLE
            }
        }else{
            if(btn_play.visibility == View.VISIBLE) {
                btn_play.visibility = View.GONE
            }
            if(tv_not_wifi.visibility==View.VISIBLE) {
                tv_not_wifi.visibility = View.GONE
            }
        }
    }

    /**
     * The fullscreen button appears only for wider-than-tall video on a bean without clothes. The
     * margin is half the screen width plus half its height, e.g. 1080 x 2340 gives 540 + 1170 =
     * 1710 px.
     */
    internal fun setFullScreenPlayButtonStyle(width: Int, height: Int) {
        log("setFullScreenPlayButtonStyle() w=$width h=$height")
        if(width > height && !hasClothes) {
            log("w>h!!!!!!!!!!!!!!!!!!!!!!")
            cl_fullscreen.visibility = View.VISIBLE
            val verticalMargin = DisplayUtils.getScreenWidthPx(context) / 2 + DisplayUtils.getScreenHeightPx(context) / 2
            val lp = cl_fullscreen.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = verticalMargin
        }else{
            cl_fullscreen.visibility = View.GONE
        }
    }

    /**
     * Pending auto-hide runs are posted on this handler, so removeCallbacksAndMessages(null) in
     * cancelHidePlayInfoDelayed drops all of them at once.
     */
    private val hidePlayInfoHandler = HidePlayInfoHandler(this)
    fun cancelHidePlayInfoDelayed() {
        hidePlayInfoHandler.removeCallbacksAndMessages(null)
    }
    /**
     * Cancels any earlier pending hide first, so repeated taps push the 5 s hide back instead of
     * stacking several.
     */
    fun hidePlayInfoDelayed() {
        cancelHidePlayInfoDelayed()
        hidePlayInfoHandler.postDelayed({showPlayInfo(false)}, 5000)
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the view. The view is held weakly; once it is collected, a message does nothing.
     */
    private class HidePlayInfoHandler(playView: PlayView) : Handler() {
        private val playViewRef: WeakReference<PlayView?> = WeakReference<PlayView?>(playView)
        override fun handleMessage(msg: Message) {
            val playView = playViewRef.get()
            playView?.showPlayInfo(false)
        }

    }

    /**
     * Reported in every HideOrShowOfPlayViewEvent. initPlayerInfo copies it into PlayerInfo.pos
     * during construction, when it is still -1, and later assignments here don't reach pos.
     */
    var position = -1

    /**
     * Toggles only the two shade overlays. Every call posts the event with this view's position,
     * even when the shades were already in that state.
     */
    fun showPlayInfo(show: Boolean= true) {
        if (show) {
            setPlayInfoVisibility(View.VISIBLE)
            EventBus.getDefault().post(HideOrShowOfPlayViewEvent(true, position))
        } else {
            setPlayInfoVisibility(View.GONE)
            EventBus.getDefault().post(HideOrShowOfPlayViewEvent(false, position))
        }
    }

    private fun setPlayInfoVisibility(visibility: Int) {
        view_shade_top.visibility = visibility
        view_shade_bottom.visibility = visibility
    }

    /**
     * Needs a bound bean because of !!. A video with an empty play URL never shows the cover;
     * hiding always works.
     */
    fun showCover(show: Boolean = true) {
        if(show) {
            if(TextUtils.isEmpty(videoBean!!.videoPlayUrl)) {
                return
            }

            if(iv_cover.visibility != View.VISIBLE) {
                iv_cover.visibility = View.VISIBLE
            }
        }else{
            if(iv_cover.visibility != View.GONE) {
                iv_cover.visibility = View.GONE
            }
        }
    }
    private fun showProgressTime(show: Boolean) {
        tv_progress_time.visibility = if(show) View.VISIBLE else View.GONE
    }
    /**
     * Set when the delayed spinner is scheduled and cleared by showLoading(false). The posted
     * runnable checks it, so playback that starts within 2 s suppresses the spinner without
     * removing the callback.
     */
    @Volatile private var showLoadingDelay = false
    private fun showLoadingDelayed() {
        showLoadingDelay = true
        ThreadManager.getMainHandler().postDelayed ({
            if(showLoadingDelay) {
                showLoading()
            }
        }, 2000)
    }

    private var rotateAnimation: RotateAnimation? = null
    /**
     * The rotation is built once and reused. Pivots at 0.5 RELATIVE_TO_SELF spin the icon about
     * its centre, going from 360 to 0 degrees once every 1200 ms until cancel.
     */
    internal fun showLoading(show: Boolean = true) {
        if(show) {
            if(rotateAnimation == null) {
                rotateAnimation = RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1200
                    repeatCount = Animation.INFINITE
                }
            }
            iv_loading.animation = rotateAnimation
            rotateAnimation!!.start()
            iv_loading.visibility = View.VISIBLE
        }else{
            showLoadingDelay = false
            if(iv_loading.visibility == View.VISIBLE) {
                iv_loading.visibility = View.GONE
                rotateAnimation?.cancel()
            }
        }
    }


    fun updateLikeStatus(isLike: Boolean, num: Int) {
        ImageHelper.bindImage(btn_like, if(isLike) R.drawable.btn_liked else R.drawable.btn_like)
        tv_like.text = num.toString()
    }

    /**
     * Spins the plus badge one full turn in 400 ms. FollowAnimatorListener then switches the
     * follow icon to the followed image and hides the badge.
     */
    fun followAnimate() {
        iv_follow_add.animate()
            .rotationBy(360f)
            .setInterpolator(LinearInterpolator())
            .setDuration(400)
            .setListener(FollowAnimatorListener(this))
    }

    /**
     * Created once in init and never cleared. bindPlayerInfo and internalPlay use it with !!.
     */
    internal var playerInfo: PlayerInfo? = null

    /**
     * Only records the URL; the stream starts later in internalPlay, and clothes matching may
     * replace this URL before then.
     */
    private fun bindPlayerInfo() {
        playerInfo!!.playUrl = videoBean!!.videoPlayUrl
    }

    /**
     * danmakuOn is read from GoldenDanmakuPresenter rather than from this instance, so one toggle
     * changes what every PlayView shows the next time it refreshes.
     */
    fun updateDanmakuSwitchStyle() {
        log("updateDanmakuSwitchStyle-------->>>>>>>")
        val danmakuOn: Boolean = GoldenDanmakuPresenter.danmakuOn
        log("updateDanmakuSwitchStyle " + danmakuOn)
        iv_danmaku.setImageResource(if(danmakuOn) R.drawable.danmaku_on else R.drawable.danmaku_off)
        danmakuController?.showDanmakuView(GoldenDanmakuPresenter.danmakuOn)
    }

    internal var danmakuController: GoldenDanmakuPresenter? = null

    var playStateListener: PlayStateListener? = null

    /**
     * Built in a property initializer, so it exists before init() hands it to the player.
     */
    private val vodPlayListener = VodPlayListener(this)

    /**
     * Maps each known negative player event code to a message and falls back to a generic one. It
     * then stops playback, which also reports play stats, and returns to the cover with the play
     * button.
     */
    internal fun onPlayError(event: Int){
        log("onPlayError event=$event")
        val msg: String = when(event) {
             -2301 -> "网络中断"
             -2302-> "获取加速拉流地址失败"
             -2303 -> "文件不存在"
             -2304 -> "h265解码失败"
             -2305 -> "HLS解密key获取失败"
             -2306 -> "获取点播文件信息失败"
             else -> "播放失败"
        }
        stopPlay()
        showLoading(false)
        showCover()
        showPlayButton()

        ToastHelper.toast("event:$event, $msg")
    }

    /**
     * The handlers are wired once per view. They read style, videoBean and playerInfo at click
     * time, so they follow whatever bean was bound last.
     */
    private fun initClick() {
        log("initClick()-----" )
        // iv_clothes below repeats this toggle. Opening shows the right panel, shows the left one
        // only for two or more types, and hides the author and action column. Closing reverses it,
        // and stopPlay repeats the closing branch.
        tv_clothes.setOnClickListener {
            if (clothes_panel_right.visibility != View.VISIBLE) {
                iv_clothes.setImageResource(R.drawable.clothes_selected)
                clothes_panel_right.visibility = View.VISIBLE
                if (videoBean?.clothes?.typeList?.size?:0 > 1) {
                    clothes_panel_left.visibility = View.VISIBLE
                } else {
                    clothes_panel_left.visibility = View.GONE
                }
                iv_avatar.visibility = View.GONE
                rl_follow.visibility = View.GONE
                btn_like.visibility = View.GONE
                tv_like.visibility = View.GONE
                btn_comment.visibility = View.GONE
                tv_comment.visibility = View.GONE
                btn_more.visibility = View.GONE
                tv_more.visibility = View.GONE
            } else {
                iv_clothes.setImageResource(R.drawable.clothes)
                clothes_panel_left.visibility = View.GONE
                clothes_panel_right.visibility = View.GONE
                iv_avatar.visibility = View.VISIBLE
                rl_follow.visibility = View.VISIBLE
                btn_like.visibility = View.VISIBLE
                tv_like.visibility = View.VISIBLE
                btn_comment.visibility = View.VISIBLE
                tv_comment.visibility = View.VISIBLE
                btn_more.visibility = View.VISIBLE
                tv_more.visibility = View.VISIBLE
            }
        }
        iv_clothes.setOnClickListener {
            if (clothes_panel_right.visibility != View.VISIBLE) {
                iv_clothes.setImageResource(R.drawable.clothes_selected)
                clothes_panel_right.visibility = View.VISIBLE
                if (videoBean?.clothes?.typeList?.size?:0 > 1) {
                    clothes_panel_left.visibility = View.VISIBLE
                } else {
                    clothes_panel_left.visibility = View.GONE
                }
                iv_avatar.visibility = View.GONE
                rl_follow.visibility = View.GONE
                btn_like.visibility = View.GONE
                tv_like.visibility = View.GONE
                btn_comment.visibility = View.GONE
                tv_comment.visibility = View.GONE
                btn_more.visibility = View.GONE
                tv_more.visibility = View.GONE
            } else {
                iv_clothes.setImageResource(R.drawable.clothes)
                clothes_panel_left.visibility = View.GONE
                clothes_panel_right.visibility = View.GONE
                iv_avatar.visibility = View.VISIBLE
                rl_follow.visibility = View.VISIBLE
                btn_like.visibility = View.VISIBLE
                tv_like.visibility = View.VISIBLE
                btn_comment.visibility = View.VISIBLE
                tv_comment.visibility = View.VISIBLE
                btn_more.visibility = View.VISIBLE
                tv_more.visibility = View.VISIBLE
            }
        }
        // Does nothing until a bean is bound. Otherwise it records the click through the
        // presenter, then opens the bean's link.
        cl_ad_fullscreen.setOnClickListener {
            if(videoBean!=null) {
                presenter.statClick()

                Router.goWeb(context, videoBean!!.linkUrl)
            }
        }

        // While the interactive options are showing in interact style, cover taps are ignored, so
        // play/pause can't start during the choice.
        iv_cover.setOnClickListener(View.OnClickListener {
            log("cover click------")
            if(style == STYLE_INTERACT && interact_options_view.visibility == View.VISIBLE) {
                log("cover click invalid")
                return@OnClickListener
            }
            log("cover click valid")

            doPlayOrPause()
        })

        // doPlayOrPause hides the button only when it starts playback, so the check below arms the
        // auto-hide only in that case.
        btn_play.setOnClickListener {
            doPlayOrPause()
            if (btn_play.visibility != View.VISIBLE) {
                hidePlayInfoDelayed()
            }
        }

        // A tap with the shades hidden shows the info and arms the 5 s hide. A tap with them shown
        // toggles play or pause; pausing keeps the info up, and resuming re-arms the hide. Taps in
        // interact style are ignored while the options are visible.
        val videoViewPlayClick = OnClickListener {
            log("video view click-----")
            if (style == STYLE_INTERACT) {
                if (interact_options_view.visibility == View.VISIBLE) {
                    return@OnClickListener
                }
                log("video view click----- invalid")
            }
            cl_interact_replay.visibility = View.GONE
            log("video view click----- valid")
            if (view_shade_top.visibility != View.VISIBLE) {
                showPlayInfo()
                hidePlayInfoDelayed()
            } else {
                cancelHidePlayInfoDelayed()

                doPlayOrPause()

                if (btn_play.visibility != View.VISIBLE) {
                    hidePlayInfoDelayed()
                }
            }
        }
        video_view.setOnClickListener(videoViewPlayClick)
        danmakuController?.setOnClickListener (videoViewPlayClick)

        iv_avatar.setOnClickListener {
            presenter.goUser()
        }
        // Cancels the pending auto-hide, then asks the presenter to follow and records the
        // subscribe click.
        rl_follow.setOnClickListener {
            cancelHidePlayInfoDelayed()
            presenter.follow()
            presenter.clickSubscribe()
        }

        val likeClick = View.OnClickListener {
            cancelHidePlayInfoDelayed()
            presenter.doLike()
        }

        btn_like.setOnClickListener(likeClick)
        tv_like.setOnClickListener(likeClick)

        // The flag makes resumePlay return early in interact style until onCommentOrShareDismiss
        // clears it. The interaction countdown is stopped and hidden before pausing.
        val commentClick = View.OnClickListener {
            isCommentOrShareShow = true
            if(style==STYLE_INTERACT) {
                interact_options_view.stopAnimation()
                interact_options_view.visibility = View.INVISIBLE
            }
            pausePlay()
            showPlayButton()
            presenter.showComment()
        }
        btn_comment.setOnClickListener(commentClick)
        tv_comment.setOnClickListener(commentClick)

        val moreClick = View.OnClickListener {
            isCommentOrShareShow = true
            if(style==STYLE_INTERACT) {
                interact_options_view.stopAnimation()
                interact_options_view.visibility = View.INVISIBLE
            }
            showPlayButton()
            pausePlay()
            presenter.showShare()
        }
        btn_more.setOnClickListener(moreClick)
        tv_more.setOnClickListener(moreClick)

        // Does nothing without a player. Inside EpisodePlayActivity with an episode list, the
        // list, index, paging and album id go along, and albumIdCode must be non-null there.
        // Elsewhere only the bound bean is passed. Both paths pass the current playback time.
        cl_fullscreen.setOnClickListener {
            val player = playerInfo?.txVodPlayer
            player?.let {
                if(context is EpisodePlayActivity && videoList != null) {
                    HorizontalPlayActivity.show(context, videoList!!, index, pageNo, hasMore, videoBean!!.albumIdCode!!, it.currentPlaybackTime)
                }else {
                    videoBean?.let {
                        HorizontalPlayActivity.show(context, it, player.currentPlaybackTime)
                    }
                }
            }
        }

        // Progress is a percentage of the clip. While the user drags, the label, player and
        // danmaku follow it directly.
        sb_video.setOnSeekBarChangeListener(object  : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(fromUser) {
                    val player = playerInfo
                    if(player != null) {
                        // Integer milliseconds, e.g. durationMs 90000 at progress 40 gives 36000
                        // ms. The player seek divides by 1000 to get 36.0 s, and the danmaku seeks
                        // to 36000 ms.
                        val progressTime = durationMs * progress / 100
                        tv_progress_time.text = TimeUtil.millsecondToMinuteSecond(progressTime.toLong()) + " / " + TimeUtil.millsecondToMinuteSecond(durationMs.toLong())
                        player.txVodPlayer?.seek(progressTime / 1000f)
                        danmakuController?.seekTo(progressTime.toLong())
                    }
                }
            }
            // Pauses the player, cancels the info hide and hides the info and danmaku bar, and
            // shows the time label for the drag. seekBarDragged stays true until the touch ends.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                log("onStartTrackingTouch() ")

                seekBarDragged = true
                val tmp = playerInfo?.txVodPlayer
                if(tmp != null) {
                    tmp.pause()
                    log("onStartTrackingTouch() pause-------")
                }

                cancelHidePlayInfoDelayed()
                showPlayInfo(false)

                cl_danmaku.visibility = View.GONE

                showProgressTime(true)
            }
            // Shows the spinner and seeks again using the player's own duration, in the same unit
            // seek takes: a duration of 120 at progress 25 seeks to 30. It then resumes, shows the
            // info with the auto-hide and hides the play button.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                log("onStopTrackingTouch()-----------------{")

                showLoading(true)
                seekBarDragged = false
                playerInfo?.txVodPlayer?.let {
                    log("onStopTrackingTouch() player not null")
                    val progress = it.duration * seekBar!!.progress / 100
                    it.seek(progress)
                    it.resume()

                    showPlayInfo()
                    hidePlayInfoDelayed()

                    showPlayButton(false)
                }
                cl_danmaku.visibility = View.VISIBLE
                showProgressTime(false)
                log("onStopTrackingTouch()-----------------}")
            }
        })

        // These two listeners are attached only if cl_danmaku is already visible when initClick
        // runs during init, before any bind.
        if (cl_danmaku.visibility == View.VISIBLE) {
            iv_danmaku.setOnClickListener {
                cancelHidePlayInfoDelayed()
                showPlayInfo(true)

                // Flips the switch shared by all views and shows the info, then restarts the 5 s
                // hide.
                GoldenDanmakuPresenter.danmakuOn = !GoldenDanmakuPresenter.danmakuOn
                updateDanmakuSwitchStyle()

                hidePlayInfoDelayed()
            }
            // Needs a bound video id. Logged-in users get the input fragment after playback
            // pauses; anyone else is sent to login.
            tv_danmaku.setOnClickListener {
                if(videoBean?.videoIdCode !=null) {
                    if (LoginManager.getInstance().isLogined) {
                        pausePlay()
                        DanmakuInputFragment.show(this@PlayView)
                    } else {
                        Router.goLogin()
                    }
                }
            }
        }
    }

    @Volatile internal var needPause = false
    @Volatile internal var playFailed = false
    @Volatile internal var isCommentOrShareShow = false

    fun setNeedPause(needPause: Boolean) {
        this.needPause = needPause
    }

    /**
     * presenter.clickPlay runs before either branch. After a failure, startPlay repeats the coin
     * check and starts the stream from the beginning; otherwise the existing stream resumes.
     */
    private fun doPlayOrPause() {
        val vodPlayer = playerInfo?.txVodPlayer
        if(vodPlayer !=null && vodPlayer.isPlaying) {
            pausePlay()
            showPlayButton()
        }else{
            presenter.clickPlay()

            if(playFailed) {
                startPlay()
            }else{
                resumePlay()
            }
            showPlayButton(false)
        }
    }

    internal var seekBarDragged = false

    /**
     * The flag is cleared before resumePlay so the interact-style guard there lets playback
     * continue.
     */
    fun onCommentOrShareDismiss() {
        isCommentOrShareShow = false
        resumePlay()
    }

    /**
     * Takes milliseconds and seeks the player in seconds, e.g. 4500 becomes 4.5.
     */
    fun seek(timeMs: Float) {
        playerInfo?.txVodPlayer?.seek(timeMs/1000)
    }

    /**
     * Finds the first clip whose typeItemKey equals the key, swaps the player's URL and cover, and
     * restarts through internalPlay, so the coin check is not repeated. Returns false with no clip
     * list or no match, leaving playback unchanged.
     */
    private fun matchClothesVideo(clothesBean: VideoBean.ClothesBean, typeItemKey: String): Boolean {
        clothesBean.typeItemVideoList?.let {
            for (itemVideoListBean in it) {
                if (typeItemKey == itemVideoListBean.typeItemKey) {
                    playerInfo?.playUrl = itemVideoListBean.typeItemVideo?.videoPlayUrl
                    playerInfo?.coverUrl = itemVideoListBean.typeItemVideo?.videoFrontCover
                    internalPlay()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Maps each clothes type id to its selected item code for composite mode. bindClothes clears
     * it on every bind.
     */
    private val clothesMap: MutableMap<Int, String> by lazy { HashMap<Int, String>() }

    /**
     * Composite mode records typeId's pick, then tries each item of every other type as the
     * partner pick. The first combined key that matches a clip plays it and posts a
     * PanelClothesEvent for both types. If no combination matches, the single code is tried and
     * its event carries true. Other modes try only the single code.
     */
    fun playClothesVideo(typeId: Int, typeItemIdCode: String) {
        val clothesBean = videoBean?.clothes ?: return
        if (clothesBean.typeMode == "composite") {
            clothesMap[typeId] = typeItemIdCode
            clothesBean.typeList?.forEach {  type ->
                if(type.type==null || typeId != type.type){
                    type.type?.let { otherTypeId ->
                        type.typeItemList?.forEach {  item ->
                            clothesMap[otherTypeId] = item.typeItemIdCode ?: ""
                            if(matchClothesVideo(clothesBean, generateKeyFromClothesMap())) {
                                EventBus.getDefault().post(PanelClothesEvent(typeId, typeItemIdCode))
                                EventBus.getDefault().post(PanelClothesEvent(otherTypeId, item.typeItemIdCode ?: ""))
                                return
                            }
                        }
                    }
                }
            }
            if(matchClothesVideo(clothesBean, typeItemIdCode)) {
                EventBus.getDefault().post(PanelClothesEvent(typeId, typeItemIdCode, true))
            }
        } else if (matchClothesVideo(clothesBean, typeItemIdCode)) {
            EventBus.getDefault().post(PanelClothesEvent(typeId, typeItemIdCode))
        }
    }

    /**
     * Joins the selected codes in ClothesKeyComparator order, separated by commas, so "a" and "b"
     * give "a,b" and a single code gives just that code.
     */
    private fun generateKeyFromClothesMap(): String {
        val sortedMap = clothesMap.toSortedMap(ClothesKeyComparator)

        val sb = StringBuilder()
        sortedMap.values.forEach {
            sb.append(it).append(",")
        }
        return sb.removeSuffix(",").toString()
    }

    internal fun deleteVideo(videoIdCode: String) {
        // The removal event is posted only after the server reports success; a failure shows a
        // toast and other screens keep the video.
        RepoShow.getInstance().deleteVideo(VideoRequest(videoIdCode), object : RepoShow.RequestListener<BaseResponse> {
            override fun onSuccess(data: BaseResponse) {
                EventBus.getDefault().post(AddOrDeleteVideoEvent(videoIdCode, AddOrDeleteVideoEvent.ACTION_DELETE))
            }

            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("删除失败")
            }
        })
    }

    /**
     * Hides the options and calls onStop on them, which stopPlay and pausePlay also do.
     */
    internal fun cancelInteract() {
        log("cancelInteract() TTT")
        interact_options_view.visibility = View.GONE
        interact_options_view.onStop()
    }

    /**
     * Skipped while the play button is showing. It needs a non-empty option list and a countdown,
     * and covers the info, danmaku bar, fullscreen button and seek bar with the options.
     */
    internal fun startInteract(list: ArrayList<VideoBean>?, defaultOverTime: Int?) {
        log("interact()  TTT")
        if(btn_play.visibility == View.VISIBLE) {
            return
        }
        if(list !=null && list.isNotEmpty() && defaultOverTime !=null) {
            interact_options_view.visibility = View.VISIBLE
            setPlayInfoVisibility(View.INVISIBLE)

            if (list.size > 0) {
                cl_danmaku.visibility = View.INVISIBLE
            }
            cl_fullscreen.visibility = View.INVISIBLE
            sb_video.visibility = View.INVISIBLE
            // When the countdown ends with an option selected, the choice is reported, that video
            // opens in PlayActivity and this activity finishes. With no selection nothing happens.
            interact_options_view.countDownListener = object : InteractOptionView.CountDownListener {
                override fun onFinish() {
                    val selectedVideoBean = interact_options_view.getSelectedVideoBean()
                    if (selectedVideoBean != null) {
                        interact_options_view.reportSelect()
                        PlayActivity.show(context, selectedVideoBean)
                        quitActivity()
                    }
                }
            }
            interact_options_view.bind(list, defaultOverTime)
        }
    }

    fun isPlaying(): Boolean {
        val vodPlayer = playerInfo?.txVodPlayer
        return vodPlayer != null && vodPlayer.isPlaying
    }

    /**
     * Returns early in interact style while comment or share is open. needPause and playFailed are
     * cleared before the URL check. An empty URL returns before the PlayEvent and danmaku resume.
     * The spinner shows after 2 s unless showLoading(false) runs first. In MainActivity each
     * resume posts a PlayEvent with the author and album fields.
     */
    fun resumePlay() {
        log("resumePlay()===")
        if(style ==STYLE_INTERACT && isCommentOrShareShow) {
            return
        }
        needPause = false
        playFailed = false
        if(TextUtils.isEmpty(videoBean?.videoPlayUrl)) {
            return
        }
        val info = playerInfo
        if (info != null) {
            showLoadingDelayed()

            video_view?.onResume()

            cl_interact_replay.visibility = View.GONE
            val vodPlayer = info.txVodPlayer
            if (vodPlayer != null) {
                vodPlayer.resume()
                keepScreenOn = true
            }
        }

        if(context is MainActivity) {
            videoBean?.let {
                EventBus.getDefault().post(PlayEvent(it.userIdCode, it.userAvatar, it.userNickname, it.adFlag==1, it.albumIdCode, it.albumInteractionDetailUrl))
            }
        }
        danmakuController?.resume()
    }

    /**
     * needPause is set even when no player exists. Danmaku and the interaction countdown are
     * paused in every case.
     */
    fun pausePlay() {
        log("pausePlay()")
        needPause = true
        val vodPlayer = playerInfo?.txVodPlayer
        if (vodPlayer !=null) {
            video_view?.onPause()
            vodPlayer.pause()
        }

        danmakuController?.pause()
        interact_options_view.onStop()
    }

    /**
     * Playback position in milliseconds, set from within the module. stopPlay reports it in whole
     * seconds, e.g. 65400 becomes 65.
     */
    @Volatile
    var currentTimeMs: Int = 0
        internal set
    /**
     * 播放统计
     */
    fun stopPlay() {
        // Stats go out before the player stops. An ad that is still playing at that moment also
        // gets an exposure stat. Afterwards the clothes selection and panels are reset to the
        // closed layout.
        log("stopPlay()  ")
        cancelHidePlayInfoDelayed()
        presenter.statVideo(currentTimeMs/1000)

        val vodPlayer = playerInfo?.txVodPlayer
        if (vodPlayer != null) {
            if(vodPlayer.isPlaying) {
                if(videoBean?.adFlag == 1) {
                    //曝光统计
                    presenter.statExposure()
                }
            }

            vodPlayer.stopPlay(true)
            keepScreenOn = false
        }
        danmakuController?.removeAllDanmaku()
        interact_options_view.onStop()
        if(hasClothes) {
            clothes_panel_right.clearSelected()
            clothes_panel_left.clearSelected()
            iv_clothes.setImageResource(R.drawable.clothes)

            clothes_panel_left.visibility = View.GONE
            clothes_panel_right.visibility = View.GONE
            iv_avatar.visibility = View.VISIBLE
            rl_follow.visibility = View.VISIBLE
            btn_like.visibility = View.VISIBLE
            tv_like.visibility = View.VISIBLE
            btn_comment.visibility = View.VISIBLE
            tv_comment.visibility = View.VISIBLE
            btn_more.visibility = View.VISIBLE
            tv_more.visibility = View.VISIBLE
        }
    }

    /**
     * The single place that starts the stream. It hides the spinner, clears playFailed, starts the
     * player on playerInfo.playUrl and removes the video from VideoNotPlayManager. It restarts
     * danmaku at 0 except in merchandise style and fetches branch data in interact style. It is
     * reached from checkCoin, consumeCoin and clothes matching.
     */
    private fun internalPlay() {
        showLoading(false)

        playFailed = false
        val vodPlayer = playerInfo?.txVodPlayer
        if (vodPlayer != null) {
            vodPlayer.startPlay(playerInfo!!.playUrl)
            log("internalPlay() " + playerInfo!!.playUrl + " \n")
            keepScreenOn = true

            removeFromNotPlayList()
        }

        danmakuController?.run {
            if(style != STYLE_MERCHANDISE) {
                fetchData()
                seekTo(0)
            }
        }

        videoBean?.let {
            if (style == STYLE_INTERACT) {
                presenter.fetchInteractData()
            }
        }
    }

    private fun removeFromNotPlayList() {
        videoBean?.let {
            val code = it.videoIdCode
            if(code !=null) {
                VideoNotPlayManager.getInstance().removeVideo(code)
            }
        }
    }

    /**
     * startPlay and startPlayAndPause both go through checkCoin. They differ only in the needPause
     * value they leave behind.
     */
    fun startPlay() {
        log("startPlay()")
        needPause = false
        checkCoin()
    }

    fun startPlayAndPause() {
        log("startPlayAndPause() ")
        needPause = true
        checkCoin()
    }

    /**
     * Clip length in milliseconds. It is -1 after each bind until code in the module sets it, and
     * the seek bar multiplies it by the progress percentage.
     */
    var durationMs = -1
        internal set

    /**
     * Free videos go straight to internalPlay, and a null bean does nothing. Paid videos need
     * login, and without it the login page opens and this activity finishes.
     */
    private fun checkCoin() {
        videoBean?.let {
            // 消耗 镜豆处理
            if (CoinConsumeHelper.needConsumeCoin(it)) {
                if (LoginManager.getInstance().isLogined) {
                    // 是否有权限额度
                    val deductGoldNum = it.deductGoldNum ?: 0
                    val goldNum = LoginUserManager.getInstance().getMyCoinBean()?.goldNum ?: 0
                    // The balance must be strictly greater than the cost: cost 10 with balance 11
                    // plays, but balance 10 opens the not-enough page. A missing coin bean counts
                    // as 0.
                    if (deductGoldNum < goldNum) {
                        // 不需要弹窗
                        if (LoginUserManager.getInstance().getMyCoinBean()?.autoWatchFlag == 2) {
                            // 自动消耗请求
                            consumeCoin(it)
                        } else {
                            // 需要弹窗
                            CoinPromptFragment.show(it, CheckCoinActionListener(it, this@PlayView))
                        }
                    } else {
                        // 广告激励登录将跳转镜豆不足页
                        val isLight = (LoginUserManager.getInstance().getMyCoinBean()?.remainAdNum ?: 0) > 0
                        // remainAdNum above 0 sets the page's flag to true. The coin details are
                        // refetched before this activity finishes.
                        CoinNotEnoughActivity.show(context, isLight)
                        // 获取镜豆明细
                        LoginUserManager.getInstance().fetchMyCoin()
                        quitActivity()
                    }
                } else {
                    Router.goLogin()
                    quitActivity()
                }
            } else {
                internalPlay()
            }
        }
    }

    /**
     * Finishes the host only when it is a BaseActivity; any other host stays open.
     */
    internal fun quitActivity() {
        if (context is BaseActivity) {
            (context as BaseActivity).finish()
        }
    }

    /**
     * Result 0 plays. Result 1 opens the not-enough page, with true for the first error code and
     * false for the second, and then finishes the activity even for other codes. Any other result
     * does nothing.
     */
    internal fun consumeCoin(bean: VideoBean) {
        CoinConsumeHelper.consumeCoin(bean, object : CoinConsumeHelper.OnCoinConsumeListener {
            override fun onConsumeResult(result: Int, errorCode: Int) {
                when (result) {
                    0 -> internalPlay()
                    1 -> {
                        when (errorCode) {
                            // 镜豆不足
                            1200001 -> CoinNotEnoughActivity.show(context, true)
                            1200002 -> CoinNotEnoughActivity.show(context, false)
                        }
                        quitActivity()
                    }
                }
            }
        })
    }

    /**
     * Builds this view's only player, with auto-play off, no render rotation, adjust-resolution
     * rendering and vodPlayListener for events. It also fills PlayerInfo with the player, the
     * video view and position.
     */
    private fun initPlayerInfo() {
        val txLivePlayConfig = TXVodPlayConfig()
        // The cache lives under the external storage root and holds at most 20 items.
        txLivePlayConfig.cacheFolderPath = Environment.getExternalStorageDirectory().path + "/.vendorcache/.nomedia"
        txLivePlayConfig.maxCacheItems = 20
        val player = TXVodPlayer(context)
        player.setRenderRotation(0)
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        player.setVodListener(vodPlayListener)
        player.setConfig(txLivePlayConfig)
        player.setAutoPlay(false)
        player.setPlayerView(video_view)
        playerInfo = PlayerInfo()
        playerInfo!!.txVodPlayer = player
        playerInfo!!.videoView = video_view
        playerInfo!!.pos = position
    }

    /**
     * Every PlayView reports the main-page analytics constant, whatever its host activity.
     */
    val page: String
        get() = AnalyticsUtil.PAGE_MAIN
}

/**
 * Holds the PlayView strongly until the follow animation ends. Only the end callback does
 * anything: it shows the followed icon and hides the plus badge, looking both up by id each time.
 */
class FollowAnimatorListener(val view: PlayView): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<ImageView>(R.id.iv_follow).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.iv_follow).setImageResource(R.drawable.follow_added)
        view.findViewById<ImageView>(R.id.iv_follow_add).visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
