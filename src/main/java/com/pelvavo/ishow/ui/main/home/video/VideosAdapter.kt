/*
 * Binds a list of VideoBean items to PlayView rows and decides which row plays as rows attach,
 * detach or are resumed. Every PlayView it inflates is kept in views, so follow, danmaku and
 * release calls reach all of them. refCurrentPlayView weakly tracks the one row treated as current
 * for resume, pause and comment updates. setPresenter must run before any bind or attach, because
 * binding asks the presenter to load more and attaching asks whether the page is shown. firstPlay
 * is set by setList and cleared by the first scroll off position 0 or by the first resume.
 */
package com.pelvavo.ishow.ui.main.home.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.share.CollectEvent
import com.pelvavo.ishow.util.LLog

import java.lang.ref.WeakReference

/**
 * 滚动切换不同的视频。
 *
 */
class VideosAdapter : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {
    /**
     * Stays null until setList or add runs, and getItemCount reports 0 until then.
     */
    private var list: ArrayList<VideoBean>? = null

    /**
     * Volatile so a write on one thread is seen on others. While it is true, row 0 on the home tab
     * starts playing by itself when it attaches.
     */
    @Volatile
    var firstPlay = true
    /**
     * Grows with each onCreateViewHolder call, and nothing in this class removes entries.
     */
    private val views = HashSet<PlayView>()
    /**
     * Compared with TopTabHome.type when a row attaches, and copied into every bound bean's
     * vodTabType.
     */
    var tabType = 2
    /**
     * Last position reported through scrolledToPosition.
     */
    private var position = 0
    private fun log(msg: String) {
        LLog.d("VideosAdapter_WYX", msg)
    }

    /**
     * 记录firstPlay
     *
     * @param newPos
     */
    fun scrolledToPosition(newPos: Int) {
        // Only a move that starts at 0 clears the flag. Scrolling 0→1 clears it, and scrolling
        // back to 0 does not set it again; only setList does.
        if (position == 0 && newPos > 0) {
            firstPlay = false
        }
        position = newPos
    }

    /**
     * lateinit: binding or attaching a row before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: VideosContract.VideosPresenter
    fun setPresenter(presenter: VideosContract.VideosPresenter) {
        this.presenter = presenter
    }

    /**
     * Weak, so get() can return null once the view is collected; every reader checks for that.
     */
    private var refCurrentPlayView: WeakReference<PlayView>? = null
    fun setList(list: ArrayList<VideoBean>) {
        // Reset so the first item of the new list may auto-play again.
        firstPlay = true
        // Keeps the caller's list itself; the presenter hands over a copy made in bindData.
        this.list = list
        notifyDataSetChanged()
    }

    fun add(list: ArrayList<VideoBean>) {
        if (this.list == null) {
            this.list = ArrayList()
        }
        this.list?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 关注和取消关注
     * @param event
     */
    fun onFollowEvent(event: FollowEvent) {
        if (list == null || event.userIdCode == null) {
            return
        }
        // Updates every bean of that user, not only the first, then forwards the event to every
        // inflated view so rows already on screen redraw.
        for (videoBean: VideoBean in list!!) {
            if (event.userIdCode == videoBean.userIdCode) {
                if (videoBean.hasFollowed != event.hasFollowed) {
                    videoBean.hasFollowed = event.hasFollowed
                }
            }
        }
        for (playView: PlayView in views) {
            playView.onFollowEvent(event)
        }
    }

    fun notifyCollect(event: CollectEvent) {
        val list = list ?: return
        // Stops at the first matching video id, so only one entry is updated.
        for (i in 0 until list.size) {
            val bean = this.list!![i]
            if (event.videoIdCode == bean.videoIdCode) {
                bean.hasCollected = event.hasCollected
                break
            }
        }
    }

    //刷新评论数量
    fun notifyComment(objIdCode: String) {
        // -1 means there is no current row, so no index is skipped below.
        var refViewPos = -1
        val refView = refCurrentPlayView?.get()
        if (refView != null) {
            refViewPos = refView.position
            // When the current row shows this video, its bean is bumped and that row is redrawn
            // directly, and the method returns without scanning the list.
            if (refView.videoBean != null && objIdCode == refView.videoBean?.videoIdCode) {
                val videoBean = refView.videoBean ?: return
                videoBean.commentNum++
                refView.updateCommentNum()
                return
            }
        }
        list?.let { list ->
            for (i in 0 until list.size) {
                // The current row's index is skipped, since that row was already checked above.
                if (i == refViewPos) {
                    continue
                }
                val bean = list[i]
                if (objIdCode == bean.videoIdCode) {
                    // Each matching entry is bumped and rebound.
                    bean.commentNum++
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 展示弹幕
     *
     * @param event 弹幕内容实体
     */
    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        for (playView: PlayView in views) {
            playView.onDanmakuSentEvent(event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_videos, parent, false)
        // The cast requires the root of item_videos to be a PlayView, or it throws
        // ClassCastException. Registering the view here lets it receive the broadcast events.
        views.add(itemView as PlayView)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        holder.playView.position = position
        bean.vodTabType = tabType //首页传入
        holder.playView.bind(bean)
        // Example: with 10 items, binding position 7 gives 7 + 3 == 10 and asks for the next page.
        // This happens each time that exact position is bound.
        if (position + 3 == itemCount) { //还有三个，加载下一页;
            presenter.loadMore()
        }
    }

    override fun getItemCount() = list?.size ?: 0

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        log("${holder.playView.tag2} ----20200429 onViewAttachedToWindow() pos=${holder.playView.position}  firstPlay=$firstPlay  tabType=$tabType isSHow=${presenter.isShow()}")
        // Auto-play happens only for row 0, before the first scroll, on the home tab. If the page
        // is hidden, that row is prepared and paused. Every other row is started and paused so it
        // is ready when scrolled to.
        if (holder.playView.position == 0 && firstPlay && tabType == TopTabHome.type) {
            if (presenter.isShow()) {
                log("20200429 startPlay() 1")
                holder.playView.startPlay()
            } else {
                holder.playView.startPlayAndPause()
            }
            holder.playView.hidePlayInfoDelayed()
        } else {
            holder.playView.startPlayAndPause()
        }
        // Row 0 becomes current on attach; other rows become current only through startPlay or
        // resume(playView).
        if (holder.playView.position == 0) {
            refCurrentPlayView = WeakReference(holder.playView)
        }
        holder.playView.updateDanmakuSwitchStyle()
        log("onViewAttachedToWindow() pos=$")
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        log("onViewDetachedFromWindow() " + holder.playView.position)
        // A detached row stops playing but stays in views.
        holder.playView.stopPlay()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playView: PlayView = itemView as PlayView
    }

    /**
     * 播放指定视频；若当前视频就是它或未在播放，则恢复当前视频
     *
     * @param playView
     */
    fun startPlay(playView: PlayView?) {

        // If the current row is the requested one or is not playing, it is resumed and the
        // requested view is left alone. Example: with A current but paused, startPlay(B) resumes A
        // and does not start B.
        if (refCurrentPlayView != null) {
            val refView = refCurrentPlayView?.get()
            if (refView != null) {
                if (refView == playView || !refView.isPlaying()) {
                    refView.resumePlay()
                    return
                } else {
                    // A different row that is playing is stopped before the new one starts.
                    refView.stopPlay()
                }
            }
        }
        // The new view is started and made current only while the page is shown. Otherwise the
        // reference still points to the stopped row.
        if (presenter.isShow() && playView != null) {
            playView.startPlay()
            refCurrentPlayView = WeakReference(playView)
        }
    }

    fun resume() {
        // Does nothing while the page is hidden.
        if (!presenter.isShow()) {
            return
        }
        refCurrentPlayView?.let {
            val refView = it.get()
            if (refView != null) {
                refView.showPlayInfo()
                refView.hidePlayInfoDelayed()
                // The first resume starts playback from the beginning and clears firstPlay; later
                // resumes continue where playback left off.
                if (firstPlay) {
                    refView.startPlay()
                    firstPlay = false
                } else {
                    refView.resumePlay()
                }
            }
        }
    }

    /**
     * If playView is already current, this defers to resume(), which needs the page shown.
     * Otherwise the old current row is paused, and playView becomes current and resumes whether
     * the page is shown or not.
     */
    fun resume(playView: PlayView) {
        refCurrentPlayView?.let {
            val refView = it.get()
            refView?.let {
                if (it == playView) {
                    resume()
                    return
                }
                it.pausePlay()
            }
        }
        // Also reached when there was no current row or its reference was cleared.
        refCurrentPlayView = WeakReference(playView)
        playView.resumePlay()
    }

    fun pause() {
        refCurrentPlayView?.let {
            val refView = it.get()
            // Only the current row is paused.
            refView?.pausePlay()
        }
    }

    fun release() {
        // Releases every inflated view, including detached ones; the set itself is not cleared.
        for (view: PlayView in views) {
            view.release()
        }
    }

}
