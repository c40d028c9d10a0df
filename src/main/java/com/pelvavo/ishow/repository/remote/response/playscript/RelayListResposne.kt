/*
 * Wraps a nullable list of RelayBean entries, with total and hasMore, inside a nullable data.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class RelayListResposne : BaseResponse() {
    var data: Data? = null

    class Data {
        var total: Int? = null
        var hasMore: Boolean? = null
        var list: ArrayList<RelayBean>? = null
    }
}
