/*
 * Carries photos grouped by publish time. data holds total, hasMore and a list of PhotoBeanGroup
 * entries, each pairing a publishTime string with its own PhotoBean list.
 */
package com.pelvavo.ishow.repository.remote.response.photowall

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class PhotoListResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var total: Int? = null
        var hasMore: Boolean? = null
        var list: ArrayList<PhotoGroupBean>? = null

        class PhotoGroupBean {
            var publishTime: String? = null
            var imageList: ArrayList<PhotoBean>? = null
        }
    }
}
