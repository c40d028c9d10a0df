/*
 * Body that links a WeChat account's ids to a verified mobile number.
 */
package com.pelvavo.ishow.repository.remote.request.login

/**
 * 微信账号绑定手机号
 */
class WxBindMobileRequest {
    var mobile: String? = null
    var verifyCode: String? = null
    var openId: String? = null
    var unionId: String? = null
}
