/*
 * Response holding the upload signature; data starts as an empty SignBean, not null.
 */
package com.pelvavo.ishow.repository.remote.response

/**
 * 视频上传签名
 */
class SignResponse : BaseResponse() {
    var data: SignBean = SignBean()

    class SignBean {
        var signature: String? = null
    }
}
