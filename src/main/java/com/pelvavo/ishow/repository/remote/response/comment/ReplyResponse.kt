package com.pelvavo.ishow.repository.remote.response.comment

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 回复评论结果; only the status is read.
 */
class ReplyResponse : BaseResponse()
