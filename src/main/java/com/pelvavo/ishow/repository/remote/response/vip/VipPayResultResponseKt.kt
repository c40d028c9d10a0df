/*
 * String result codes for VipPayResultResponse.DataBean.result_code: "0" means success and "-1"
 * means failure.
 */
@file:JvmName("VipPayResultResponseKt")

package com.pelvavo.ishow.repository.remote.response.vip

const val PAY_RESULT_SUCCESS = "0"

const val PAY_RESULT_FAIL = "-1"
