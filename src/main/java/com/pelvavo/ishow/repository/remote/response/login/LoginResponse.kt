/*
 * Response of the login calls; data is nullable, unlike SignResponse's, so a failed login may
 * carry no LoginBean.
 */
package com.pelvavo.ishow.repository.remote.response.login

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 登录结果: the session and the profile fields of a first login.
 */
class LoginResponse : BaseResponse() {
    var data: LoginBean? = null

    class LoginBean {
        var ticket: String? = null
        var userIdCode: String? = null
        var imUserId: String? = null
        var imPassword: String? = null
        var nickname: String? = null
        var avatar: String? = null
        /**
         * Both flags read false when the answer omits them.
         */
        var hasMobileBound: Boolean = false
        var isFirstLogin: Boolean = false
        var year: String? = null
        var month: String? = null
        var day: String? = null
        var sex: String? = null
        /**
         * Stays null, not empty, when absent.
         */
        var registerGuideImageUrlList: ArrayList<String>? = null
    }
}
