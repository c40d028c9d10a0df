/*
 * Plays one bound video inside a custom layout with a cover image, a delayed loading spinner,
 * auto-hiding controls, a seek bar, and like, follow and share buttons. The host calls
 * bindVideoInfo first, which stores the bean and start time, fills the static views, creates or
 * reuses the TXVodPlayer and wires the click handlers. After that the host drives playback through
 * startPlay, resumePlay, pausePlay and stopPlay. Player callbacks in vodPlayListener then control
 * the spinner, the cover, the progress animator, looping or episode end, and error handling. The
 * fields currentTimeMs, durationMs, progressStarted and playFailed carry state between those
 * callbacks, the seek bar, the play button and the stat reports.
 */
package com.pelvavo.ishow.ui.play.horizontal

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.manager.LikeHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.stat.StatVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.ui.share.ShareFragment
import com.pelvavo.ishow.ui.share.ShareUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

import kotlinx.android.synthetic.main.view_play_horizontal.view.*

import org.greenrobot.eventbus.EventBus

/**
 * Most handlers dereference videoBean and playerInfo with !!, so they rely on bindVideoInfo having
 * run. All three constructors inflate the layout so the synthetic view references resolve.
 */
class HorizontalPlayView : ConstraintLayout {

    private var TAG = "HorizontalPlayView"

    private var videoBean: VideoBean? = null

    private var playerInfo: PlayerInfo? = null
    var position = -1

    var playStateListener: PlayStateListener? = null

    /**
     * 是否已开始播放
     */
    private var progressStarted: Boolean = false
    /**
     * 播放失败
     */
    @Volatile
    private var playFailed = false
    /**
     * Set by showLoadingDelayed and cleared by hideLoading. The delayed runnable checks it, so a
     * hide that happens within the delay cancels the pending spinner.
     */
    @Volatile
    private var showLoadingDelay = false

    /**
     * The seek bar and the progress animator both run from 0 to this value, so progress is a
     * fraction of the duration in thousandths. For example, 250 means a quarter of the way
     * through.
     */
    private val PROGRESS_MAX = 1000
    /**
     * -1 means the duration is not yet known for the current bean. bindVideoInfo resets it, and
     * the first PLAY_PROGRESS event fills it and prepares the progress animator.
     */
    private var durationMs = -1
    /**
     * Written by progress events and by seek-bar drags. It feeds the start time on rebind, the
     * stop stat and the playTime analytics value.
     */
    var currentTimeMs = 0
        private set

    private var title: String? = null

    private val STYLE_NORMAL = 0
    private val STYLE_EPISODE = 1
    private var style = STYLE_NORMAL

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Returns the bound bean's title, or a fixed placeholder when there is no bean or no title.
     * log() appends it to the log tag.
     */
    fun getTitle(): String {
        if (videoBean != null && videoBean?.title != null) {
            return videoBean?.title!!
        }
        return "---null"
    }

    private fun log(desc: String) {
        LLog.d(TAG + getTitle(), desc)
    }

    /**
     * 当前View是否对用户可见
     */
    private val isVisibleToUser: Boolean
        /**
         * True only when this view's context is the activity held in
         * ShowApplication.refTopActivity and DisplayUtils also reports it as in the foreground.
         * Player events pause playback when this is false.
         */
        @JvmName("isVisibleToUserNow") get() {
            val activity = context

            val resumeActivity = ShowApplication.refTopActivity.get()
            return if ((resumeActivity as Activity?) != activity) false else DisplayUtils.isForeground(activity)
        }

    private fun getPage():String{
        return AnalyticsUtil.PAGE_MAIN
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun setEpisodeStyle() {
        style = STYLE_EPISODE
    }

    private fun init() {
        View.inflate(context, R.layout.view_play_horizontal, this)
    }

    fun release() {
        video_view.onDestroy()
    }

    /**
     * 绑定视频
     */
    fun bindVideoInfo(bean: VideoBean, currentMs: Int) {
        log("bindVideoInfo() ${bean.title}  start= $currentMs")
        videoBean = bean
        currentTimeMs = currentMs
        durationMs = -1
        bindBasicInfo()
        initPlayerInfo()
        initClick()
    }


    /**
     * Ignores events without a user id. For a match it needs a bound bean, and it updates the
     * bean's follow flag before restyling. followAnimate posts these events.
     */
    fun updateFollowStatus(event: FollowEvent?) {
        if (event?.userIdCode == null) return
        if (event.userIdCode == videoBean!!.userIdCode) {
            videoBean!!.hasFollowed = event.hasFollowed
            setFollowStyle()
        }
    }

    /**
     * 绑定基础信息
     */
    private fun bindBasicInfo() {
        // An empty play URL is treated as a removed video: the cover is hidden and the ll_deleted
        // layout is shown instead.
        videoBean?.let {
            if (TextUtils.isEmpty(videoBean?.videoPlayUrl)) {
                hideCover()
                ll_deleted.visibility = View.VISIBLE
            }else{
                showCover()
                ll_deleted.visibility = View.GONE
            }
            it.videoFirstFrameCover?.let {firstFrameCover->
                ImageHelper.bindImage(iv_cover,firstFrameCover)
            }
            ImageHelper.bindImage(iv_avatar, it.userAvatar, R.drawable.avatar_default)
            ImageHelper.bindImage(
                btn_like, if (it.hasLiked) R.drawable.btn_liked else R.drawable.btn_like
            )
            // On the viewer's own video the follow button always shows the forward icon without
            // the add badge, whatever hasFollowed holds.
            if (LoginManager.getInstance().userIdCode == videoBean!!.userIdCode) {
                iv_follow.setImageResource(R.drawable.follow_forward)
                iv_follow_add.visibility = View.GONE
            } else {
                setFollowStyle()
            }
            tv_like.text = "${it.likeNum}"
        }
    }

    /**
     * 显示非WiFi提示
     * @param show 是否显示
     */
    fun showNotWifiHint(show: Boolean) {
        tv_not_wifi.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setFollowStyle() {
        if (videoBean!!.hasFollowed) {
            iv_follow.setImageResource(R.drawable.follow_forward)
            iv_follow_add.visibility = View.GONE
        } else {
            iv_follow.setImageResource(R.drawable.follow_bg)
            iv_follow_add.visibility = View.VISIBLE
        }
    }

    // --------------ControlBar-----------
    /**
     * 延时5s后隐藏控制条
     */
    private fun hideControlBarDelayed() {
        // Runs on hideDelayHandler so callers can cancel it with removeCallbacksAndMessages(null)
        // before posting a new one, which restarts the 5 s timer.
        hideDelayHandler.postDelayed({ this.hideControlBar() }, 5000)
    }

    private fun hideControlBar() {
        setControlBarVisibility(GONE)
    }

    private fun showControlBar() {
        setControlBarVisibility(VISIBLE)
    }

    private fun setControlBarVisibility(visibility: Int) {
        cl_play.visibility = visibility
        shade_1.visibility = visibility
        shade_2.visibility = visibility
        iv_back.visibility = visibility

    }

    private fun showCover() {
        // Keeps the cover hidden for videos without a URL, so an error on such a bean does not
        // bring it back.
        if(TextUtils.isEmpty(videoBean!!.videoPlayUrl)){
            return
        }
        if (iv_cover.visibility != View.VISIBLE) {
            iv_cover.visibility = View.VISIBLE
        }
    }

    fun hideCover() {
        if (iv_cover.visibility != View.GONE) {
            iv_cover.visibility = View.GONE
        }
    }

    private lateinit var rotateAnimation: RotateAnimation
    /**
     * Posts on the shared main handler without keeping a token, so the flag is the only thing that
     * cancels it. Used by resumePlay so short resumes show no spinner.
     */
    private fun showLoadingDelayed() {
        showLoadingDelay = true
        ThreadManager.getMainHandler().postDelayed(
            {
                if (showLoadingDelay) {
                    showLoading()
                }
            }
            , 2000
        )
    }

    fun showLoading() {
        // Created lazily once and reused. It turns from 360 to 0 degrees about the icon's centre,
        // takes 1200 ms per turn and repeats forever (repeatCount -1).
        if (!this::rotateAnimation.isInitialized) {
            rotateAnimation = RotateAnimation(
                360f, 0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.duration = 1200
            rotateAnimation.repeatCount = -1
        }
        iv_loading.setAnimation(rotateAnimation)
        rotateAnimation.start()
        iv_loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Clears the delay flag before checking visibility, so a pending delayed show is cancelled
        // even when the spinner is not on screen yet.
        showLoadingDelay = false
        if (iv_loading.visibility == View.VISIBLE) {
            iv_loading.visibility = View.GONE
            if (this::rotateAnimation.isInitialized) {
                rotateAnimation.cancel()
            }
        }
    }

    // ---------player操作--------------

    fun startPlay() {
        log("startPlay()")
        hideLoading()
        // Resets the failure flag so the play button goes back to resume after a successful
        // restart. The player has autoplay off, so loading the URL leads to
        // PLAY_EVT_VOD_PLAY_PREPARED, which calls resumePlay.
        playFailed = false
        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            playerInfo!!.txVodPlayer!!.startPlay(playerInfo!!.playUrl)
            keepScreenOn = true
        }
    }

    fun resumePlay() {
        log("resumePlay()===")
        playFailed = false
        // Does nothing for beans without a URL. Otherwise it arms the delayed spinner, which
        // PLAY_EVT_PLAY_BEGIN normally clears via hideLoading.
        if (videoBean == null || videoBean?.videoPlayUrl == null){
            return
        }
        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            showLoadingDelayed()
            if (video_view != null) {
                video_view.onResume()
            }
            playerInfo!!.txVodPlayer!!.resume()
            keepScreenOn = true
            log("resumePlay()===  has resumed......")
        }
    }

    fun pausePlay() {
        log("pausePlay()")
        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            if (video_view != null) {
                video_view.onPause()
            }
            playerInfo!!.txVodPlayer!!.pause()
        }
        // The progress animator is paused even when there is no player, so the seek bar stops
        // moving in every case.
        progressPause()
    }

    /**
     * Stop play
     */
    fun stopPlay() {
        log("stopPlay()")
        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            playerInfo!!.txVodPlayer!!.stopPlay(true)
            keepScreenOn = false
        }
        // Reports the position reached, in whole seconds, as the played time. The end-of-play path
        // instead uses statVideo's default of the full duration.
        statVideo(currentTimeMs)
    }

    // --------------ProgressBar-----------------
    private var animProgress = ValueAnimator.ofInt(0, PROGRESS_MAX)
    /**
     * Between seeks the seek bar follows this animator's clock, not the player's progress events.
     * Its duration is set to durationMs and its clock to currentTimeMs. For example, 15000 of
     * 60000 ms puts it at value 250. Listeners are cleared first so binds do not stack update
     * listeners.
     */
    private fun progressPrepare() {
        log("progressPrepare()")
        animProgress.removeAllUpdateListeners()
        animProgress.duration = durationMs.toLong()
        animProgress.setCurrentPlayTime(currentTimeMs.toLong())
        animProgress.interpolator = LinearInterpolator()
        log("progressPrepare() $currentTimeMs / $durationMs")
        animProgress.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            findViewById<SeekBar>(R.id.sb_video).progress = value
        }
    }

    private fun progressStart() {
        log("progressStart()")
        // Marks the animator as started, so the next PLAY_EVT_PLAY_BEGIN resumes it instead of
        // restarting it from zero. PLAY_EVT_PLAY_END clears the flag again.
        this.progressStarted = true
        animProgress.start()
    }

    private fun progressResume() {
        log("progressResume()")
        animProgress.resume()
    }

    private fun progressPause() {
        log("progressPause()")
        animProgress.pause()
    }


    /**
     * Load video and init playerInfo
     */
    private fun initPlayerInfo() {
        // The player is built only once per view. Later binds reuse it and only update the start
        // time and URL. Its cache is a folder under external storage, limited to 20 items.
        if (playerInfo == null) {
            playerInfo = PlayerInfo()
            val config = TXVodPlayConfig()
            config.cacheFolderPath = Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia"
            config.maxCacheItems = 20
            val player = TXVodPlayer(context)
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            player.setVodListener(vodPlayListener)
            player.setConfig(config)
            // With autoplay off, loading a URL stops at the prepared event, which the listener
            // answers with resumePlay. That lets a view that is not visible stay paused.
            player.setAutoPlay(false)
            player.setPlayerView(video_view)
            playerInfo!!.txVodPlayer = player
            playerInfo!!.videoView = video_view
        }

        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            // The start time is given in seconds, derived from milliseconds. For example,
            // currentTimeMs 2500 gives 2.5.
            playerInfo!!.txVodPlayer!!.setStartTime(currentTimeMs.toFloat() / 1000)
        }
        playerInfo!!.playUrl = videoBean!!.videoPlayUrl
    }

    private val vodPlayListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                // 收到首个视频帧
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    // isBegin records that a real frame has arrived. PLAY_EVT_PLAY_BEGIN hides the
                    // cover only after this is set.
                    playerInfo!!.isBegin = true
                    //清除loading
                    hideLoading()
                    //控制器自动隐藏
                    hideControlBarDelayed()
                    //隐藏封面
                    hideCover()

                    if (!isVisibleToUser) {//不在前台
                        player.pause()
                    }
                    tv_duration.text = TimeUtil.secondToMinuteSecond(player.duration)
                }
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    // The duration is read only once per bind, and that first read also builds the
                    // progress animator. Later events only update the current time label.
                    if (durationMs == -1) {
                        durationMs = param.getInt("EVT_PLAY_DURATION_MS")
                        progressPrepare() //准备进度条
                    }
                    currentTimeMs = param.getInt("EVT_PLAY_PROGRESS_MS")
                    tv_current_time.text =
                        TimeUtil.millsecondToMinuteSecond(currentTimeMs.toLong())
                    log("PLAY_EVT_PLAY_PROGRESS()  currentMs=$currentTimeMs /  $durationMs")
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    log("onPlayEvent()  end----------ZZz $currentTimeMs / $durationMs")
                    this@HorizontalPlayView.progressStarted = false
                    // The normal style loops by resuming and sends a stat for each full run. The
                    // episode style hands the end to playStateListener and does not restart.
                    if (style == STYLE_NORMAL) {
                        statVideo()
                        resumePlay() //继续播放
                    } else if (style == STYLE_EPISODE) {
                        log("onPlayEvent()  end----------ZZz  end ")
                        playStateListener?.onPlayEnd()
                        statVideo()
                    }
                }
                TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> log("onPlayEvent() change resolution-------------")
                // Because autoplay is off, preparation is where playback actually starts.
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> resumePlay()
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    log("onPlayEvent() begin-------------${progressStarted}")
                    hideControlBarDelayed()
                    hideLoading()
                    if (progressStarted) {
                        progressResume()
                    } else {
                        progressStart()
                    }
                    if (playerInfo!!.isBegin) {
                        hideCover()
                    }
                    // Playback that begins while the host activity is not the top activity, or is
                    // not in the foreground, is paused at once. Only visible playback switches the
                    // button to the pause icon.
                    if(!isVisibleToUser){//不在前台
                        player.pause()
                    }else{
                        iv_play.setImageResource(R.drawable.pause)
                    }
                    VodCacheManager.getInstance().addVideo(videoBean!!)
                    tv_duration.text = TimeUtil.secondToMinuteSecond(player.duration)

                }
                // 错误事件为负数
                else -> {
                    // Only negative event codes are treated as errors. playFailed is set after
                    // onPlayError, which has already stopped the player, so the next tap on play
                    // calls startPlay and reloads the URL.
                    if (event < 0) {
                        onPlayError(event)
                        playFailed = true
                    }
                }
            }

        }

        override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {

        }
    }

    private fun onPlayError(event: Int) {
        // Each listed code gets its own reason text, and any other code gets a generic one. The
        // toast shows both the code and the reason.
        val reason: String = when (event) {
            -2305 -> "HLS解密key获取失败"
            -2306 -> "获取点播文件信息失败"
            -2303 -> "文件不存在"
            -2304 -> "h265解码失败"
            -2301 -> "网络中断"
            -2302 -> "获取加速拉流地址失败"
            else -> "播放失败"
        }
        // This stops the player and sends the play stat, then shows the cover and the controls
        // without auto-hiding them, so the user can retry.
        stopPlay()
        hideLoading()
        showCover()
        showControlBar()
        ToastHelper.toast("错误事件:$event, $reason")
    }


    /**
     * This handler only runs the runnables posted by hideControlBarDelayed. handleMessage hides
     * the bar for any plain message sent to it. It is created without a looper argument, so it
     * binds to the looper of the thread that builds the view.
     */
    private val hideDelayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            hideControlBar()
        }
    }

    private fun initClick() {
        findViewById<SeekBar>(R.id.sb_video).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            /**
             * 手动拖动进度条回调
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by the animator also arrives here with
                // fromUser false and is ignored. The time label uses long math, for example 250 ×
                // 80000 / 1000 = 20000 ms. The player seek scales the same fraction of its own
                // duration.
                if (fromUser) {
                    hideDelayHandler.removeCallbacksAndMessages(null)
                    tv_current_time.text =
                        TimeUtil.millsecondToMinuteSecond((progress.toLong() * durationMs / PROGRESS_MAX))
                    if (playerInfo != null) {
                        if (playerInfo!!.txVodPlayer != null) {
                            playerInfo!!.txVodPlayer!!.seek((progress * playerInfo!!.txVodPlayer!!.duration / PROGRESS_MAX)) //跳转
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The animator and the player are both paused for the whole drag, so the bar does
                // not move under the user's finger.
                progressPause()//暂停播放，暂停进度条
                if (playerInfo != null) {
                    if (playerInfo!!.txVodPlayer != null) {
                        playerInfo!!.txVodPlayer!!.pause()
                    }
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                log("onStopTrackingTouch() progress=${seekBar?.progress}")
                showLoading()
                if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
                    // Recomputes currentTimeMs from the final thumb position and moves the
                    // animator's clock there before resuming it, so the bar continues from the new
                    // point. For example, 500 of 1000 on 90000 ms gives 45000.
                    currentTimeMs = (durationMs.toLong() * seekBar!!.progress / PROGRESS_MAX).toInt()
                    playerInfo!!.txVodPlayer!!.seek((seekBar.progress * playerInfo!!.txVodPlayer!!.duration / PROGRESS_MAX)) //跳转
                    playerInfo!!.txVodPlayer!!.resume()
                    log("onStopTrackingTouch() currentTimeMs = $currentTimeMs ")
                    animProgress.setCurrentPlayTime(currentTimeMs.toLong())
                    progressResume()//重设进度，开始进度条
                }
            }
        })

        iv_back.setOnClickListener {
            if(context is Activity){
                (context as Activity).onBackPressed()
            }
        }

        val togglePlayAction = View.OnClickListener {
            if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
                // Pausing sets the play icon and restarts the 5 s hide timer. Otherwise it records
                // the analytics click first, then restarts a failed player from its URL or resumes
                // a working one.
                if (playerInfo!!.txVodPlayer!!.isPlaying) {//正在播放
                    pausePlay()
                    iv_play.setImageResource(R.drawable.play)
                    hideDelayHandler.removeCallbacksAndMessages(null)
                    hideControlBarDelayed()
                } else {
                    clickPlay()
                    if (playFailed) {
                        startPlay()
                    } else {
                        resumePlay()
                    }
                    iv_play.setImageResource(R.drawable.pause)
                    hideDelayHandler.removeCallbacksAndMessages(null)
                    hideControlBarDelayed()
                }
            }
        }
        iv_play.setOnClickListener(togglePlayAction)

        // Tapping the video or the cover toggles the controls, using cl_play's visibility as the
        // current state. Showing them also starts the auto-hide timer. Hiding them cancels any
        // pending hide.
        val showHideController = View.OnClickListener {
            if (cl_play.visibility == View.VISIBLE) {
                hideDelayHandler.removeCallbacksAndMessages(null)
                hideControlBar()
            } else {
                hideDelayHandler.removeCallbacksAndMessages(null)
                showControlBar()
                hideControlBarDelayed()
            }
        }
        video_view.setOnClickListener(showHideController)
        iv_cover.setOnClickListener(showHideController)

        iv_avatar.setOnClickListener {
            // The user page opens only when the uploader id is non-empty. Otherwise a toast
            // explains that navigation failed.
            if (!TextUtils.isEmpty(videoBean!!.userIdCode)) {
                Router.goUser(context, videoBean!!.userIdCode!!)
                clickAvatar()
            } else {
                ToastHelper.toast("无法跳转：未能获取用户信息")
            }
        }

        rl_follow.setOnClickListener {
            follow()
            clickSubscribe()
        }

        cl_like.setOnClickListener {
            // Logged-out users go to login. Otherwise the like state flips locally first, then
            // LikeHelper is called and the count is adjusted, with an unlike never taking the
            // count below 0.
            if (!LoginManager.getInstance().isLogined) {
                Router.goLogin()
            } else {
                if (videoBean == null || videoBean!!.videoIdCode == null) return@setOnClickListener
                videoBean!!.hasLiked = !videoBean!!.hasLiked
                if (videoBean!!.hasLiked) { //like
                    ImageHelper.bindImage(
                        btn_like, R.drawable.btn_liked
                    )
                    videoBean!!.videoIdCode?.let {
                        LikeHelper.like(
                            it,"1"
                        )
                    }
                    videoBean!!.likeNum += 1
                    clickLike(true)
                } else {
                    ImageHelper.bindImage(
                        btn_like, R.drawable.btn_like
                    )
                    videoBean!!.videoIdCode?.let {
                        LikeHelper.likeCancel(
                            it,"1"
                        )
                    }
                    videoBean!!.likeNum = if (videoBean!!.likeNum - 1 < 0) 0 else videoBean!!.likeNum - 1
                    clickLike(false)
                }
                findViewById<TextView>(R.id.tv_like).text = "${videoBean!!.likeNum}"
            }
        }

        cl_more.setOnClickListener {
            // The context is cast to FragmentActivity, so the host must be one for the share sheet
            // to open.
            ShareFragment.show(context as FragmentActivity, ShareUtil.buildShareInfo(videoBean!!))
            clickShare()
        }
    }

    /**
     * Login is required. A user who is already followed opens their page instead. A new follow
     * sets hasFollowed before the request, so repeat taps navigate, and the failure callback
     * reverts it.
     */
    private fun follow() {
        if (!LoginManager.getInstance().isLogined) {
            Router.goLogin()
            return
        }
        if (videoBean!!.hasFollowed) {
            Router.goUser(context, videoBean!!.userIdCode!!)
        } else {
            val bean = videoBean!!
            bean.hasFollowed = true
            FollowManager.getInstance().follow(videoBean!!.userIdCode, object : RepoShow.RequestListener<BaseResponse> {
                override fun onFailure(code: Int, msg: String) {
                    bean.hasFollowed = false
                    ToastHelper.toast("关注失败!")
                }

                override fun onSuccess(data: BaseResponse) {
                    followAnimate()
                }
            })
        }
    }

    /**
     * The add badge spins once in 400 ms. When it ends, the followed image shows and the badge
     * hides, and 500 ms later the forward icon is set. A FollowEvent is then posted so
     * updateFollowStatus in any view showing the same uploader can pick it up.
     */
    private fun followAnimate() {
        iv_follow_add.animate().rotationBy(360F).setInterpolator(LinearInterpolator()).setDuration(400).setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                iv_follow.setImageResource(R.drawable.btn_followed)
                iv_follow_add.visibility = View.GONE

                ThreadManager.getMainHandler().postDelayed({
                    iv_follow.setImageResource(R.drawable.follow_forward)
                    EventBus.getDefault().post(FollowEvent(videoBean!!.userIdCode!!, true))
                }, 500)
            }
        })
    }

    private fun clickAvatar(){
        videoBean?.run {
            val map = ArrayMap<String, String?>(2)
            map["userID"] = userIdCode
            map["videoID"] = videoIdCode
            clickAnalytics("portrait", map)
        }
    }

    private fun clickLike(like:Boolean){
        videoBean?.run {
            val map = ArrayMap<String, String?>(3)
            map["act"] = if (like) "1" else "0"
            map["userID"] = userIdCode
            map["videoID"] = videoIdCode
            clickAnalytics("like", map)
        }
    }

    private fun clickShare(){
        videoBean?.run {
            val map = ArrayMap<String, String?>(2)
            map["userID"] = userIdCode
            map["videoID"] = videoIdCode
            clickAnalytics("share", map)
        }
    }

    /**
     * playTime is the current position in whole seconds, for example 65400 ms gives "65".
     */
    private fun clickPlay(){
        videoBean?.run {
            val map = ArrayMap<String, String?>(3)
            map["playTime"] = "${currentTimeMs/1000}"
            map["userID"] = userIdCode
            map["videoID"] = videoIdCode
            clickAnalytics("videoPlay", map)
        }
    }

    private fun clickSubscribe(){
        videoBean?.run {
            val map = ArrayMap<String, String?>(1)
            map["userID"] = userIdCode
            clickAnalytics("subscribe", map)
        }
    }

    /**
     * Every click event is logged under the page from getPage() with the given button id and key
     * map.
     */
    private fun clickAnalytics(buttonId:String, map:Map<String, String?>){
        AnalyticsUtil.onEvent(getPage(), buttonId, map)
    }


    /**
     * The default played time is the full duration, which is used when a run ends. stopPlay passes
     * the current position instead. Both the duration and the played time are sent in whole
     * seconds by integer division, for example 90500 ms gives 90. A logged-out viewer is sent an
     * empty user id.
     */
    private fun statVideo(current:Int=durationMs){
        videoBean?.run {
            val statVideoRequest = StatVideoRequest()
            statVideoRequest.timestamp = System.currentTimeMillis()
            statVideoRequest.videoIdCode = videoIdCode
            statVideoRequest.userIdCode = LoginManager.getInstance().userIdCode?:""
            statVideoRequest.duration = (durationMs / 1000).toString()
            statVideoRequest.eventName = "videoPlay"
            statVideoRequest.playedTime = current/1000
            statVideoRequest.uploaderIdCode = userIdCode

            AnalyticManager.getInstance().stat(statVideoRequest)
        }
    }

}
