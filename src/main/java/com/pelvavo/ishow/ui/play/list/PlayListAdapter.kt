/*
 * Binds a list of VideoBean to full-item PlayView rows and decides which row plays. Every inflated
 * PlayView is kept in a set so that danmaku and follow events, and release, reach all of them. A
 * weak reference marks the current view. Attach and detach callbacks start and stop rows, and
 * startPlay, resume and pause act through that current view. Binding the third-to-last position
 * asks the presenter to load more, so bind and setPresenter must be called before rows are bound
 * or the list is changed.
 */
package com.pelvavo.ishow.ui.play.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.share.CollectEvent
import com.pelvavo.ishow.util.LLog
import java.lang.ref.WeakReference

class PlayListAdapter : RecyclerView.Adapter<PlayListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "PlayListAdapter_WYX"
    }

    /**
     * Null until bind is called. getItemCount reports 0 for null, but add, remove and every notify
     * method dereference it with !!.
     */
    private var list: ArrayList<VideoBean>? = null
    private var presenter: PlayListContract.PlayListPresenter? = null
    /**
     * Weak, so the adapter does not keep the current view alive. Each path that starts or resumes
     * a view replaces it.
     */
    private var refCurrentPlayView: WeakReference<PlayView>? = null

    /**
     * Views are added on creation and never removed, so recycled or detached views stay here and
     * are released together.
     */
    private val views = HashSet<PlayView>()

    //初始item位置
    private var initPosition = -1

    fun setInitPosition(initPosition: Int) {
        this.initPosition = initPosition
    }


    /**
     * 第一次播放，需要延时隐藏操作界面
     */
    private var firstPlay = true

    fun setPresenter(presenter: PlayListContract.PlayListPresenter) {
        this.presenter = presenter
    }

    /**
     * Stores the caller's list object itself, so later add and remove calls also change the
     * caller's list.
     */
    fun bind(list: ArrayList<VideoBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun getList(): ArrayList<VideoBean>? {
        return list
    }

    fun add(list: List<VideoBean>?) {
        if (list == null) {
            return
        }
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 删除视频
     */
    fun remove(videoIdCode: String) {
        // Removes only the first matching video. It returns right after removeAt, so the index
        // loop never runs past the shrunk list.
        for (i in list!!.indices) {
            val video = list!![i]
            if (videoIdCode == video!!.videoIdCode) {
                list!!.removeAt(i)
                notifyItemRemoved(i)
                return
            }
        }
    }

    fun onDanmakuSentEvent(danmakuSentEvent: DanmakuSentEvent) {
        for (playView in views) {
            playView.onDanmakuSentEvent(danmakuSentEvent)
        }
    }

    fun onFollowEvent(followEvent: FollowEvent) {
        // Only entries whose flag differs are written. Every PlayView is then told as well,
        // because the bound rows hold their own display state.
        for (video in list!!) {
            if (video!!.userIdCode == followEvent.userIdCode
                    && video.hasFollowed != followEvent.hasFollowed) {
                video.hasFollowed = followEvent.hasFollowed
            }
        }
        for (playView in views) {
            playView.onFollowEvent(followEvent)
        }
    }

    /**
     * 收藏更新
     */
    fun notifyCollect(event: CollectEvent) {
        // Sets hasCollected on the first match and stops. No item refresh is requested.
        for (i in list!!.indices) {
            val video = list!![i]
            if (event.videoIdCode == video!!.videoIdCode) {
                video!!.hasCollected = event.hasCollected
                return
            }
        }
    }

    fun notifyComment(objIdCode: String) {
        // When the current view shows this video, its bean's count is raised and that view rebinds
        // its basic info. The method then returns without scanning the list. Otherwise every
        // matching list entry is raised and refreshed.
        if (refCurrentPlayView != null && refCurrentPlayView!!.get() != null && objIdCode == refCurrentPlayView!!.get()!!.videoBean!!.videoIdCode) {
            val videoBean = refCurrentPlayView!!.get()!!.videoBean
            videoBean!!.commentNum = videoBean!!.commentNum + 1
            if (refCurrentPlayView!!.get() != null) {
                refCurrentPlayView!!.get()!!.bindBasicInfo()
            }
            return
        }
        for (i in list!!.indices) {
            val video = list!![i]
            if (objIdCode == video!!.videoIdCode) {
                video.commentNum = video.commentNum + 1
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_videos, parent, false)
        val playView = inflate as PlayView
        views.add(playView)
        return ViewHolder(playView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set before attach, because play compares it with initPosition.
        holder.playView.position = position
        val videoBean = list!![position]
        holder.playView.bind(videoBean!!)
        // Fires on exact equality. With 10 items, binding position 7 calls loadMore once; after
        // more items arrive, the trigger moves to the new size minus 3.
        if (position + 3 == itemCount) {
            presenter!!.loadMore()
        }
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        log("onViewAttachedToWindow  " + holder.playView.videoBean?.title)
        val playView = holder.itemView as PlayView
        play(playView)
    }

    private fun play(playView: PlayView?) {
        if (playView == null) {
            return
        }
        // The initial position plays once it attaches. Otherwise an attached view plays only when
        // nothing is current; other views are prepared paused until the list settles on them. A
        // view that starts here becomes current.
        if (initPosition >= 0 && initPosition == playView.position) {
            playView.startPlay()
            initPosition = -1
            refCurrentPlayView = WeakReference(playView)
        } else if (initPosition < 0 && refCurrentPlayView?.get() == null) {
            playView.startPlay()
            refCurrentPlayView = WeakReference(playView)
        } else {
            playView.startPlayAndPause()
            return
        }
        // The first view to play also hides its play info after a delay.
        if (firstPlay) {
            playView.hidePlayInfoDelayed()
            firstPlay = false
            refCurrentPlayView = WeakReference(playView)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // refCurrentPlayView is not cleared here, so a detached current view stays current until
        // it is replaced or collected.
        holder.playView.stopPlay()
        holder.playView.showCover()
    }

    /**
     * The same view resumes. A different view stops the old one, then starts and becomes current.
     * A null argument only stops the current view.
     */
    fun startPlay(playview: PlayView?) {
        log("startPlay()")
        if (refCurrentPlayView != null) {
            val view = refCurrentPlayView!!.get()
            if (view != null) {
                if (view === playview) {
                    view.resumePlay()
                    return
                } else {
                    view.stopPlay()
                }
            }
        }
        if (playview != null) {
            playview.startPlay()
            refCurrentPlayView = WeakReference(playview)
        }
    }

    /**
     * Does nothing when there is no current view. Otherwise it resumes and shows the play info,
     * then schedules it to hide again.
     */
    fun resume() {
        log("resume()")
        refCurrentPlayView?.get()?.let { view ->
            log("resume() view not null")
            view.resumePlay()
            view.showPlayInfo()
            view.hidePlayInfoDelayed()
        }
    }

    /**
     * The same view gets the full resume(). A different view pauses and covers the old one before
     * this view becomes current and resumes. With no current view, the argument is adopted
     * directly.
     */
    fun resume(playview: PlayView) {
        log("resume(playview)")
        refCurrentPlayView?.get()?.let { view ->
            if (view === playview) {
                resume()
                return
            } else {
                view.pausePlay()
                view.showCover()
                refCurrentPlayView = WeakReference(playview)
                playview.resumePlay()
                return
            }
        }
        refCurrentPlayView = WeakReference(playview)
        playview.resumePlay()
    }

    fun pause() {
        log("pause()")
        if (refCurrentPlayView != null && refCurrentPlayView!!.get() != null) {
            val view = refCurrentPlayView!!.get()
            view?.pausePlay()
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Covers every view ever created, but leaves the set and the current reference as they
        // are.
        for (playView in views) {
            playView.release()
        }
    }

    private fun log(msg: String) {
        LLog.d("PlayList_WWW_adapter", msg)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playView: PlayView

        init {
            // The inflated item_videos root must be a PlayView, otherwise this cast throws.
            playView = itemView as PlayView
        }
    }

}
