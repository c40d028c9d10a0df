/*
 * Holds the user's coin state: balance, remaining ad count and an auto-watch flag, all nullable
 * Ints defaulting to 0.
 */
package com.pelvavo.ishow.repository.remote.response.coin

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class MyCoinResponse : BaseResponse() {

    var data: MyCoinBean? = null

    class MyCoinBean {
        var autoWatchFlag: Int? = 0
        var goldNum: Int? = 0
        var remainAdNum: Int? = 0
    }
}
