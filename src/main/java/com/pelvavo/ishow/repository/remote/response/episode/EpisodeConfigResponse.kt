/*
 * Carries a single nullable isOpen switch inside data, starting as false when the bean is built.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class EpisodeConfigResponse : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var isOpen: Boolean? = false
    }
}
