package com.pelvavo.ishow.repository.remote.response.login

/**
 * WeChat sns/oauth2/access_token answer (its own format, no errorCode envelope).
 */
class WxAccessTokeResponse {
    var openid: String = ""
    var unionid: String = ""
}
