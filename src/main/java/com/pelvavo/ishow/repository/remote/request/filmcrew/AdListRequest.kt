/*
 * Request body whose type selects the ad list; TYPE_CREW is one value.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class AdListRequest(var type: String) {
    companion object {

        const val TYPE_CREW: String = "1"

    }
}
