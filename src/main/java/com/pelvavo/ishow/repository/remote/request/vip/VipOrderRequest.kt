/*
 * Carries the code of the pay commodity that a VIP order is placed for.
 */
package com.pelvavo.ishow.repository.remote.request.vip

class VipOrderRequest(var payCommodityIdCode: String)
