/*
 * Declares the Retrofit endpoints for vouchers: fetching a voucher's detail, confirming it, and
 * listing confirmed vouchers.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.voucher.VoucherHistoryRequest
import com.pelvavo.ishow.repository.remote.request.voucher.VoucherRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherDetailResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherHistoryResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These methods return Deferred instead of Call, which Retrofit produces only through a registered
 * coroutine call adapter; callers await the result inside a coroutine.
 */
interface VoucherService {
    @POST("voucher/get_voucher_detail")
    fun voucherDetail(@Body req: VoucherRequest): Deferred<VoucherDetailResponse>

    /**
     * Detail and confirm share VoucherRequest, so one request object can fetch a voucher and then
     * confirm it.
     */
    @POST("voucher/confirm_voucher")
    fun voucherConfirm(@Body req: VoucherRequest): Deferred<BaseResponse>

    // 核销凭证历史
    @POST("voucher/get_confirm_voucher_list")
    fun voucherHistory(@Body req: VoucherHistoryRequest): Deferred<VoucherHistoryResponse>
}
