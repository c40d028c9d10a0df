/*
 * Carries the source that started a payment and an optional wxPayResult value.
 */
package com.pelvavo.ishow.ui.vip

class PayEvent(var paySource: Int) {

    var wxPayResult: Int? = null
}
