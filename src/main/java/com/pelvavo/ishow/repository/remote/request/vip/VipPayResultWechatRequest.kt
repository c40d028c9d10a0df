/*
 * Carries a single prepay_id string, the only field of this request.
 */
package com.pelvavo.ishow.repository.remote.request.vip

class VipPayResultWechatRequest(var prepay_id: String)
