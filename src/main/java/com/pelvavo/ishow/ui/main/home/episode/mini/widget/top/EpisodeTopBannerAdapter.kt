/*
 * Drives a looping banner of top episode albums. The adapter reports 1024 copies of the list and
 * maps each adapter position back to an item with position modulo list size. Each bind fills in
 * the cover, badges, two-colour title text and click routing, tags the item view with its adapter
 * position, and registers a video player for that position with PlayersManager. The play listener
 * uses those tags to find the matching holders, hiding the badges while a preview plays and
 * restoring them when it stops. Callers control playback through startPlay, pause, resume and
 * stopPlay, and recycling a view destroys the player for its position.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.top

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTopResponse
import com.pelvavo.ishow.ui.play.PlayersManager
import com.pelvavo.ishow.ui.play.widget.InteractSelectEvent
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.tencent.rtmp.ui.TXCloudVideoView

class EpisodeTopBannerAdapter(var view: EpisodeTopView) : RecyclerView.Adapter<EpisodeTopBannerAdapter.ViewHolder>() {

    /**
     * Assigning a new list rebinds every visible item; a null or empty list gives an item count of
     * zero.
     */
    var list: ArrayList<EpisodeTopResponse.TopEpisodeBean>? = null
        set(value) {
            firstPlay = true
            field = value
            notifyDataSetChanged()
        }

    private var firstPlay = true

    private val playersManager = PlayersManager()
    private val holderList = ArrayList<ViewHolder>()

    init {
        playersManager.playListener = object : PlayersManager.PlayListener {
            override fun onPlayStart(position: Int) {
                holderList.forEach {
                    // Tags hold the adapter positions set in onBindViewHolder, so this picks the
                    // holders showing the position the player reports.
                    if (it.itemView?.tag as Int == position) {
                        it.itemView.findViewById<ImageView>(R.id.iv_tag).visibility = View.GONE
                        it.itemView.findViewById<ImageView>(R.id.iv_exclusive).visibility = View.GONE
                    }
                }
            }

            override fun onPlayStop(position: Int) {
                holderList.forEach {
                    if (it.itemView?.tag as Int == position) {
                        // Maps the looped position back to the data, e.g. with 5 items position
                        // 2562 uses item 2 (2562 % 5); the badge rules repeat those in
                        // onBindViewHolder.
                        if (!list.isNullOrEmpty() && list!!.size > 0) {
                            list?.let { list ->
                                val item = list[position % list.size]
                                item?.album?.let { album ->
                                    it.itemView.findViewById<ImageView>(R.id.iv_tag).visibility =
                                        if ((album.homemadeFlag ?: 0) == 1 || album.isInteractive == true) View.VISIBLE else View.INVISIBLE
                                    it.itemView.findViewById<ImageView>(R.id.iv_exclusive).visibility =
                                        if (album.soloFlag == 1 && album.isInteractive != true) View.VISIBLE else View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }

            override fun onPlayEnd() {
                view.onPlayEnd()
            }
        }
    }

    fun clear() {
        log("clear()")
        playersManager.stopPlay()
        list?.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlocks each video whose id matches the event, inside albums whose id matches the event's
     * episode id; only the data changes, and no rebind is requested.
     */
    fun onInteractSelect(event: InteractSelectEvent) {
        list?.forEach { top ->
            if (event.episodeIdCode == top?.album?.albumIdCode) {
                top.videoList?.forEach {
                    if (it?.videoIdCode == event.videoIdCode) {
                        it.isInteractionLocked = false
                    }
                }
            }
        }
    }

    fun resume() {
        log("resume()")
        playersManager.resumePlay()
    }

    fun pause() {
        log("pause()")
        playersManager.pausePlay()
    }

    fun stopPlay() {
        log("stopPlay()")
        playersManager.stopPlay()
    }

    fun startPlay(position: Int) {
        log("startPlay($position)")
        playersManager.startPlay(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode_top_banner, parent, false)
        return ViewHolder(view)
    }

    /**
     * With 5 albums the count is 5120; a null or empty list gives 0, so nothing is bound.
     */
    override fun getItemCount(): Int {
        // The items are repeated so that the banner can loop
        return (list?.size ?: 0) * 1024
    }

    private fun log(msg: String) {
        LLog.d("EpisodeTopBanner", msg)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        log("onBindViewHolder() pos=$position")
        // The play listener and onViewRecycled both use this tag to map the view to a player
        // position.
        holder.itemView?.tag = position
        holderList.add(holder)
        if (list != null) {
            val album = list!![position % list!!.size]?.album ?: return
            holder.itemView?.let {
                ImageHelper.bindImage(it.findViewById(R.id.iv_top_image), album.frontCover)
                it.findViewById<ImageView>(R.id.iv_tag).visibility =
                    if ((album.homemadeFlag == 1) || (album.isInteractive == true)) View.VISIBLE else View.INVISIBLE
                // When both flags are set, the interactive icon wins over the self-made one.
                if (album.isInteractive == true) {
                    it.findViewById<ImageView>(R.id.iv_tag).setImageResource(R.drawable.interact_icon)
                } else if ((album.homemadeFlag ?: 0) == 1) {
                    it.findViewById<ImageView>(R.id.iv_tag).setImageResource(R.drawable.episode_self_made)
                }
                // The exclusive badge is suppressed for interactive albums even when soloFlag is
                // 1.
                it.findViewById<ImageView>(R.id.iv_exclusive).visibility =
                    if (album.soloFlag == 1 && album.isInteractive != true) View.VISIBLE else View.INVISIBLE
                // The bracketed title is written back onto the album object, so the check stops a
                // second wrap on rebind; a null title is left alone.
                if (album.title?.startsWith("【") == false) {
                    album.title = "【${album.title}】"
                }
                val spanableInfo = SpannableStringBuilder().append(album.title ?: "").append(album.description ?: "")
                // The spans split the text by title length, e.g. a title "【AB】" (4 chars) and a
                // description of 3 chars give black over 0..4 and grey over 4..7.
                spanableInfo.setSpan(
                    ForegroundColorSpan(ColorUtil.getColor(it.context, R.color.black)),
                    0,
                    album.title?.length ?: 0,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanableInfo.setSpan(
                    ForegroundColorSpan(ColorUtil.getColor(it.context, R.color.colorTextG3)),
                    album.title?.length ?: 0,
                    (album.title?.length ?: 0) + (album.description?.length ?: 0),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.findViewById<TextView>(R.id.tv_top).text = spanableInfo
                // Interactive albums open their web page and others open the episode detail; a
                // missing URL or id makes the click do nothing.
                it.setOnClickListener {
                    if (album.isInteractive == true) {
                        album.albumInteractionDetailUrl?.let { url ->
                            Router.goWeb(it.context, url)
                        }
                    } else {
                        album.albumIdCode?.let { code ->
                            Router.goEpisodeDetail(it.context, code)
                        }
                    }
                }
                // The player is registered under the adapter position, not the item index, which
                // is the same key passed to destroyPlayerInfo on recycle.
                playersManager.createPlayerInfo(it.findViewById<TXCloudVideoView>(R.id.video_view), it.findViewById(R.id.iv_top_image),
                    album.videoPlayUrl, position)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        log("onViewRecycled() + ${holder.itemView?.tag}")
        (holder.itemView?.tag as? Int)?.let {
            playersManager.destroyPlayerInfo(it)
        }
        super.onViewRecycled(holder)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
