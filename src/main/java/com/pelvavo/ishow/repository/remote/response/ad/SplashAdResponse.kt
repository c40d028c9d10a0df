package com.pelvavo.ishow.repository.remote.response.ad

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class SplashAdResponse : BaseResponse() {

    var data: SplashAdBean? = null

    class SplashAdBean {
        var adIdCode: String? = null
        var image43Url: String? = null //4:3图片链接
        var image169Url: String? = null //16:9图片链接
        /**
         * duration is a String, so it must be parsed before use as a number.
         */
        var duration: String? = null
        var linkUrl: String? = null
    }
}
