/*
 * Holds one coin ad from the server as data, a nullable CoinAdBean with id, customer, link, title
 * and video fields.
 */
package com.pelvavo.ishow.repository.remote.response.ad

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import java.io.Serializable

class CoinAdResponse : BaseResponse() {

    var data: CoinAdBean? = null

    /**
     * Serializable, so the whole bean can be written to an object stream or put in a Bundle as one
     * value.
     */
    class CoinAdBean : Serializable {
        var adIdCode: String? = null
        var customerName: String? = null
        var linkUrl: String? = null
        var videoPlayUrl: String? = null
        var title: String? = null
        var videoFirstFrameCover: String? = null
        var videoFrontCover: String? = null
    }
}
