/*
 * Adds one nullable RelayBean, data, to what BaseResponse carries.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class RelayDetailResponse : BaseResponse() {
    var data: RelayBean? = null
}
