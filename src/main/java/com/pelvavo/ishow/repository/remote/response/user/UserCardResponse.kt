/*
 * Holds a user's card details under data: body measurements as Int fields that default to 0, plus
 * nullable text for acting experience, career and achievements.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.io.Serializable

/**
 * 获取用户信息-打开名片接口响应实体类
 */
class UserCardResponse : BaseResponse() {

    var data: UserCardBean? = null

    class UserCardBean : Serializable {

        var height: Int = 0
        var weight: Int = 0
        var bust: Int = 0
        var waist: Int = 0
        var hip: Int = 0
        var actingExperience: String? = null
        var career: String? = null
        var majorAchievement: String? = null
    }
}
