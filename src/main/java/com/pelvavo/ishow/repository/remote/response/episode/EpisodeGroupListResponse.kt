/*
 * Models the album group list: data.list holds entries that each give a group id code and a title.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 剧集分组列表
 */
class EpisodeGroupListResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var list: ArrayList<EpisodeGroupBean>? = null

        /**
         * Nested inside Data, so outside code refers to it as Data.EpisodeGroupBean.
         */
        class EpisodeGroupBean  {
            var albumGroupIdCode: String? = null
            var title: String? = null
        }
    }
}
