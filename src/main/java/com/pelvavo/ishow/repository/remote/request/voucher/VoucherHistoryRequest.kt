package com.pelvavo.ishow.repository.remote.request.voucher

/**
 * @Description : 代金券历史记录请求
 */
class VoucherHistoryRequest(
    var userVoucherIdCode: String,
    var pageNo: String
)
