package com.pelvavo.ishow.ui.shot.choose.file

import com.pelvavo.ishow.bean.LocalFileInfo

/**
 * The file picked in the chooser. from is one of FileChooseFragment's FROM_ values; type 0 is a
 * video, 1 a picture.
 */
class FileChosenEvent {
    var from: String? = null
    var type: Int = 0
    var localFileInfo: LocalFileInfo? = null
}
