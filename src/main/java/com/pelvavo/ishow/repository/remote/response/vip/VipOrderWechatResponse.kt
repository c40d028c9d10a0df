/*
 * Holds the prepay values returned for a WeChat VIP order. All are Strings except timestamp, which
 * is an Int.
 */
package com.pelvavo.ishow.repository.remote.response.vip

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class VipOrderWechatResponse : BaseResponse() {
    var data: PrePayBeanWechat? = null

    class PrePayBeanWechat {
        var appid: String? = null

        var partnerid: String? = null

        var prepayid: String? = null

        /**
         * Backticks are needed because package is a Kotlin keyword.
         */
        var `package`: String? = null

        var noncestr: String? = null

        var timestamp: Int? = null

        var sign: String? = null
    }
}
