package com.pelvavo.ishow.repository.remote.request

/**
 * 视频播放时长上报
 */
class ReportVideoPlayRequest(
    var videoIdCode: String?,
    var duration: Long,
    var playedTime: Long
)
