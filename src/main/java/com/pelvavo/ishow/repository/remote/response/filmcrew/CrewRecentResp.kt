/*
 * Models a reply listing recent crews. Each entry keeps only an id, name, cover and h5Url, a
 * smaller shape than CrewBean.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class CrewRecentResp : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var list: ArrayList<CrewRecentBean>? = null

        class CrewRecentBean {

            var filmCrewIdCode: String? = null

            var filmCrewName: String? = null

            var frontCover: String? = null

            var h5Url: String? = null
        }
    }
}
