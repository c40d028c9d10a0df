package com.pelvavo.ishow.repository.local.draft

import java.io.Serializable

/**
 * A recording draft: its parts in recording order and an optional cover.
 */
class DraftInfo : Serializable {
    var coverPath: String? = null
    var partList: ArrayList<RecordPart> = ArrayList()

    inner class RecordPart : Serializable {
        var path: String? = null
    }
}
