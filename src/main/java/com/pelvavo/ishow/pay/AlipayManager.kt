/*
 * Holds the Alipay app id and the RSA and RSA2 private key constants as compile-time strings.
 */
package com.pelvavo.ishow.pay

object AlipayManager {
    /**
     * 支付宝支付业务：入参app_id
     */
    const val APPID = ""

    /**
     * 支付宝安全校验码
     */
    const val RSA_PRIVATE = ""

    const val RSA2_PRIVATE = ""

}
