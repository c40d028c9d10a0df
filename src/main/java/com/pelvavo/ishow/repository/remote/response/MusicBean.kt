package com.pelvavo.ishow.repository.remote.response

import java.io.Serializable

/**
 * A background music track, as the H5 music page hands it over; localPath is set once the file is
 * downloaded.
 */
class MusicBean : Serializable {
    var musicIdCode: String? = null
    var title: String? = null
    var playUrl: String? = null
    var localPath: String? = null

    /**
     * Length in ms, as text.
     */
    var duration: String? = null
}
