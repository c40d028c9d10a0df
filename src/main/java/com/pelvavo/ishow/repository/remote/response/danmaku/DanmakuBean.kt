package com.pelvavo.ishow.repository.remote.response.danmaku

/**
 * One danmaku; all values arrive as text.
 */
class DanmakuBean {
    var message: String? = null

    /**
     * Position in the video in ms.
     */
    var startTime: String? = null
    var fontSize: String? = null
    var fontColour: String? = null
}
