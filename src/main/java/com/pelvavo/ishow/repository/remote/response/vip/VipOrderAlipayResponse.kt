/*
 * Wraps the order string returned when an Alipay VIP order is created, held in data.orderInfo.
 */
package com.pelvavo.ishow.repository.remote.response.vip

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class VipOrderAlipayResponse : BaseResponse() {
    var data: PrePayBeanAlipay? = null

    class PrePayBeanAlipay {
        var orderInfo: String? = null
    }
}
