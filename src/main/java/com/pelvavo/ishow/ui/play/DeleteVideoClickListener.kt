/*
 * On click, asks PlayView to delete the bound video by its id code, and does nothing when that
 * code is null.
 */
package com.pelvavo.ishow.ui.play

import android.view.View
import com.pelvavo.ishow.repository.remote.response.VideoBean

class DeleteVideoClickListener(
    private val bean: VideoBean,
    private val playView: PlayView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val videoIdCode = bean.videoIdCode
        if (videoIdCode != null) {
            playView.deleteVideo(videoIdCode)
        }
    }
}
