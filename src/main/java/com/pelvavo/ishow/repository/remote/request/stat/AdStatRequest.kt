/*
 * Carries one ad stat event: the ad code, a duration that defaults to "0", and a type.
 */
package com.pelvavo.ishow.repository.remote.request.stat

class AdStatRequest(
        var adIdCode: String,
        var duration: String? = "0",
        //1, 曝光 2点击
        var type: String)

const val AD_STAT_EXPOSURE = 1
const val AD_STAT_CLICK = 2
