/*
 * Adds one nullable MallGoodsBean, data, to what BaseResponse carries.
 */
package com.pelvavo.ishow.repository.remote.response.mall

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class MallGoodsDetailResponse : BaseResponse() {
    var data: MallGoodsBean? = null
}
