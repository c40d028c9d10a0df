package com.pelvavo.ishow.repository.remote.response.filmcrew

/**
 * 通告. Sent as is to add/update an announcement, so it also carries the editable fields.
 */
class AnnounceBean {
    var announceIdCode: String? = null
    var filmCrewIdCode: String? = null
    var title: String? = null

    /**
     * "0" any, "1" male, "2" female
     */
    var sex: String? = null
    var description: String? = null
    var characterDescription: String? = null
    var dialogue: String? = null

    /**
     * yyyy-MM-dd
     */
    var startTime: String? = null
    var endTime: String? = null
    var sampleVideoIdCode: String? = null
    var sampleVideoFrontCover: String? = null
    var uploadVideoNum: String? = null
    var createTime: String? = null
}
