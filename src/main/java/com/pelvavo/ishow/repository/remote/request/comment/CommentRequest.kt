/*
 * Holds reply text and the target object's id and type; all three start as null.
 */
package com.pelvavo.ishow.repository.remote.request.comment

class CommentRequest {
    /**
     * 回复内容
     */
    var content: String? = null

    var objectIdCode: String? = null

    var objectType: String? = null
}
