/*
 * Holds one play script: id codes, title, content, joinNum as a string, an Int status, creation
 * time, links, cover and author details. Every field is nullable and starts as null.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

class PlayScriptBean {
    var scriptIdCode: String? = null
    var userIdCode: String? = null
    var title: String? = null
    var content: String? = null
    var joinNum: String? = null
    var status: Int? = null
    var createTime: String? = null
    var scriptDetailUrl: String? = null
    var frontCover: String? = null
    var userAvatar: String? = null
    var userNickname: String? = null
    var relayTo: String? = null

    /**
     * These are status codes 0 to 3, declared as plain val rather than const.
     */
    companion object{
        val STATUS_DELETED = 0
        val STATUS_DRAFT = 1
        val STATUS_ONLINE = 2
        val STATUS_FINISH = 3
    }
}
