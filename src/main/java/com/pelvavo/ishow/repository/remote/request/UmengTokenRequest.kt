package com.pelvavo.ishow.repository.remote.request

/**
 * 友盟push token
 */
class UmengTokenRequest(var deviceToken: String?)
