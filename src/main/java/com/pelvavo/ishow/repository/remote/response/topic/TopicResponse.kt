/*
 * Describes one topic album as nested nullable beans: the topic's own cover, colour and video
 * fields, then a list of categories, each with a title and its own list of videos.
 */
package com.pelvavo.ishow.repository.remote.response.topic

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

class TopicResponse : BaseResponse() {

    var timestamp: Long? = null
    var data: TopicBean? = null

    class TopicBean {
        var albumIdCode: String? = null
        var videoIdCode: String? = null
        var title: String? = null
        var description: String? = null
        var frontCover: String? = null
        var thematicIdCode: String? = null
        var thematicColour: String? = null
        var textColourOne: String? = null
        var textColourTwo: String? = null
        var videoFrontCover: String? = null
        var videoPlayUrl: String? = null
        /**
         * Categories keep list order, and each holds its own videoList, so reaching a video takes
         * two nested nullable lookups.
         */
        var classificationList: ArrayList<Classification>? = null

        //专辑类别
        class Classification {
            var title: String? = null
            var videoList: ArrayList<TopicVideo>? = null

            //专辑视频
            class TopicVideo {
                var videoIdCode: String? = null
                var userIdCode: String? = null
                var title: String? = null
                /**
                 * Nullable, so a missing value is neither true nor false.
                 */
                var isVip: Boolean? = null
                var description: String? = null
                var frontCover: String? = null
            }
        }
    }
}
