/*
 * Holds the list parameters that PlayListFragment.newInstance stores in its arguments, serialized
 * under a single key.
 */
package com.pelvavo.ishow.ui.play.list

import com.pelvavo.ishow.repository.remote.response.VideoBean

import java.io.Serializable

/**
 * 参数
 */
class PlayListInfo : Serializable {
    var restUrl: String? = null
    var specifiedFrom: String? = null
    var specifiedPageNum = 0
    var specifiedRow: Int = 0
    var specifiedParamDict: String? = null
    var videoArr: ArrayList<VideoBean>? = null
}
