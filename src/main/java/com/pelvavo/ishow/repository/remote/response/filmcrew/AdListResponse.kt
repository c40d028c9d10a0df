/*
 * Models a reply listing ads, each with a title, duration, screen positions, an image and a link
 * target chosen by linkType.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class AdListResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var list: ArrayList<AdBean>? = null

        class AdBean {

            var title: String? = null

            /***
             * 持续时长
             */
            var duration: Int? = null

            var locationList: IntArray? = null

            var imageUrl: String? = null

            var linkParam: LinkParamBean? = null

            /**
             * linkType is a plain string for comparison with the companion constants.
             * LinkParamBean has one nullable field per target: linkUrl, filmCrewIdCode and
             * annouceIdCode.
             */
            var linkType: String? = null

            class LinkParamBean {
                var linkUrl: String? = null
                var filmCrewIdCode: String? = null
                var annouceIdCode: String? = null
            }

            companion object {

                const val LINK_TYPE_H5URL = "h5Url"

                const val LINK_TYPE_ANNOUNCE_DETAIL = "nativeAnnounceDetail"

                const val LINK_TYPE_CREW_DEATAIL = "nativeFilmCrewDetail"
            }
        }
    }
}
