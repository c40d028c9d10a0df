/*
 * Response carrying short-lived storage credentials, the target place and an upload size limit;
 * data and each field in it are nullable.
 */
package com.pelvavo.ishow.repository.remote.response.tool

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 图片上传临时凭证 (COS STS)
 */
class ImageSignResponse : BaseResponse() {
    var data: ImageSignBean? = null

    class ImageSignBean {
        var region: String? = null
        var bucket: String? = null
        var directory: String? = null
        var tmpSecretId: String? = null
        var tmpSecretKey: String? = null
        var sessionToken: String? = null

        /**
         * epoch seconds
         */
        var startTime: Long? = null
        /**
         * Same unit as startTime; null, not 0, when absent.
         */
        var expiredTime: Long? = null

        /**
         * Largest file in bytes.
         */
        var limitSize: Long? = null
    }
}
