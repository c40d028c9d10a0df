/*
 * Response model extending BaseResponse that carries a timestamp and an optional bean of page URL
 * strings; data stays null unless assigned, so callers must check it first.
 */
package com.pelvavo.ishow.repository.remote.response

class H5UrlResponse : BaseResponse() {
    var timestamp: Long = 0
    var data: UrlBean? = null

    /**
     * Every URL property is nullable and starts null, so each one must be checked before use.
     */
    class UrlBean {
        var searchMusicUrl: String? = null
        var newsListUrl: String? = null
        var searchIndexUrl: String? = null
        var scoreRankUrl: String? = null
        var settingBlacklistUrl: String? = null
        var searchAnnounceUrl: String? = null
        var announceListUrl: String? = null
        var announceDetailUrl: String? = null
        var settingIndexUrl: String? = null
        var reportUrl: String? = null
        var privacyProtocolUrl: String? = null
        var authenticateDirectorUrl: String? = null
        var protocolUrl: String? = null
        var privacyUrl: String? = null
    }
}
