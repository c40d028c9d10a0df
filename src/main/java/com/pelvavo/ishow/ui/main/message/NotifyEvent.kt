package com.pelvavo.ishow.ui.main.message

/**
 * A push or IM message to show. pushType is the push's "msgType"; from, body, avatar, nickName
 * and userIdCode are set for IM messages.
 */
class NotifyEvent {
    var pushType: String? = null
    var title: String? = null
    var content: String? = null
    var isImMessage: Boolean = false
    var from: String? = null
    var body: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var userIdCode: String? = null
}
