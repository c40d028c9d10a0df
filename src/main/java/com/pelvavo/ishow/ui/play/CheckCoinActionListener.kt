/*
 * Answers the coin-check dialog: cancelling leaves playback through quitActivity, and confirming
 * spends coins on the bound video through consumeCoin.
 */
package com.pelvavo.ishow.ui.play

import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseDialogFragment

class CheckCoinActionListener(
    private val bean: VideoBean,
    private val playView: PlayView
) : BaseDialogFragment.OnActionListener {

    override fun onCancel() {
        playView.quitActivity()
    }

    override fun onConfirm() {
        playView.consumeCoin(bean)
    }
}
