/*
 * Shows a topic header with a background image, a description and a short video played by a
 * TXVodPlayer. bind fills the views from a TopicBean, stops any earlier player and builds a new
 * one when the topic has a play URL. The host then calls resume to apply the sound setting and
 * start or continue playback, pause to hold it, and destroy to release it. playStatus moves from
 * PREPARED to PLAYING on the first play and to END when the player reports the end, and play
 * branches on it. The sound setting lives in the shared TopicFragment.soundOn flag; toggling it
 * posts a SwitchTopicSoundEvent so each registered header reapplies it.
 */
package com.pelvavo.ishow.ui.main.home.topic.head

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.main.home.topic.TopicFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TopicHeadView : ConstraintLayout {
    /**
     * States that play() branches on: PREPARED means a player may exist but startPlay has not run,
     * PLAYING means startPlay ran, and END means the player reported the end of the video.
     */
    private val PLAY_STATUS_PREPARED = 1
    private val PLAY_STATUS_PLAYING = 2
    internal val PLAY_STATUS_END = 3
    private var PLAY_STATUS_INIT = 0
    internal var playStatus = PLAY_STATUS_INIT
    /**
     * Holds the current player, its view and URL; it is null before bind, when the topic has no
     * video URL, and briefly inside bind between dropping the old player and building the new one.
     */
    private var playerInfo: PlayerInfo? = null
    /**
     * Suffix for the log tag, set to the topic title in bind, giving tags like
     * TopicHeadView_<title>.
     */
    private var tag = ""


    /**
     * Receives player events. Because initPlayerInfo turns autoplay off, the prepared event must
     * call resume to start output. The begin and first-frame events hide the cover image, and the
     * end event shows the detail link and sets END.
     */
    private var vodPlayListener: ITXVodPlayListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            when (event){
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                    log("onPlayEvent() PLAY_EVT_VOD_PLAY_PREPARED")
                    player?.resume()
                }
                TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
                    log("onPlayEvent() PLAY_EVT_CHANGE_RESOLUTION")
                }
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    log("onPlayEvent() PLAY_EVT_PLAY_BEGIN")
                    showVideoCover(false)
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    log("onPlayEvent() PLAY_EVT_PLAY_END")
                    val tv_go_detail = findViewById<TextView>(R.id.tv_go_detail)
                    tv_go_detail.visibility = View.VISIBLE
                    showPlayEndHint()
                    playStatus = PLAY_STATUS_END
                }
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    log("onPlayEvent() PLAY_EVT_RCV_FIRST_I_FRAME")
                    showVideoCover(false)
                }
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                }
                else -> {
                    // Negative event codes are player errors and go to onPlayError; positive codes
                    // not matched above are ignored.
                    if (event < 0) {
                        log("onPlayEvent() ERROR!!")
                        onPlayError(event)
                    }
                }
            }
        }

        override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {
        }
    }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * Registers for sound events as soon as the view is built; destroy is what unregisters it,
     * otherwise EventBus keeps a reference to this view.
     */
    private fun init() {
        View.inflate(context, R.layout.view_topic_head, this)
        EventBus.getDefault().register(this)
    }

    internal fun log(msg: String) {
        LLog.d("TopicHeadView_$tag", msg)
    }

    /**
     * Can run again for a new topic: the previous player is stopped with stopPlay(true) and
     * dropped first, so the header keeps one player at a time. playStatus is set to PREPARED even
     * without a video URL, in which case play does nothing because playerInfo stays null.
     */
    fun bind(topicBean: TopicResponse.TopicBean) {
        tag = topicBean.title ?: ""
        log("bind()")
        ImageHelper.bindImage(findViewById(R.id.iv_bg), topicBean.frontCover)
        findViewById<TextView>(R.id.tv_desc).text = topicBean.description
        findViewById<TextView>(R.id.tv_desc).setTextColor(ColorUtil.parseColorString(topicBean.textColourOne))
        ImageHelper.bindImage(findViewById(R.id.iv_cover), topicBean.videoFrontCover)
        playerInfo?.txVodPlayer?.stopPlay(true)
        playerInfo = null
        if (topicBean.videoPlayUrl != null) {
            initPlayerInfo(topicBean.videoPlayUrl!!)
        }
        playStatus = PLAY_STATUS_PREPARED

        // Tapping the video or the detail text opens the episode detail for the topic's album;
        // nothing happens when albumIdCode is null.
        val listener = object : OnClickListener {
            override fun onClick(p0: View?) {
                if (topicBean != null && topicBean.albumIdCode != null) {
                    EpisodeDetailActivity.show(context, topicBean.albumIdCode!!)
                }
            }
        }
        findViewById<TXCloudVideoView>(R.id.video_view).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_go_detail).setOnClickListener(listener)
        // Flips the shared flag, posts the new value to registered subscribers and updates this
        // view at once; this view also receives its own event, so updateSound runs twice and
        // simply reapplies the same state.
        findViewById<ImageView>(R.id.iv_sound).setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View) {
                TopicFragment.soundOn = !TopicFragment.soundOn
                EventBus.getDefault().post(SwitchTopicSoundEvent(TopicFragment.soundOn))
                updateSound()
            }

        })
    }


    /**
     * Example: the first resume after bind finds PREPARED, calls startPlay(url) and moves to
     * PLAYING. A resume after pause finds PLAYING and resumes the player. After the end event,
     * resume finds END, resumes the player and hides the detail link.
     */
    private fun play() {
        log("play()")
        if (playerInfo != null) {
            val playUrl = playerInfo!!.playUrl
            if (playUrl != null) {
                if (playStatus == PLAY_STATUS_PREPARED) {
                    if (playerInfo!!.txVodPlayer != null) {
                        log("play()  startPlay $playUrl")
                        playerInfo!!.txVodPlayer!!.startPlay(playUrl)
                        playStatus = PLAY_STATUS_PLAYING
                    }
                } else if (playStatus == PLAY_STATUS_PLAYING) {
                    if (playerInfo!!.txVodPlayer != null) {
                        playerInfo!!.txVodPlayer!!.resume()
                    }
                    log("play()  resume")
                } else if (playStatus == PLAY_STATUS_END) {
                    log("play() end resume")
                    if (playerInfo!!.txVodPlayer != null) {
                        playerInfo!!.txVodPlayer!!.resume()
                    }
                    val tv_go_detail = findViewById<TextView>(R.id.tv_go_detail)
                    tv_go_detail.visibility = View.GONE
                } else {
                    log("play()  else")
                }
            }
        }
    }

    /**
     * Pauses both the view's rendering and the player but leaves playStatus unchanged, so the next
     * play() resumes instead of calling startPlay again.
     */
    fun pause() {
        log("pause()")
        if (playerInfo != null) {
            if (playerInfo!!.videoView != null) {
                playerInfo!!.videoView!!.onPause()
            }
        }
        if (playerInfo != null) {
            if (playerInfo!!.txVodPlayer != null) {
                playerInfo!!.txVodPlayer!!.pause()
            }
        }
    }

    /**
     * Applies the mute state before play() so playback continues with the current sound setting.
     */
    fun resume() {
        log("resume()")
        if (playerInfo != null) {
            if (playerInfo!!.videoView != null) {
                playerInfo!!.videoView!!.onResume()
            }
        }
        updateSound()
        play()
    }

    /**
     * Unregisters from EventBus, removes the video view, stops the player and clears its
     * reference. playerInfo itself stays, so later pause or resume calls skip the player because
     * txVodPlayer is null.
     */
    fun destroy() {
        log("destroy()")
        EventBus.getDefault().unregister(this)
        findViewById<TXCloudVideoView>(R.id.video_view).removeVideoView()
        if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
            playerInfo!!.txVodPlayer!!.stopPlay(true)
        }
        if (playerInfo != null) {
            playerInfo!!.txVodPlayer = null
        }
    }

    /**
     * Called by EventBus for every posted SwitchTopicSoundEvent, including ones this view posts;
     * the event's value is not read because TopicFragment.soundOn already holds it.
     */
    @Subscribe
    fun onSwitchTopicSoundEvent(switchTopicSoundEvent: SwitchTopicSoundEvent) {
        log("onSwitchTopicSoundEvent() ")
        updateSound()
    }


    internal fun showVideoCover(show: Boolean) {
        val view = findViewById<ImageView>(R.id.iv_cover)
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    internal fun showPlayEndHint() {
        val tv_go_detail = findViewById<TextView>(R.id.tv_go_detail)
        tv_go_detail.visibility = View.VISIBLE
    }

    /**
     * Mutes or unmutes the player to match TopicFragment.soundOn and swaps the icon; before a
     * player exists, only the icon changes.
     */
    private fun updateSound() {
        if (TopicFragment.soundOn) {
            if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
                playerInfo!!.txVodPlayer!!.setMute(false)
            }
            findViewById<ImageView>(R.id.iv_sound)?.setImageResource(R.drawable.sound_on)
        } else {
            if (playerInfo != null && playerInfo!!.txVodPlayer != null) {
                playerInfo!!.txVodPlayer!!.setMute(true)
            }
            findViewById<ImageView>(R.id.iv_sound)?.setImageResource(R.drawable.sound_off)
        }

    }

    /**
     * Builds a player drawn into video_view with zero cache items, portrait rotation and
     * fill-screen rendering. Autoplay is off, so startPlay in play() only prepares the video and
     * the prepared event starts it. The mute state is applied at once so the new player starts
     * with the current sound setting.
     */
    private fun initPlayerInfo(playUrl: String) {
        log("initPlayerInfo() ")

        val mPlayConfig = TXVodPlayConfig()
        mPlayConfig.setMaxCacheItems(0)
        val mTXPlayer = TXVodPlayer(context)
        mTXPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        mTXPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        mTXPlayer.setVodListener(vodPlayListener)
        mTXPlayer.setConfig(mPlayConfig)
        mTXPlayer.setAutoPlay(false)
        mTXPlayer.setPlayerView(findViewById<View>(R.id.video_view) as TXCloudVideoView)

        playerInfo = PlayerInfo()
        playerInfo!!.txVodPlayer = mTXPlayer
        playerInfo!!.videoView = findViewById<View>(R.id.video_view) as TXCloudVideoView
        playerInfo!!.pos = 0
        playerInfo?.playUrl = playUrl
        updateSound()
    }

    /**
     * Maps the listed negative error codes to a message and shows the code plus message in a
     * toast; any other code gets the last, generic message.
     */
    internal fun onPlayError(event: Int) {
        log("onPlayError event=$event")
        val msg: String
        when (event) {
            -2301 -> msg = "网络中断"
            -2302 -> msg = "获取加速拉流地址失败"
            -2303 -> msg = "文件不存在"
            -2304 -> msg = "h265解码失败"
            -2305 -> msg = "HLS解密key获取失败"
            -2306 -> msg = "获取点播文件信息失败"
            else -> msg = "播放失败"
        }
        ToastHelper.toast("event:$event, $msg")
    }
}
