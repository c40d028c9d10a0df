/*
 * Models a page of voucher redemption records: DataBean holds VoucherHistoryBean entries (time,
 * exchange code, redeeming user's contact names) plus paging hints.
 */
package com.pelvavo.ishow.repository.remote.response.voucher

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class VoucherHistoryResponse :BaseResponse(){

    var data: DataBean? = null

    class DataBean {

        /**
         * Nullable, so a missing value is neither true nor false; test with == true before loading
         * another page.
         */
        var hasMore: Boolean? = null // = false
        var total: Int? = null // = 3
        var list: ArrayList<VoucherHistoryBean>? = null

        class VoucherHistoryBean {
            var confirmTime: String? = null
            var exchangeCode: String? = null
            var userMobile: String? = null
            var userNickname: String? = null
            var userRealname: String? = null
        }
    }

}
