package com.pelvavo.ishow.repository.remote.request.message

/**
 * 某一类消息分页："2" 粉丝, "3" 评论, "4" 赞
 */
class MessageTypesRequest {
    var messageType: String? = null
    var pageNo: String? = null
}
