/*
 * Response of posting a comment; data starts as an empty bean, so a missing id reads as a null
 * commentIdCode.
 */
package com.pelvavo.ishow.repository.remote.response.comment

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 发表评论结果
 */
class CommentResponse : BaseResponse() {
    var data: CommentBean = CommentBean()

    class CommentBean {
        var commentIdCode: String? = null
    }
}
