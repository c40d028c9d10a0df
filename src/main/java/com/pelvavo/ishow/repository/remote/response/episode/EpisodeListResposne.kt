/*
 * Pages EpisodeBean results; total and hasMore are non-null with defaults 0 and false, unlike the
 * nullable list.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class EpisodeListResposne : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var total = 0
        var hasMore = false

        var list: ArrayList<EpisodeBean>? = null
    }

}
