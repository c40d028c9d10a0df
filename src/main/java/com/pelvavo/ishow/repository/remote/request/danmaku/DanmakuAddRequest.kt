package com.pelvavo.ishow.repository.remote.request.danmaku

/**
 * 发弹幕
 */
class DanmakuAddRequest {
    var videoIdCode: String? = null
    var userIdCode: String? = null
    var message: String? = null

    /**
     * Position in the video in ms, as text.
     */
    var startTime: String? = null

    /**
     * "#aarrggbb"
     */
    var fontColour: String? = null
}
