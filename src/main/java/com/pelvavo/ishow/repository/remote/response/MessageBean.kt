/*
 * Message record model with sender fields, a parent object reference and an optional ExtBean of
 * extra details; strings default to null, booleans to false and the integer type fields to 0.
 */
package com.pelvavo.ishow.repository.remote.response

class MessageBean {
    var avatar: String? = null
    var companyAvatar: String? = null
    var companyImUserId: String? = null
    var companyNickname: String? = null
    var companyUserIdCode: String? = null
    var ext: ExtBean? = null
    var fromHuanxin: Boolean = false
    var hasRead: Boolean = false
    var imUserId: String? = null
    var messageIdCode: String? = null
    var messageType: String? = null
    var nickname: String? = null
    var parentObjectIdCode: String? = null
    /**
     * Its type is Int, inferred from the 0 initializer, as are extObjectType and receiveStatus
     * below.
     */
    var parentObjectType = 0
    var publishTime: String? = null
    var title: String? = null
    var userIdCode: String? = null

    class ExtBean {
        var extObjectIdCode: String? = null
        var extObjectType = 0
        var frontCover: String? = null
        var hasFollowed: Boolean = false
        var isSelf: Boolean = false
        var receiveStatus = 0
        var receiveTime: String? = null
        var url: String? = null
    }
}
