/*
 * Carries one VideoBean as its data payload, alongside the BaseResponse fields.
 */
package com.pelvavo.ishow.repository.remote.response

class VideoDetailResponse : BaseResponse() {
    var data: VideoBean? = null
}
