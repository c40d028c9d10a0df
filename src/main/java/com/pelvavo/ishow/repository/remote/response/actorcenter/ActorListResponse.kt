/*
 * Models the star list reply: data wraps a list of ActorBean entries with profile text fields, and
 * each level may be null.
 */
package com.pelvavo.ishow.repository.remote.response.actorcenter

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 明星列表
 */
class ActorListResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var list: ArrayList<ActorBean>? = null
    }

    class ActorBean {
        var userIdCode: String? = null
        var avatar: String? = null//头像
        var frontCover: String? = null//封面
        /**
         * Height and weight come as strings, so any numeric use needs parsing first.
         */
        var height: String? = null// 身高
        var nickname: String? = null//昵称
        var weight: String? = null//体重
    }
}
