/*
 * Holds one relay entry on a script. It has its own Int status and carries the script's status as
 * a String. The last three fields hold display state for shortened text.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

class RelayBean {
    var scriptRelayIdCode: String? = null
    var scriptIdCode: String? = null
    var userIdCode: String? = null
    var content: String? = null
    var createTime: String? = null
    var status: Int? = null
    var title: String? = null
    var scriptDetailUrl: String? = null
    var scriptStatus: String? = null
    //包含省略号
    var hasContentSubed = false
    //完整的内容
    var fullContent: String? = null
    //是否被展开了
    var hasExpanded = false

    /**
     * The Int status codes run from 0 to 3, so they fit status and not the String scriptStatus.
     */
    companion object {
        val STATUS_REVIEWING = 0
        val STATUS_CHOSEN = 1
        val STATUS_PASS = 2
        val STATUS_PASS_FAIL = 3
    }
}
