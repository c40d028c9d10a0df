/*
 * Pay source codes for VipPackageListResponse.DataBean.paySource: 1 for WeChat and 2 for Alipay.
 */
@file:JvmName("VipPackageListResponseKt")

package com.pelvavo.ishow.repository.remote.response.vip

var VIP_PAY_SOURCE_WECHAT = 1

var VIP_PAY_SOURCE_ALIPAY = 2
