/*
 * Declares a request class that is empty and holds no fields.
 */
package com.pelvavo.ishow.repository.remote.request.vip

class VipPayResultAlipayRequest {
}
