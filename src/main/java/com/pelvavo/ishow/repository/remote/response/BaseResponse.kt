package com.pelvavo.ishow.repository.remote.response

/**
 * The envelope every response extends: errorCode 0 (or 200) is success; message explains a
 * failure.
 */
open class BaseResponse {
    var errorCode: Int = 0
    var message: String? = null
}
