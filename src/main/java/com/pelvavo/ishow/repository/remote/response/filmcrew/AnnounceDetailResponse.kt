/*
 * Wraps a single AnnounceBean as data, which starts as null.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class AnnounceDetailResponse : BaseResponse() {

    var data: AnnounceBean? = null
}
