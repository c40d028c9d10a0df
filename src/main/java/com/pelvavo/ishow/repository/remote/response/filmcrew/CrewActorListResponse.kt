/*
 * Models a reply with two actor lists, recommended and invited, which share the CrewActorBean
 * type.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import java.io.Serializable

class CrewActorListResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var recommendActorList: ArrayList<CrewActorBean>? = null

        var invitedActorList: ArrayList<CrewActorBean>? = null

        /**
         * CrewActorBean implements Serializable, and its String and Int members keep it
         * serializable. The two video counters are non-null and start at 0.
         */
        class CrewActorBean : Serializable {

            var userIdCode: String? = null

            var avatar: String? = null

            var nickname: String? = null

            var uploadVideoNum: Int = 0

            var passVideoNum: Int = 0
        }
    }
}
