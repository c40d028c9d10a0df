/*
 * Lists the VIP packages that can be bought, plus a paySource code that uses the VIP_PAY_SOURCE_*
 * values.
 */
package com.pelvavo.ishow.repository.remote.response.vip

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

class VipPackageListResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var paySource: Int? = null
        var list: ArrayList<VipPackageBean>? = null
    }

    class VipPackageBean {
        var title: String? = null
        var payCommodityIdCode: String? = null
        var price: Int? = null
        var isRecommend: Boolean? = null
        var isDiscount: Boolean? = null
        /**
         * checked is non-null and starts false, while the other package fields start null.
         */
        var checked: Boolean = false
    }

}
