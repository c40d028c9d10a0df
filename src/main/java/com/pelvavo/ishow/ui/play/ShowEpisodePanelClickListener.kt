/*
 * On click, posts a new ShowEpisodePanelEvent on the default EventBus, and its subscribers react
 * to it.
 */
package com.pelvavo.ishow.ui.play

import android.view.View
import com.pelvavo.ishow.ui.main.home.episode.play.ShowEpisodePanelEvent
import org.greenrobot.eventbus.EventBus

class ShowEpisodePanelClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        EventBus.getDefault().post(ShowEpisodePanelEvent())
    }
}
