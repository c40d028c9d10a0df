/*
 * Upload result model whose nullable data holds an image key and its URL, both null until set.
 */
package com.pelvavo.ishow.repository.remote.response

/**
 * @Description : 图片上传返回
 */
class ImageUploadResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var imageCosKey: String? = null
        var imageUrl: String? = null
    }

}
