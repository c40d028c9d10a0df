package com.pelvavo.ishow.ui.comment

/**
 * Carries the outcome of posting a comment. success starts true, so only a failure needs to set it.
 */
class CommentEvent {
    var objType: String? = null
    var objIdCode: String? = null
    var content: String? = null
    var commentIdCode: String? = null
    var success: Boolean = true
}
