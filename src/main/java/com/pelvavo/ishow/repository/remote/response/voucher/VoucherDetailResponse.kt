/*
 * Models the server's answer for one voucher: the base response wraps an optional Data holding
 * display text, coin cost, QR code link, images and status flags, and two constants name who
 * redeems it; every field starts null, so callers must null-check before use.
 */
package com.pelvavo.ishow.repository.remote.response.voucher

import com.pelvavo.ishow.repository.remote.response.BaseResponse

const val VOUCHER_USER_TYPE_CUSTOMER = 1 //核销人类型：顾客
const val VOUCHER_USER_TYPE_SELLER = 2 //核销人类型：卖家

class VoucherDetailResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var address: String? = null //地址
        var business: String? = null //适用门店
        var instruction: String? = null // = "使用说明"
        var memo: String? = null //服务描述
        var price: Int? = null //花费金币
        var qrCodeUrl: String? = null //二维码
        var title: String? = null // = "标题"
        /**
         * Compare against VOUCHER_USER_TYPE_CUSTOMER (1) or VOUCHER_USER_TYPE_SELLER (2) rather
         * than literals; a null or any other value matches neither.
         */
        var voucherUserType: Int? = null //核销人类型：1->顾客；2->卖家；
        var isConfirm: Boolean? = null //是否已经核销
        var isExpire: Boolean? = null //是否过期
        var isOwn: Boolean? = null //自己创建的优惠券

        var imageList: MutableList<Image>? = null

        class Image {
            var smallImageUrl: String? = null
        }
    }
}
