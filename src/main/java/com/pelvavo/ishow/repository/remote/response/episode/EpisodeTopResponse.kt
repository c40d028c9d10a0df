/*
 * Models a paged album ranking: each TopEpisodeBean pairs an EpisodeBean with a video list, and
 * DataBean adds hasMore and total.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean

class EpisodeTopResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {
        var hasMore: Boolean? = null
        var total: Int? = null
        var list: ArrayList<TopEpisodeBean>? = null
    }

    class TopEpisodeBean {
        var album: EpisodeBean? = null
        /**
         * Sits beside album, apart from the album's own videoList field.
         */
        var videoList: ArrayList<VideoBean>? = null
    }
}
