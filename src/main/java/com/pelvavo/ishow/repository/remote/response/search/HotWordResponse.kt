/*
 * Wraps a nullable list of hot words, each a nullable string, under the data field of a
 * BaseResponse.
 */
package com.pelvavo.ishow.repository.remote.response.search

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.util.ArrayList

/**
 * 热词响应实体类
 */
class HotWordResponse : BaseResponse() {

    var data: Data? = null

    class Data {
        var list: ArrayList<WordBean>? = null

        class WordBean(var word: String? = null)

    }
}
