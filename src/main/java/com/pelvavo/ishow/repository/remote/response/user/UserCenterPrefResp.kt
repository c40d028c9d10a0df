/*
 * Carries one nullable preference, defaultIndexTagType, under data, and its values are not
 * interpreted here.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 获取用户中心首选项响应实体类
 */
class UserCenterPrefResp : BaseResponse() {

    var data: Data? = null

    class Data {
        var defaultIndexTagType: Int? = null
    }
}
