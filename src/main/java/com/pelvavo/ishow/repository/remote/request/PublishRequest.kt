/*
 * Body sent to the video publish endpoint once the upload is done; every field is nullable text
 * except type, which starts at 0.
 */
package com.pelvavo.ishow.repository.remote.request

/**
 * 发布视频：上传后的视频与封面地址，以及作品信息
 */
class PublishRequest {
    var fileId: String? = null
    var fileUrl: String? = null
    var frontCover: String? = null
    var title: String? = null
    var location: String? = null
    var musicIdCode: String? = null
    var announceIdCode: String? = null
    var visibleRangeFlag: String? = null
    var md5: String? = null
    var type: Int = 0
}
