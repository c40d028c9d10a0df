/*
 * Carries a sent danmaku's text, video, colour, time and size over EventBus.
 */
package com.pelvavo.ishow.ui.play.danmaku.input

class DanmakuSentEvent(var content: String, var videoIdCode: String, var color: Int) {
    var time = 0L
    var fontSize: Float = 15F
}
