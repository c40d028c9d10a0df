/*
 * Holds one page of a user's videos, with the total count and a hasMore flag for paging.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean

import java.util.ArrayList

class UserVideosResponse : BaseResponse() {
    var data: DataBean? = null
    /**
     * timestamp is a non-null Long that starts at 0L, unlike the nullable fields here.
     */
    var timestamp: Long = 0L

    class DataBean {
        var total: Int = 0
        var list: ArrayList<VideoBean>? = null
        var hasMore = false
    }
}
