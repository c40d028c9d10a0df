/*
 * On click, cancels the pending interaction, then opens the video's album interaction URL through
 * Router.
 */
package com.pelvavo.ishow.ui.play

import android.view.View
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.Router

class InteractClickListener(private val bean: VideoBean, private val playView: PlayView) :
    View.OnClickListener {

    override fun onClick(v: View) {
        playView.cancelInteract()
        Router.goWeb(playView.context, bean.albumInteractionUrl, true)
    }
}
