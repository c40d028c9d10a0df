package com.pelvavo.ishow.repository.remote.request

class LikeRequest {
    var objectIdCode: String? = null

    /**
     * "1" video, "6" comment, "7" comment reply
     */
    var objectType: String? = null
}
