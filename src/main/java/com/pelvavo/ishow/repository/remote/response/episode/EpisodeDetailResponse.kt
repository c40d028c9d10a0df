/*
 * Returns one full EpisodeBean as data; null when the reply has none.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class EpisodeDetailResponse : BaseResponse() {

    var data: EpisodeBean? = null

}
