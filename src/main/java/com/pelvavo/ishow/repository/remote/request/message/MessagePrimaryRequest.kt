/*
 * Body of the message home list call; the page number goes as text.
 */
package com.pelvavo.ishow.repository.remote.request.message

/**
 * 消息首页分页
 */
class MessagePrimaryRequest {
    var pageNo: String? = null
}
