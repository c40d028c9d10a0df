/*
 * Carries one merchandise event for a video. Here eventType 1 means click and 2 means exposure,
 * the reverse of the ad stat codes.
 */
package com.pelvavo.ishow.repository.remote.request.stat

class StatMerchandiseRequest(var merchandiseIdCode: String, var videoIdCode: String, var eventType: Int)

//点击登记
const val MERCHANDISE_STAT_TYPE_CLICK = 1

//曝光登记
const val MERCHANDISE_STAT_TYPE_EXPOSE = 2
