/*
 * Response holding a script's text; data is nullable, so check it before reading content.
 */
package com.pelvavo.ishow.repository.remote.response.playscript

import com.pelvavo.ishow.repository.remote.response.BaseResponse

/**
 * 剧本已有内容（开头加上已选中的接龙）
 */
class ScriptContentDetailResponse : BaseResponse() {
    var data: ContentBean? = null

    class ContentBean {
        var content: String? = null
    }
}
