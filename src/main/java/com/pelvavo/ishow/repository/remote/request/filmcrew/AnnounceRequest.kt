/*
 * Announcement request with a required id code; the other fields stay null until set.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class AnnounceRequest(
    var announceIdCode: String
) {

    var checkStatus: String? = null

    var remark: String? = null

    var videoIdCode: String? = null

}
