/*
 * Body of the mobile login call; both fields default to null.
 */
package com.pelvavo.ishow.repository.remote.request.login

/**
 * 手机号+验证码登录
 */
class LoginRequest {
    var mobile: String? = null
    var verifyCode: String? = null
}
