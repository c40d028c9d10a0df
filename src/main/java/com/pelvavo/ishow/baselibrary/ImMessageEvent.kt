package com.pelvavo.ishow.baselibrary

/**
 * One IM chat line, posted on the EventBus for each message; MainActivity sends it to the server
 * as the body of im/add_im_message.
 */
class ImMessageEvent(
    var fromUserIdCode: String = "",
    var toUserIdCode: String = "",
    var content: String? = null,
    var msgId: String? = null,
    var msgType: String? = null,
    var sendTime: Long = 0
)
