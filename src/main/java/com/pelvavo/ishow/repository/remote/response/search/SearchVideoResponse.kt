/*
 * Holds a page of video search results as a nullable VideoBean list under data.
 */
package com.pelvavo.ishow.repository.remote.response.search

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean

import java.util.ArrayList

/**
 * 搜索视频响应实体类
 */
class SearchVideoResponse : BaseResponse() {

    var data: Data? = null

    class Data {
        var list: ArrayList<VideoBean>? = null
        /**
         * Starts as false rather than null, but can still be set to null.
         */
        var hasMore: Boolean? = false
    }
}
