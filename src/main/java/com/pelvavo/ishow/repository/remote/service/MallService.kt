/*
 * Declares Retrofit POST endpoints for the shop: a paged merchandise list through BasePageRequest
 * and one item's detail through MallGoodsDetailRequest.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.request.mall.MallGoodsDetailRequest
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsDetailResponse
import com.pelvavo.ishow.repository.remote.response.mall.MallListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both return unstarted Calls; nothing is sent until execute() or enqueue() runs.
 */
interface MallService {
    /**
     * 商城 商品列表
     */
    @POST("mall/get_merchandise_list")
    fun mallGoodsList(@Body req: BasePageRequest): Call<MallListResponse>

    /**
     * 商城 商品详情
     */
    @POST("mall/get_merchandise_detail")
    fun mallGoodsDetail(@Body req: MallGoodsDetailRequest): Call<MallGoodsDetailResponse>

}
