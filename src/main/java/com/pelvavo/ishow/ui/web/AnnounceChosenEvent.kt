/*
 * Event carrying the chosen streamer's and crew's id codes and names; every field starts null.
 */
package com.pelvavo.ishow.ui.web

import java.io.Serializable

/**
 * 主播选择完成事件
 */
class AnnounceChosenEvent : Serializable {
    var announceIdCode: String? = null
    var announceName: String? = null
    var crewName: String? = null
    var crewIdCode: String? = null
}
