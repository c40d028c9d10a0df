/*
 * Groups in one mutable object a TXVodPlayer, the TXCloudVideoView and the cover, play-icon and
 * time views used with it, the play and cover URLs, play and pause icon ids, and position and
 * begin flags.
 */
package com.pelvavo.ishow.bean.play

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class PlayerInfo {
     var txVodPlayer: TXVodPlayer? = null
     var videoView: TXCloudVideoView? = null
     var coverView: View? = null
     var ivPlay: ImageView? = null
     var tvTime: TextView? = null
     var playUrl: String? = null
     var coverUrl: String? = null
     var playResId: Int? = null
     var pauseResId: Int? = null
     var userIdCode: String? = null
     var videoIdCode: String? = null
     var showCover: Boolean? = null
     var pos = 0
     var isBegin = false
}
