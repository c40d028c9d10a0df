package com.pelvavo.ishow.repository.remote.response

/**
 * 点赞/取消点赞结果; only the status is read.
 */
class LikeResponse : BaseResponse()
