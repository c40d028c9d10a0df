/*
 * Keeps one process-wide holder for the TXUGCRecord instance, obtained with the application
 * context. The holder is created on the first read of instance. reset removes every recorded part
 * through the record's parts manager.
 */
package com.pelvavo.ishow.ui.shot.record

import com.pelvavo.ishow.ShowApplication
import com.tencent.ugc.TXUGCRecord

/**
 * 负责提供录制相关参数封装
 */
class RecordWrapper private constructor() {
    var record: TXUGCRecord? = null
        get() {
            // Fetches the instance again only when the field is null; init has already assigned
            // it, so reads normally return that value.
            if (field == null) {
                field = TXUGCRecord.getInstance(ShowApplication.getApplication())
            }
            return field
        }
        private set

    companion object {
        /**
         * The getter creates the wrapper on its first read, and the private setter stops outside
         * code from replacing it.
         */
        var instance: RecordWrapper? = null
            get() {
                if (field == null) {
                    field = RecordWrapper()
                }
                return field!!
            }
            private set
    }

    fun reset() {
        //清除所有录制parts
        record!!.partsManager.deleteAllParts()
    }

    init {
        record = TXUGCRecord.getInstance(ShowApplication.getApplication())
    }
}
