/*
 * Pages VideoBean results with nullable total, hasMore and list.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean

class EpisodeVideoListResposne : BaseResponse() {

    var data: DataBean? = null
    /**
     * Lives on the response itself, not in data, as a non-null Long that defaults to 0.
     */
    var timestamp = 0L

    class DataBean {
        var total: Int? = null
        var hasMore: Boolean? = false
        var list: ArrayList<VideoBean>? = null
    }

}
