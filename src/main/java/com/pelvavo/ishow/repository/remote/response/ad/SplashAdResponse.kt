/*
 * Wraps the splash ad reply; @JvmField exposes data and most bean fields as plain Java fields, and
 * explicit getX methods add getter-style access.
 */
package com.pelvavo.ishow.repository.remote.response.ad

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class SplashAdResponse : BaseResponse() {

    @JvmField
    var data: SplashAdBean? = null

    fun getData(): SplashAdBean? = data

    class SplashAdBean {
        @JvmField
        var adIdCode: String? = null
        var image43Url: String? = null //4:3图片链接
        @JvmField
        var image169Url: String? = null //16:9图片链接
        @JvmField
        var duration: String? = null
        @JvmField
        var linkUrl: String? = null

        fun getAdIdCode(): String? = adIdCode
        fun getImage169Url(): String? = image169Url
        fun getDuration(): String? = duration
        fun getLinkUrl(): String? = linkUrl
    }
}
