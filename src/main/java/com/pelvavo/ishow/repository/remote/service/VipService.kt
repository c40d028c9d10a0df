/*
 * Declares the Retrofit endpoints for buying VIP membership. They list the packages, create an
 * order through WeChat Pay or Alipay, query the payment result for each provider, and claim a free
 * membership. Each call is a POST returning a Call that runs only when executed or enqueued.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipOrderRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultAlipayRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultWechatRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderAlipayResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderWechatResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPackageListResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPayResultResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both order calls share VipOrderRequest, but each provider has its own result request type.
 * vipPayResultWechat and vipPlayResultAlipay both return VipPayResultResponse.
 */
interface VipService {

    // 会员套餐列表
    @POST("pay/get_user_vip_pay_commodity_list")
    fun vipPkgList(@Body req: EmptyRequest): Call<VipPackageListResponse>

    // 微信支付订单请求
    @POST("pay/weixin/unifiedorder")
    fun vipOrderWechat(@Body req: VipOrderRequest): Call<VipOrderWechatResponse>

    // 微信支付结果请求
    @POST("pay/weixin/get_pay_result")
    fun vipPayResultWechat(@Body req: VipPayResultWechatRequest): Call<VipPayResultResponse>

    // 阿里支付结果请求
    @POST("pay/alipay/get_pay_result")
    fun vipPlayResultAlipay(@Body req: VipPayResultAlipayRequest): Call<VipPayResultResponse>

    // 阿里支付订单请求
    @POST("pay/alipay/get_trade_app_pay")
    fun vipOrderAlipay(@Body req: VipOrderRequest): Call<VipOrderAlipayResponse>

    // 免费领取会员
    @POST("pay/receive_free_user_vip")
    fun freeVip(@Body req: EmptyRequest): Call<BaseResponse>
}
