/*
 * Turns Tencent VOD player events into PlayView updates: it hides loading and cover, pauses when a
 * pause is pending or the view is hidden, handles the end of playback by style, and drives the
 * seek bar, merchandise clock and interaction options from progress ticks. All shared state lives
 * on PlayView (needPause, durationMs, currentTimeMs, seekBarDragged, playerInfo.isBegin), and the
 * event handlers read and write it in turn. The first-I-frame event sets isBegin, which the begin
 * event then reads. durationMs is filled from the first progress tick, and the end and seek-bar
 * logic depend on it. Negative event codes count as errors.
 */
package com.pelvavo.ishow.ui.play

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.play.merchandise.MerchandiseView
import com.pelvavo.ishow.ui.play.widget.InteractOptionView
import com.pelvavo.ishow.ui.play.widget.PlaySeekBar
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer

class VodPlayListener(private val playView: PlayView) : ITXVodPlayListener {

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        playView.log("onPlayEvent()-------event=$event $param")
        when (event) {
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                playView.log("onPlayEvent()  begin----")
                playView.showPlayButton(false)
                playView.showLoading(false)
                // This pauses only when the first I-frame has already set isBegin and a pause is
                // pending, and it clears needPause so the pause happens once.
                if (playView.playerInfo!!.isBegin && playView.needPause) {
                    playView.needPause = false
                    player.pause()
                    playView.log("   PLAY_EVT_PLAY_BEGIN pause()")
                }
                // A view hidden from the user is paused on every begin event, without touching
                // needPause.
                if (!playView.isVisibleToUser_2) {
                    player.pause()
                }
                // videoBean must be non-null here, or the !! throws.
                VodCacheManager.getInstance().addVideo(playView.videoBean!!)
                playView.danmakuController?.resume()
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                playView.log("onPlayEvent()  end----  ${playView.currentTimeMs} /  ${playView.durationMs}")

                // The end counts as a real finish for short videos, or for long ones stopped
                // within 600 ms of the duration. For example, 59500 + 600 >= 60000 counts. A long
                // video that ends earlier is ignored.
                if (playView.durationMs < playView.LONG_VIDEO_DURATION_MS
                    || playView.currentTimeMs + 600 >= playView.durationMs
                ) {
                    //视频播放器结束视频统计
                    playView.presenter.statVideo((playView.durationMs / 1000))

                    // The replay overlay appears only when no interaction options are pending and
                    // the user is not dragging the seek bar.
                    if (playView.style == playView.STYLE_INTERACT) {
                        if (!playView.findViewById<InteractOptionView>(R.id.interact_options_view).hasOptions()
                            && !playView.seekBarDragged
                        ) {
                            playView.findViewById<ConstraintLayout>(R.id.cl_interact_replay).visibility =
                                View.VISIBLE
                            playView.showPlayInfo(true)

                            // The listener is set again on each finish and replaces the previous
                            // one. Replay restores the danmaku layer, hides the overlay and
                            // restarts both the video and the danmaku from 0.
                            playView.findViewById<ConstraintLayout>(R.id.cl_interact_replay)
                                .setOnClickListener {
                                    playView.findViewById<ConstraintLayout>(R.id.cl_danmaku).visibility =
                                        View.VISIBLE
                                    playView.findViewById<ConstraintLayout>(R.id.cl_interact_replay).visibility =
                                        View.INVISIBLE
                                    playView.resumePlay()
                                    playView.danmakuController?.seekTo(0)
                                }
                        }
                    } else if (playView.style == playView.STYLE_EPISODE_DETAIL) {
                        // The episode-detail style hands the end to the optional listener and does
                        // not loop.
                        playView.playStateListener?.onPlayEnd()
                    } else {
                        // All other styles loop: the video resumes and the danmaku rewinds to 0.
                        playView.resumePlay()
                        playView.danmakuController?.seekTo(0)
                    }
                }
            }

            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                // Playback starts automatically once prepared, unless a pause is pending.
                if (!playView.needPause) {
                    playView.resumePlay()
                }
            }

            TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
                // 按视频宽高调整播放按钮样式
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                // Width and height arrive in EVT_PARAM1 and EVT_PARAM2.
                val widthPixel = param.getInt(TXLiveConstants.EVT_PARAM1)
                val heightPixel = param.getInt(TXLiveConstants.EVT_PARAM2)
                playView.setFullScreenPlayButtonStyle(widthPixel, heightPixel)
            }
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                playView.log("onPlayEvent()  i frame---- durationMs=${playView.durationMs}")
                // The begin event reads this flag to decide its own pause.
                playView.playerInfo!!.isBegin = true
                playView.showLoading(false)
                playView.showPlayButton(false)
                playView.showCover(false)
                // The pending pause is consumed here, so the begin event will not pause again for
                // it.
                if (playView.needPause) {
                    playView.needPause = false
                    playView.showCover(false)
                    player.pause()
                    playView.log("onPlayEvent()  i frame---  pause()1")
                }
                if (!playView.isVisibleToUser_2) {
                    player.pause()
                    playView.log("onPlayEvent()  i frame---  pause()2")
                }
            }
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                // A durationMs of 0 or less means the duration is still unknown. It is set once
                // from the first tick, and the seek bar is shown only for long, non-merchandise
                // videos.
                if (playView.durationMs <= 0) {
                    playView.durationMs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    playView.findViewById<PlaySeekBar>(R.id.sb_video).visibility =
                        if (playView.durationMs > playView.LONG_VIDEO_DURATION_MS
                            && playView.style != playView.STYLE_MERCHANDISE
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }
                playView.currentTimeMs = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                if (playView.style == playView.STYLE_MERCHANDISE) {
                    playView.findViewById<MerchandiseView>(R.id.merchandise_view)
                        .updateTime(playView.currentTimeMs.toLong())
                }

                // Progress is a percentage of the duration. For example, 30000 of 120000 gives
                // 25.0, which becomes 25. It is skipped while the user drags, so the drag position
                // is not overwritten.
                if (playView.durationMs > playView.LONG_VIDEO_DURATION_MS && !playView.seekBarDragged) {
                    val progress = playView.currentTimeMs * 100f / playView.durationMs
                    playView.log("PLAY_VIEW_QRS  ${playView.currentTimeMs} / ${playView.durationMs}" + " " + " progress=$progress")

                    // The animated setProgress(int, boolean) exists from API 24 on, which is the
                    // first level above M.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        playView.findViewById<PlaySeekBar>(R.id.sb_video)
                            .setProgress((progress).toInt(), true)
                    } else {
                        playView.findViewById<PlaySeekBar>(R.id.sb_video).progress =
                            (progress.toInt())
                    }
                }

                // 播放到互动时间点时弹出互动选项
                if (playView.style == playView.STYLE_INTERACT
                    && !playView.seekBarDragged
                    && !playView.isCommentOrShareShow
                ) {
                    // Nothing happens until the presenter holds an interaction response.
                    playView.presenter.interactVideoListResponse?.let {

                        // The duration is taken as seconds, like its durationMs / 1000 fallback.
                        // With 60 s and the default 3 s lead, options show from 57000 ms.
                        val videoDuration =
                            playView.videoBean?.duration ?: playView.durationMs / 1000
                        val interactionTime = it.data?.interactionTime ?: 3

                        val showTime = (videoDuration - interactionTime) * 1000

                        // The visibility check keeps each later progress tick from restarting the
                        // interaction once it is shown.
                        if (playView.currentTimeMs >= showTime
                            && playView.findViewById<InteractOptionView>(R.id.interact_options_view).visibility != View.VISIBLE
                        ) {
                            playView.startInteract(it.data?.list, it.data?.defaultOverTime)
                        }
                    }
                }
                // This clears a loading indicator that is still showing once progress arrives.
                if (playView.findViewById<ImageView>(R.id.iv_loading).visibility == View.VISIBLE) {
                    playView.showLoading(false)
                }
            }

            else -> {
                // Only negative codes are errors, and other unhandled events are ignored.
                if (event < 0) {
                    playView.log("onPlayEvent() ERROR!!")
                    playView.onPlayError(event)
                    playView.playFailed = true
                }
            }
        }
    }

    /**
     * Network status reports are ignored.
     */
    override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
    }
}
