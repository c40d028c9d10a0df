/*
 * Declares Retrofit POST endpoints for signing in: phone login with a verification code, WeChat
 * login, binding a phone number to a WeChat login with its own code, and uploading the Umeng push
 * token.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.UmengTokenRequest
import com.pelvavo.ishow.repository.remote.request.login.LoginRequest
import com.pelvavo.ishow.repository.remote.request.login.LoginWxRequest
import com.pelvavo.ishow.repository.remote.request.login.VerifyCodeRequest
import com.pelvavo.ishow.repository.remote.request.login.WxBindMobileRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.login.LoginResponse
import com.pelvavo.ishow.repository.remote.response.login.VerifyCodeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * verifyCode and getBindMobileVerifyCode share VerifyCodeRequest, but only the first returns a
 * typed response; login, loginWx and wxBindMobile all return LoginResponse, so their results can
 * be handled by the same code.
 */
interface LoginService {

    /**
     * 获取登录验证码
     */
    @POST("user_center/get_login_verify_code")
    fun verifyCode(@Body request: VerifyCodeRequest): Call<VerifyCodeResponse>

    /**
     * 微信，登录
     */
    @POST("user_center/weixin_login")
    fun loginWx(@Body request: LoginWxRequest): Call<LoginResponse>

    /**
     * 获取登录验证码(手机登录绑定微信)
     */
    @POST("user_center/get_bind_mobile_verify_code")
    fun getBindMobileVerifyCode(@Body request: VerifyCodeRequest): Call<BaseResponse>

    /**
     * 手机登录绑定微信
     */
    @POST("user_center/weixin_bind_mobile")
    fun wxBindMobile(@Body request: WxBindMobileRequest): Call<LoginResponse>

    /**
     * 更新友盟push token
     */
    @POST("user_center/update_push_token")
    fun updateUmengToken(@Body request: UmengTokenRequest): Call<BaseResponse>

    /**
     * 手机，登录
     */
    @POST("user_center/login")
    fun login(@Body request: LoginRequest): Call<LoginResponse>
}
