/*
 * Carries one script's details in data: its id code, title, content and relayTo, plus inputMinNum
 * and inputMaxNum as nullable Ints. Every field defaults to null.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class ScriptDetailResponse : BaseResponse() {
    var data: ScriptBean? = null

    class ScriptBean {
        var scriptIdCode: String? = null
        var title: String? = null
        var content: String? = null
        var relayTo: String? = null
        var inputMinNum: Int? = null
        var inputMaxNum: Int? = null
    }
}
