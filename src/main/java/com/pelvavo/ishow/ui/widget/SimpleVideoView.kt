/*
 * Wraps a Tencent TXVodPlayer in an inflated layout holding a TXCloudVideoView and a cover image.
 * initPlayer must run first: it builds and configures the player and stores the player and both
 * views in the given PlayerInfo. The control methods and the event listener reach them through
 * that PlayerInfo. Until then, every null-safe call does nothing. Player events hide the cover,
 * start playback once prepared, pass progress and end to playStateListener, and toast error codes.
 * destroy stops and detaches the player and releases the video view.
 */
package com.pelvavo.ishow.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 *des：简单的视频播放控件,只完成播放效果，无过多内容
 */
class SimpleVideoView : ConstraintLayout {

    private var currentPlayTimeMs: Long = 0
    private var playerInfo: PlayerInfo? = null
    /**
     * Stays -1 until a progress event brings a positive duration. After that it is no longer
     * re-read.
     */
    var durationMs: Long = -1
    var playStateListener: PlayStateListener? = null
    private val vodPlayListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            // Resolution-change events are ignored entirely.
            if (event != TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    playStateListener?.onPlayEnd()
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    // The first decoded frame marks playback as begun and uncovers the video.
                    playerInfo?.isBegin = true
                    playerInfo?.coverView?.visibility = View.INVISIBLE
                } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                    // Auto-play is off in initPlayer, so startPlay only prepares, and this resume
                    // is what actually starts playback.
                    playerInfo?.txVodPlayer?.resume()
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    playerInfo?.coverView?.visibility = View.INVISIBLE
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // For example, progress 1500 ms with duration 60000 ms calls onPlaying(1500,
                    // 60000).
                    currentPlayTimeMs = (param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)).toLong()
                    //过滤播放过程中的重复调用
                    if (durationMs <= 0) {
                        durationMs = (param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)).toLong()
                    }
                    playStateListener?.onPlaying(currentPlayTimeMs, durationMs)
                } else if (event < 0) {
                    // Negative events are errors. Codes outside this table get empty text, so the
                    // toast shows only the code, e.g. "event:-2301".
                    val msg = when (event) {
                        -2302 -> "获取加速拉流地址失败"
                        -2303 -> "文件不存在"
                        -2304 -> "h265解码失败"
                        -2305 -> "HLS解密key获取失败"
                        -2306 -> "获取点播文件信息失败"
                        else -> ""
                    }
                    ToastHelper.toast("event:$msg$event")
                }
            }
        }

        override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {

        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_simple_video, this)
    }

    private fun log(msg: String) {
        LLog.d("SimpleVideoView", msg)
    }

    /**
     * 初始化播放器
     */
    fun initPlayer(info: PlayerInfo, rotation: Int, renderMode: Int) {
        log("initPlayer() ")
        // The player is muted, not auto-playing, and uses software decoding; rotation and render
        // mode come from the caller.
        val mTXVodPlayer = TXVodPlayer(context)
        mTXVodPlayer.setRenderRotation(rotation)
        mTXVodPlayer.setRenderMode(renderMode)
        mTXVodPlayer.setVodListener(vodPlayListener)
        mTXVodPlayer.setPlayerView(findViewById<View>(R.id.tx_video_view) as TXCloudVideoView)
        mTXVodPlayer.setMute(true)
        val _config = TXVodPlayConfig()

        // 自定义Cache目录
        _config.setCacheFolderPath(Environment.getExternalStorageDirectory().path
            + "/txcache")

        // 设置最多缓存5个视频
        _config.setMaxCacheItems(5)
        mTXVodPlayer.setConfig(_config)
        mTXVodPlayer.setAutoPlay(false)
        mTXVodPlayer.enableHardwareDecode(false)
        // Filling PlayerInfo here is what lets the listener hide the cover and lets start, pause
        // and destroy reach the player.
        info.videoView = findViewById(R.id.tx_video_view)
        info.coverView = findViewById<ImageView>(R.id.iv_cover)
        info.txVodPlayer = mTXVodPlayer
        this.playerInfo = info
    }

    //开始播放视频
    fun start() {
        // Uses playUrl from the PlayerInfo given to initPlayer. Playback begins only when the
        // prepared event arrives.
        playerInfo?.txVodPlayer?.startPlay(playerInfo?.playUrl)
    }

    /**
     * 恢复播放
     */
    fun resume() {
        playerInfo?.txVodPlayer?.resume()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        playerInfo?.txVodPlayer?.pause()
    }

    /**
     * 停止播放
     */
    fun stop() {
        playerInfo?.txVodPlayer?.stopPlay(true)
    }

    /**
     * 销毁播放器，释放播放器资源
     */
    fun destroy() {
        // The player is stopped before its listener is detached, so stopping it while the listener
        // is still attached can still notify it. After this, txVodPlayer is null, so the control
        // methods do nothing until initPlayer runs again.
        playerInfo?.txVodPlayer?.stopPlay(true)
        playerInfo?.txVodPlayer?.setVodListener(null)
        playerInfo?.txVodPlayer = null
        playerInfo?.videoView?.onDestroy()
        playerInfo?.videoView = null
    }
}
