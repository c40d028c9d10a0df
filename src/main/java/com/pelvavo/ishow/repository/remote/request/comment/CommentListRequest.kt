package com.pelvavo.ishow.repository.remote.request.comment

class CommentListRequest {
    /**
     * 作品id
     */
    var objectIdCode: String? = null

    /**
     * 作品类型
     */
    var objectType: String? = null

    /**
     * Starts at 0, while BasePageRequest and DanmakuListRequest start at 1.
     */
    var pageNo: Int = 0
}
