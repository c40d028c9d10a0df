/*
 * Carries danmaku items as data.list; both data and its list may be null.
 */
package com.pelvavo.ishow.repository.remote.response.danmaku

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class DanmakuListResponse : BaseResponse() {

    var data: Data? = null

    data class Data(
        var list: ArrayList<DanmakuBean>?
    )
}
