/*
 * Describes one album: metadata strings, flags, its video list, a playback record and a status
 * code. Serializable so it can be passed as one value, which at runtime also requires the
 * VideoBean values it holds to be serializable.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.VideoBean
import java.io.Serializable

class EpisodeBean : Serializable {
        companion object {
            //0:已删除 1：草稿  2:进行中  3:已完结
            const val STATUS_DELETE = 0
            const val STATUS_DRAFT = 1
            const val STATUS_ONLINE = 2
            const val STATUS_FINISH = 3
        }

        var albumIdCode: String? = null
        var title: String? = null
        var frontCover: String? = null
        var videoPlayUrl: String? = null
        var category: String? = null
        var createTime: String? = null
        var updateTo: String? = null
        /**
         * Play and hot counts are strings, so sorting or summing needs parsing first.
         */
        var playNum: String? = null
        var hotNum: String? = null
        var description: String? = null
        /**
         * An integer flag rather than a Boolean; compare it with 1.
         */
        var soloFlag: Int? = null//1是，0否
        //是否关注 true 是 false 否
        var hasCollected: Boolean? = null
        //是否互动剧集
        var isInteractive: Boolean? = null
        //互动剧集跳转链接
        var albumInteractionDetailUrl: String? = null
        //是否vip剧集
        var isVip: Boolean? = null
        var videoList: ArrayList<VideoBean>? = null
        var playBackRecord: VideoBean? = null
        /**
         * Compare with the STATUS_ constants above; stays null when the server omits it.
         */
        var status: Int? = null
        var shareUrl: String? = null
        var homemadeFlag: Int? = null  //1自制内容 0非自制内容
    }
