/*
 * Carries a flat PhotoBean list. Here total and hasMore default to 0 and false rather than null.
 */
package com.pelvavo.ishow.repository.remote.response.photowall

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class PhotoManageListResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var total: Int = 0
        var hasMore: Boolean = false
        var list: ArrayList<PhotoBean>? = null
    }
}
