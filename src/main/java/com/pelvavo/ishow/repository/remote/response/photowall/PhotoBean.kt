package com.pelvavo.ishow.repository.remote.response.photowall

class PhotoBean {
    var userImageIdCode: String? = null
    var smallImageUrl: String? = null
    var middleImageUrl: String? = null
    var bigImageUrl: String? = null
    var size: Long? = null

    /**
     * 是否选中
     */
    var checked: Boolean = false

    /**
     * Starts at 0 alongside checked = false, and is never null.
     */
    var checkIndex: Int = 0

}
