/*
 * Carries a list of mall items inside data, with total and hasMore beside the list, and a nullable
 * timestamp next to data; every field defaults to null.
 */
package com.pelvavo.ishow.repository.remote.response.mall

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class MallListResponse : BaseResponse() {
    var data: Data? = null
    var timestamp: Long? = null

    class Data {
        var total: Int? = null
        var hasMore: Boolean? = null
        var list: ArrayList<MallGoodsBean>? = null
    }
}
