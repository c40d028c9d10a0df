package com.pelvavo.ishow.repository.local.draft

/**
 * The saved drafts, newest first.
 */
class HistoryDraftInfo {
    var recordDraftInfoList: ArrayList<DraftInfo?> = ArrayList()
}
