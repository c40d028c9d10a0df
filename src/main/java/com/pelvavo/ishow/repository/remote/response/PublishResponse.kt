/*
 * Publish result model whose nullable data carries one nullable video id code.
 */
package com.pelvavo.ishow.repository.remote.response

class PublishResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var videoIdCode: String? = null
    }
}
