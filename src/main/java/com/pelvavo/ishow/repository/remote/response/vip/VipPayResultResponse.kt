/*
 * Reports a VIP payment outcome. data.result_code takes the PAY_RESULT_* codes, and result_message
 * holds the text.
 */
package com.pelvavo.ishow.repository.remote.response.vip

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class VipPayResultResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {
        var result_code: String? = null
        var result_message: String? = null
    }
}
