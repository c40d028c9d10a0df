package com.pelvavo.ishow.repository.remote.request.comment

class ReplyListRequest {
    var commentIdCode: String? = null

    /**
     * A String here, starting at "1".
     */
    var pageNo: String? = null
}
