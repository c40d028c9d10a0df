package com.pelvavo.ishow.repository.remote.request.danmaku

/**
 * 弹幕列表请求
 */
class DanmakuListRequest(
    /**
     * 视频id
     */
    var videoIdCode: String,

    /**
     * 页码
     */
    var pageNo: Int = 1,

    /**
     * 条数
     */
    var pageSize: Int = 1000
)
