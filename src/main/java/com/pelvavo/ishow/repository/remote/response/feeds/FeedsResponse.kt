/*
 * Holds one page of feed entries: data carries a total, a hasMore flag and a list of FeedsBean
 * items, and each item may carry an ext block with announce, video, image and mentioned-user
 * fields. Most fields are nullable, but the like and comment counters and the liked and new flags
 * are non-null and start at 0 or false.
 */
package com.pelvavo.ishow.repository.remote.response.feeds

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean

class FeedsResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        /**
         * total and hasMore are nullable and start as null, unlike hasMore in the crew list
         * replies, so callers must null-check both.
         */
        var total: Int? = null

        var hasMore: Boolean? = null

        var list: ArrayList<FeedsBean>? = null

        class FeedsBean {

            var feedIdCode: String? = null

            var action: String? = null

            var userIdCode: String? = null

            var userNickname: String? = null

            var likeNum: Int = 0

            var isHasLiked: Boolean = false

            var commentNum: Int = 0

            var userAvatar: String? = null

            var publishTime: String? = null

            var title: String? = null

            var isNew: Boolean = false

            /**
             * Nothing here says which ext fields belong together, and all of them start null, so
             * callers must check each one before use.
             */
            var ext: ExtBean? = null

            class ExtBean {

                var announceIdCode: String? = null

                var announceTitle: String? = null

                var endTime: String? = null

                var description: String? = null

                var videoIdCode: String? = null

                var firstFrameCover: String? = null

                var playUrl: String? = null

                var announceDetailUrl: String? = null

                var atUserList: ArrayList<AtUserBean>? = null

                /**
                 * imageList reuses PhotoBean from the photo wall replies, so a change to that
                 * class also changes how feed images are read.
                 */
                var imageList: ArrayList<PhotoBean>? = null

                class AtUserBean {

                    var userIdCode: String? = null

                    var userNickname: String? = null

                    var userAvatar: String? = null
                }
            }
        }
    }
}
