package com.pelvavo.ishow.ui.play.horizontal

/**
 * @Description: 播放进度变化事件
 */
class HorizontalPlaybackTimeEvent(var videoIdCode: String?, var playTimeMs: Int) {
}
