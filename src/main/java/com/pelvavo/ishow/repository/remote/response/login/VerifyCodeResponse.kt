package com.pelvavo.ishow.repository.remote.response.login

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 获取验证码结果; only the status is read.
 */
class VerifyCodeResponse : BaseResponse()
