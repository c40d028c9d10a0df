/*
 * Body of the reply call: names a comment, the replied user and text.
 */
package com.pelvavo.ishow.repository.remote.request.comment

class ReplyRequest {
    var commentIdCode: String? = null

    /**
     * 被回复的用户
     */
    var toUserIdCode: String? = null

    /**
     * 回复内容
     */
    var content: String? = null
}
