/*
 * Holds the work id, work type and page number for a comment list; the page number starts at 0.
 */
package com.pelvavo.ishow.repository.remote.request.comment

class CommentListRequest {
    /**
     * 作品id
     */
    @JvmField
    var objectIdCode: String? = null

    /**
     * 作品类型
     */
    @JvmField
    var objectType: String? = null

    @JvmField
    var pageNo: Int = 0

    fun setObjectIdCode(objectIdCode: String?) {
        this.objectIdCode = objectIdCode
    }

    fun setObjectType(objectType: String?) {
        this.objectType = objectType
    }

    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }
}
