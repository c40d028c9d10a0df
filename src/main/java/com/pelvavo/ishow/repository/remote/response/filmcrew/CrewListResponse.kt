/*
 * Models one page of CrewBean entries. hasMore is a non-null flag that starts false.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class CrewListResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var hasMore: Boolean = false

        var list: ArrayList<CrewBean>? = null
    }
}
