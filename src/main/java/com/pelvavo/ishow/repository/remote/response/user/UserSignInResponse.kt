/*
 * Carries the result of one sign-in: a tip message plus the kind and value of the reward it gave.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class UserSignInResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var tipMessage: String? = null
        var optionType: Int? = null
        var optionValue: String? = null
    }
}
