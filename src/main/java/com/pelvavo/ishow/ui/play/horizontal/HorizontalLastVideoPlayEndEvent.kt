package com.pelvavo.ishow.ui.play.horizontal

/**
 * @Description: 最后一个视频，播放结束
 */
class HorizontalLastVideoPlayEndEvent {
}
