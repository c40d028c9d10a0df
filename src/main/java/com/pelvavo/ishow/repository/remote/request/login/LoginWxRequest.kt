/*
 * Body of the WeChat login call; both ids default to null.
 */
package com.pelvavo.ishow.repository.remote.request.login

/**
 * 微信登录
 */
class LoginWxRequest {
    var openId: String? = null
    var unionId: String? = null
}
