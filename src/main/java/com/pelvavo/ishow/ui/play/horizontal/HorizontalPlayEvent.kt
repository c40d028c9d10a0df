package com.pelvavo.ishow.ui.play.horizontal

/**
 * @Description: 横版视频
 */
class HorizontalPlayEvent(var episodeIdCode: String, var index: Int) {
}
