/*
 * Body asking for a verification code for one mobile number.
 */
package com.pelvavo.ishow.repository.remote.request.login

/**
 * 获取验证码
 */
class VerifyCodeRequest {
    var mobile: String? = null
}
