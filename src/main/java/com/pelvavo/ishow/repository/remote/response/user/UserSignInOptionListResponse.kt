/*
 * Models the sign-in option list reply. data holds a list of OptionBean entries, and each entry's
 * actionType and optionType use the integer codes defined in the companion object.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

class UserSignInOptionListResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<OptionBean>? = null
    }

    class OptionBean {
        var title: String? = null

        /**
         * actionType 含义
         * 1-已领取
         * 2-可点击，即可领取
         * 3-未堪点击，还未满足领取条件
         */
        var actionType: Int? = null
        var optionType: Int? = null
        /**
         * optionValue is a String whatever optionType is, so a coin amount has to be parsed by
         * whoever reads it.
         */
        var optionValue: String? = null

    }

    companion object {
        /**
         * 签到选项操作状态：
         * 1-已领取
         * 2-可点击，即可领取
         * 3-未堪点击，还未满足领取条件
         */
        val SIGNIN_ACTION_TYPE_HAS_GOT = 1
        val SIGNIN_ACTION_TYPE_CLICKABLE = 2
        val SIGNIN_ACTION_TYPE_CLICKABLE_NOT = 3

        /**
         * 签到选项可获取的资源：
         * 1-金币
         * 2-VIP
         */
        val SIGNIN_OPTION_TYPE_COIN = 1
        val SIGNIN_OPTION_TYPE_VIP = 2
    }
}
