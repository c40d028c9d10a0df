/*
 * Carries a video list plus two timing values, interactionTime and defaultOverTime, as nullable
 * Ints whose unit the code does not fix.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean

class InteractVideoListResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<VideoBean>? = null
        var interactionTime: Int? = null
        var defaultOverTime: Int? = null
    }
}
