/*
 * Pairs an image path with a numeric type code; the companion constants define the four accepted
 * type values, one through four.
 */
package com.pelvavo.ishow.repository.remote.request

class ImageUploadRequest(
    /**
     * 链接
     */
    var path: String,

    /**
     * 类型
     * 1.用户头像
     * 2.社团头像
     * 3.社团封面
     * 4.用户封面
     */
    var type: Int,
) {
    companion object {
        const val TYPE_USER_AVATAR = 1
        const val TYPE_CREW_AVATAR = 2
        const val TYPE_CREW_COVER = 3
        const val TYPE_USER_COVER = 4
    }
}
