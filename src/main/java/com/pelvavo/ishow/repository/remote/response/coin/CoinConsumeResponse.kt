/*
 * Models the coin deduction reply, where data gives the coins taken; the companion names its
 * result codes.
 */
package com.pelvavo.ishow.repository.remote.response.coin

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class CoinConsumeResponse : BaseResponse() {

    var data: ConsumeData? = null

    class ConsumeData {
        /**
         * Nullable despite the 0 default, so callers still have to handle null.
         */
        var deductGoldNum: Int? = 0
    }

    companion object {
        const val RESP_COIN_NOT_ENOUGH = 1200001 //余额不足
        const val RESP_COIN_NOT_ADS = 1200002
        const val RESP_OK = 0
    }
}
