/*
 * Wraps a single CrewBean as data, which starts as null.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class CrewDetailResponse : BaseResponse() {

    var data: CrewBean? = null
}
