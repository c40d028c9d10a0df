/*
 * Carries a list of VideoBean items, nested one level inside DataBean.
 */
package com.pelvavo.ishow.repository.remote.response

import java.util.ArrayList

class VideoListResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<VideoBean>? = null
    }
}
