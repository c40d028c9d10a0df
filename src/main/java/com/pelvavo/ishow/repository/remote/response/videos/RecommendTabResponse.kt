/*
 * Describes the tabs of the recommend screen. Each TabBean carries its type, tag code, name, focus
 * state and position.
 */
package com.pelvavo.ishow.repository.remote.response.videos

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

class RecommendTabResponse : BaseResponse() {
    var data: Data? = null
    var timestamp: Long? = null

    class Data {
        var list: ArrayList<TabBean>? = null
    }

    class TabBean {
        var tabType: Int? = null
        var tagIdCode: String? = null
        var tabName: String? = null
        var isFocused: Boolean? = null
        /**
         * Unlike the other nullable fields, tabIndex starts at 0 rather than null.
         */
        var tabIndex: Int? = 0
    }
}
