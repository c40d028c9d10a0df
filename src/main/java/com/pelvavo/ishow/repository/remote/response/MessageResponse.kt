/*
 * Paged message model: a nullable MessageBean list plus hasMore, which is false by default.
 */
package com.pelvavo.ishow.repository.remote.response

class MessageResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<MessageBean>? = null
        var hasMore: Boolean = false
    }
}
