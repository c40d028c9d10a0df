/*
 * Keeps one TXVodPlayer per list position and decides which one may play, so a swipeable feed
 * shows one active video while its neighbours are loaded only to their first frame. Callers create
 * an entry per position with createPlayerInfo, then drive it through startPlay, startPlayAndPause,
 * pausePlay, resumePlay and stopPlay, while currentPlayerInfo marks the active entry. One shared
 * vodPlayListener gets events from every player, finds the entry by player, pauses any player that
 * is not current, hides or restores covers, writes progress text and toasts errors.
 * updatePlayButton swaps the button image and click handler so taps toggle pause and resume.
 */
package com.pelvavo.ishow.ui.play

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 视频拉流
 */
class PlayersManager {
    /**
     * Keyed by list position; creating again for the same position replaces the entry without
     * stopping the old player.
     */
    private val infoMap = ArrayMap<Int, PlayerInfo>()

    /**
     * Set only by startPlay and read by the event listener to decide which player may keep
     * running; stopPlay, destroyPlayerInfo and release never clear it, so it can still point to an
     * entry no longer in the map.
     */
    private var currentPlayerInfo: PlayerInfo? = null // 正在播放的Player信息

    var playListener: PlayListener? = null

    private fun log(msg: String) {
        LLog.d("PlayersManager", msg)
    }

    fun findPlayerInfoByPosition(position: Int): PlayerInfo? {
        return infoMap[position]
    }

    /**
     * Linear scan comparing with ==; once an entry is destroyed its late events find nothing here
     * and those branches do nothing.
     */
    private fun findPlayerInfoByPlayer(player: TXVodPlayer): PlayerInfo? {
        for (playerInfo in infoMap.values) {
            if (playerInfo.txVodPlayer == player) {
                return playerInfo
            }
        }
        return null
    }

    /**
     * 创建视频的播放器
     */
    fun createPlayerInfo(
        videoView: TXCloudVideoView,
        coverView: ImageView,
        playUrl: String?,
        position: Int,
        renderMode: Int = 0,
        isMute: Boolean = true,
        showCover: Boolean = true
    ): PlayerInfo {
        log("createPlayer() pos=$position playUrl=$playUrl")

        val txVodPlayer = TXVodPlayer(coverView.context)
        txVodPlayer.setRenderRotation(0) //画面方向
        txVodPlayer.setRenderMode(renderMode) // 画面显示模式
        txVodPlayer.setVodListener(vodPlayListener)
        txVodPlayer.setPlayerView(videoView)//设置视频上下文
        txVodPlayer.setMute(isMute) //设置是否静音播放

        // 设置缓存
        val playConfig = TXVodPlayConfig()
        // The cache lives in "txcache" under the external storage root and holds at most 5 items.
        val storageDir = Environment.getExternalStorageDirectory() //外部存储卡
        playConfig.setCacheFolderPath(storageDir.path + "/txcache")
        playConfig.setMaxCacheItems(5)
        txVodPlayer.setConfig(playConfig)

        // 关闭自动播放与硬件解码
        txVodPlayer.setAutoPlay(false)
        txVodPlayer.enableHardwareDecode(false)

        val playerInfo = PlayerInfo().apply {
            this.playUrl = playUrl
            this.videoView = videoView
            this.coverView = coverView
            this.txVodPlayer = txVodPlayer
            this.pos = position
            this.showCover = showCover
        }

        infoMap[position] = playerInfo
        return playerInfo
    }

    /**
     * 销毁视频播放器
     */
    fun destroyPlayerInfo(position: Int) {
        log("destroyPlayerInfo() pos=$position")

        // Removing first means later events from this player no longer match any entry;
        // stopPlay(true) also clears the last frame.
        val playerInfo = infoMap.remove(position)
        playerInfo?.apply {
            txVodPlayer?.stopPlay(true)
            txVodPlayer = null
            videoView?.onDestroy()
            videoView = null
        }
    }

    /**
     * 释放视频播放器资源
     */
    fun release() {
        log("release() ")
        // Players and views are torn down but the entries stay in infoMap, so
        // findPlayerInfoByPosition still returns them with a null player and view.
        for (info: PlayerInfo in infoMap.values) {
            info.txVodPlayer?.stopPlay(true)
            info.txVodPlayer = null
            info.videoView?.onDestroy()
            info.videoView = null
        }
    }

    /**
     * 开始播放
     */
    fun startPlay(position: Int) {
        log("startPlay() $position \n")

        // 关闭当前已经播放的视频
        currentPlayerInfo?.apply {
            // The previous player is stopped but keeps its last frame, and its cover comes back if
            // showCover is true; calling with the current position restarts the same player.
            if (txVodPlayer?.isPlaying == true) {
                txVodPlayer?.stopPlay(false) //设置是否清空最后一帧画面
            }
            coverView?.visibility = if (showCover == true) View.VISIBLE else View.INVISIBLE
        }

        // 开始当前点击视频的播放
        val playerInfo = infoMap[position]
        // If no entry exists for the position, currentPlayerInfo keeps the old entry, yet
        // onPlayStart still fires below.
        playerInfo?.apply {
            currentPlayerInfo = playerInfo
            txVodPlayer?.startPlay(playUrl)
            updatePlayButton(playerInfo, true)
        }

        // 播放开始回调
        playListener?.onPlayStart(position)
    }

    /**
     * 开始上下滑动页，当前视频播放，上下播放器加载，但不播放（主要是显示首帧，防止显示黑屏）
     */
    fun startPlayAndPause(position: Int) {
        // currentPlayerInfo is left unchanged, so the first-frame event pauses this player and its
        // first frame stays on screen instead of a black view.
        val vodPlayer = findPlayerInfoByPosition(position)
        vodPlayer?.apply {
            txVodPlayer?.startPlay(playUrl) // 开始播放
        }
    }

    /**
     * 恢复播放
     */
    fun resumePlay() {
        log("resumePlay()")
        currentPlayerInfo?.apply {
            txVodPlayer?.resume()
            updatePlayButton(currentPlayerInfo!!, true)
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        log("pausePlay()")
        currentPlayerInfo?.apply {
            txVodPlayer?.pause()
            updatePlayButton(currentPlayerInfo!!, false)
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        log("stopPlay()")
        currentPlayerInfo?.apply {
            // The cover is restored only if the player was really playing; the button reset and
            // onPlayStop happen either way.
            if (txVodPlayer?.isPlaying == true) {
                txVodPlayer?.stopPlay(true)
                coverView?.visibility = if (showCover == true) View.VISIBLE else View.INVISIBLE
            }
            updatePlayButton(this, false)
            playListener?.onPlayStop(pos)
        }
    }

    /**
     * 更新播放暂停按钮与监听
     */
    private fun updatePlayButton(playInfo: PlayerInfo, isPlaying: Boolean) {
        // Each call replaces the click listener, so a tap calls pausePlay while playing and
        // resumePlay while paused; both act on currentPlayerInfo, not on playInfo.
        if (isPlaying) {
            playInfo.ivPlay?.setImageResource(playInfo.pauseResId ?: R.drawable.mall_detail_pause)
            playInfo.ivPlay?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    pausePlay()
                }
            })
        } else {
            playInfo.ivPlay?.setImageResource(playInfo.playResId ?: R.drawable.mall_detail_play)
            playInfo.ivPlay?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    resumePlay()
                }
            })
        }
    }

    /**
     * 播放事件进度监听
     */
    private val vodPlayListener = object : ITXVodPlayListener {
        /**
         * 视频播放事件监听
         */
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                // Any player that renders its first frame gets isBegin set and its cover hidden,
                // then is paused unless it is the current one.
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> { // 收到首帧
                    // 防止第回到某一页时显示封面图
                    log("onPlayEvent()  i frame")
                    findPlayerInfoByPlayer(player)?.apply {
                        this.isBegin = true
                        this.coverView?.visibility = View.INVISIBLE
                    }
                    if (player != currentPlayerInfo?.txVodPlayer) {
                        player.pause()
                    }
                }
                // Identity comparison; a preloaded neighbour that becomes ready is left paused.
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> { // 准备完成
                    log("onPlayEvent()  prepared ")
                    if (currentPlayerInfo?.txVodPlayer === player) {
                        player.resume()
                    }
                }
                // A non-current player that begins is paused; for the current one the cover is
                // hidden only after a first frame was seen.
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> { // 开始播放
                    log("onPlayEvent() begin ")
                    if (player == currentPlayerInfo?.txVodPlayer){
                        findPlayerInfoByPlayer(player)?.apply {
                            if (this.isBegin==true){
                                this.coverView?.visibility = View.INVISIBLE
                            }
                        }
                    }else{
                        player.pause()
                    }
                }
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {// 获取视频播放进度
                    findPlayerInfoByPlayer(player)?.apply {
                        // Example: 125300 ms gives 125 s, minute "02" and seconds "05", shown as
                        // "02′05″"; minutes are not capped, so 3700 s shows "61′40″".
                        val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) / 1000// 进度
                        var minute: String = (progress / 60).toString()
                        if (progress / 60 < 10) {
                            minute = "0$minute"
                        }
                        var seconds: String = (progress % 60).toString()
                        if (progress % 60 < 10) {
                            seconds = "0$seconds"
                        }
                        tvTime?.let { it.text = "$minute′$seconds″" }
                    }
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> { // 播放结束
                    log("onPlayEvent() end")
                    findPlayerInfoByPlayer(player)?.apply {
                        // The cover returns per showCover, and onPlayEnd fires for any player
                        // without saying which position ended.
                        this.coverView?.visibility = if (showCover == true) View.VISIBLE else View.INVISIBLE
                    }
                    playListener?.onPlayEnd()
                }
                else -> {
                    // Negative codes are treated as errors; a cause text is looked up only when
                    // the current player reports it, so the same code from another player toasts
                    // just "event:" and the number.
                    if (event < 0) {
                        var curTxVodPlayer: TXVodPlayer? = null
                        var cause = ""
                        if (currentPlayerInfo?.txVodPlayer === player) {
                            curTxVodPlayer = currentPlayerInfo?.txVodPlayer
                        }
                        if (curTxVodPlayer != null) {
                            cause = when (event) {
                                -2303 -> "文件不存在"
                                -2306 -> "获取点播文件信息失败"
                                -2305 -> "HLS解密key获取失败"
                                -2304 -> "h265解码失败"
                                -2302 -> "获取加速拉流地址失败"
                                else -> ""
                            }
                        }
                        ToastHelper.toast("event:$cause$event")
                    }
                }
            }
        }

        // Network status reports are ignored.
        override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
        }
    }

    /**
     * 播放时间、事件回调
     */
    interface PlayListener {
        /**
         * Empty default bodies let implementers override only what they need; onPlaying is never
         * called by this class.
         */
        fun onPlayStart(position: Int) {
        }

        fun onPlayStop(position: Int) {
        }

        fun onPlayEnd() {
        }

        fun onPlaying(timeMs: Int) {
        }
    }
}
