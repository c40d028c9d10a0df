/*
 * Holds a page of fan or followed users under data, each with a nickname, an avatar, an id code
 * and a follow flag.
 */
package com.pelvavo.ishow.repository.remote.response.user

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

/**
 * 用户的粉丝或关注列表响应实体类
 */
class UserFansResponse : BaseResponse() {

    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<UserFansBean>? = null
        /**
         * Non-null, defaulting to false when not set.
         */
        var hasMore: Boolean = false

        class UserFansBean {
            var nickname: String? = null//用户昵称
            var avatar: String? = null //用户头像地址
            var userIdCode: String? = null//用户id
            var hasFollowed: Boolean = false  //我是否已关注该用户
        }
    }
}
