/*
 * Hides PlayView's play info for any message, whatever its what code or payload.
 */
package com.pelvavo.ishow.ui.play

import android.os.Handler
import android.os.Message

class HidePlayInfoHandler(private val playView: PlayView) : Handler() {

    override fun handleMessage(msg: Message) {
        playView.showPlayInfo(false)
    }
}
