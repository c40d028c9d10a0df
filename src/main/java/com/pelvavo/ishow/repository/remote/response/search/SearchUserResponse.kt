/*
 * Holds a page of user search results, a nullable list of UserBasicBean entries plus a nullable
 * hasMore flag, under data.
 */
package com.pelvavo.ishow.repository.remote.response.search

import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse

import java.util.ArrayList

/**
 * 搜索用户响应实体类
 */
class SearchUserResponse : BaseResponse() {

    var data: Data? = null

    class Data {
        var list: ArrayList<UserBasicResponse.UserBasicBean>? = null
        var hasMore: Boolean? = null
    }
}
