package com.pelvavo.ishow.wxapi

/**
 * Carries the code of a successful WeChat authorisation.
 */
class WxAuthEvent(var code: String)
