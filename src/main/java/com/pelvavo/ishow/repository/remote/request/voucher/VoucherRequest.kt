package com.pelvavo.ishow.repository.remote.request.voucher

/**
 * @Description : 代金券请求
 */
class VoucherRequest(var userVoucherIdCode: String)
