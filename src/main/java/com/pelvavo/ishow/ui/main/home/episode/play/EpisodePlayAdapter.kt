/*
 * Adapter for a paged, swipeable list of episodes in which every item is a PlayView inflated from
 * one layout. When a view attaches within one position of the presenter's index it gets the shared
 * end-of-play listener and is started, and when it detaches it is stopped. The current item is
 * held through a weak reference, which start, pause and resume act on. A finished video moves the
 * presenter to the next index or reports the last one, and follow, danmaku and release calls are
 * sent to every view created.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager
import com.pelvavo.ishow.repository.remote.RepoStat
import com.pelvavo.ishow.repository.remote.request.stat.StatEpisodePlayRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.util.LLog
import java.lang.ref.WeakReference

class EpisodePlayAdapter : RecyclerView.Adapter<EpisodePlayAdapter.ViewHolder>() {
    lateinit var presenter: EpisodePlayContract.EpisodePlayPresenter

    /**
     * Stays null until bind() is called, so addList() before that adds nothing and only triggers a
     * refresh.
     */
    private var list: ArrayList<VideoBean>? = null

    /**
     * A weak reference, so holding the current item does not keep its view from being collected;
     * each user checks get() for null.
     */
    var refCurrentPlayView: WeakReference<PlayView>? = null
        private set

    /**
     * Collects every PlayView that onCreateViewHolder inflates and is never cleared here, so
     * broadcasts and release() also reach views that are off screen or recycled.
     */
    private val views = HashSet<PlayView>()

    fun bind(pList: ArrayList<VideoBean>) {
        list = pList
        notifyDataSetChanged()
    }

    fun addList(pList: ArrayList<VideoBean>) {
        list?.addAll(pList)
        notifyDataSetChanged()
    }

    private fun log(msg: String) {
        LLog.d("EpisodePlayAdapter", msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val playView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_videos, parent, false) as PlayView
        views.add(playView)
        return ViewHolder(playView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position).let {
            if (it != null) {
                val curHolder = holder.itemView as PlayView
                curHolder.position = position
                curHolder.bind(it)
                // Safe to use list!! here because a non-null item can only come from a non-null
                // list.
                curHolder.bindEpisodeVideos(list!!, position, presenter.pageNo, presenter.hasMore)
            }
        }
        // Request the next page when binding the third item from the end
        if (position + 3 == itemCount) {
            // With 10 items this fires only when position 7 is bound; binding it again while the
            // size is still 10 calls loadMore() again.
            presenter.loadMore()
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        log("onViewAttachedToWindow() index:${presenter.index}  ${(holder.itemView as PlayView).videoBean?.title} ${(holder.itemView as PlayView).position} ")
        val playView = holder.itemView as PlayView
        // With presenter.index 4, attached views at positions 3, 4 and 5 are bound and started,
        // while a view at 6 gets neither a listener nor a start.
        if (Math.abs(playView.position - presenter.index) <= 1) {
            bindPlayListener(playView)
            play(playView)
        }
    }

    private fun play(playView: PlayView) {
        // Only the current item becomes the one start, pause and resume act on.
        if (presenter.index == playView.position) {
            refCurrentPlayView = WeakReference(playView)
            playView.startPlay()
            list?.get(playView.position).let {
                if (it != null) {
                    // Reports the play with the album and video codes and no callback, then stores
                    // the episode in the album's history only when it has an album code.
                    RepoStat.instance.statEpisodePlay(
                        StatEpisodePlayRequest(
                            it.albumIdCode,
                            it.videoIdCode
                        ), null
                    )
                    val albumId = it.albumIdCode
                    if (albumId != null) {
                        PrefEpisodeHistoryManager.saveEpisodeHistory(albumId, it)
                    }
                }
            }
        } else {
            // Neighbours are started and then paused rather than left idle.
            playView.startPlayAndPause()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val playView = holder.itemView as PlayView
        // Clearing the listener means a detached view can no longer trigger the advance in
        // onPlayEnd.
        playView.stopPlay()
        playView.showCover()
        playView.playStateListener = null
    }

    private val playStateListener = object : PlayStateListener {
        override fun onPlayEnd() {
            log("onPLayEnd()--------------")
            // Runs for any view that still has this listener, and advances only while a current
            // view is still held. With 10 items and index 9, newPos is 10, which is not below 10,
            // so onLastVideoFinishPlay() is called.
            refCurrentPlayView?.get()?.let {
                // Advances from the presenter's current index; at the last item the presenter
                // is told instead of selecting.
                val newPos = presenter.index + 1
                log("onPLayEnd() newPos=$newPos listSize=${list?.size}")
                if (newPos < (list?.size ?: 0)) {
                    log("onPLayEnd()  playPosition..")
                    presenter.selectSmooth(newPos)
                } else {
                    log("onPLayEnd() not play pos")
                    presenter.onLastVideoFinishPlay()
                }
            }
        }
    }

    private fun quit() {
        presenter.quit()
    }

    fun start() {
        refCurrentPlayView?.get()?.let {
            it.startPlay()
        }
    }

    fun resume() {
        log("resume()-------")
        refCurrentPlayView?.get()?.let {
            log("resume()-------   play view not null")
            it.showPlayInfo()
            it.hidePlayInfoDelayed()
            it.resumePlay()
        }
    }

    /**
     * If playView is already current, this does the full resume() with the info overlay. Otherwise
     * the old view is paused and shows its cover, and playView becomes current and resumes without
     * the overlay. The run branch covers a missing reference or one whose view has been collected.
     */
    fun resume(playView: PlayView) {
        refCurrentPlayView?.get()?.let {
            if (it == playView) {
                resume()
                return
            }
            it.pausePlay()
            it.showCover()
            refCurrentPlayView = WeakReference(playView)
            playView.resumePlay()
        } ?: run {
            refCurrentPlayView = WeakReference(playView)
            playView.resumePlay()
        }

    }

    fun pause() {
        refCurrentPlayView?.get()?.let {
            it.pausePlay()
        }
    }

    private fun bindPlayListener(playView: PlayView) {
        log("setListener() ${playView.videoBean?.title}")
        playView.playStateListener = playStateListener
    }

    /**
     * Releases every view ever created, not only the current one.
     */
    fun release() {
        views.forEach {
            it.release()
        }
    }

    fun onFollowEvent(event: FollowEvent) {
        views.forEach {
            it.onFollowEvent(event)
        }
    }

    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        views.forEach {
            it.onDanmakuSentEvent(event)
        }
    }

    class ViewHolder(playView: View) : RecyclerView.ViewHolder(playView)


}
