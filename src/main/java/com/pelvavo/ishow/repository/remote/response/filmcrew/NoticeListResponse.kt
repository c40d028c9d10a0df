/*
 * Models a reply whose data holds a list of NoticeBean, each wrapping one nullable notice string.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class NoticeListResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var list: ArrayList<NoticeBean>? = null

        class NoticeBean {

            var notice: String? = null
        }
    }
}
