/*
 * Shows a user's work videos in a three-column grid with pull-to-refresh. Pages come from
 * RepoShow, and EventBus events keep the list current. init registers the view with EventBus and
 * builds the adapter only when userIdCode is set, so release must be called to unregister.
 * load(true) goes back to page 1 and replaces the list; load(false) moves to the next page and
 * appends. A delete event removes one item, and any other add or delete event reloads the list.
 */
package com.pelvavo.ishow.ui.user.works

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.video.WorkVideoRequest
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.user.base.UserBaseView
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.util.ToastHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserWorksView : UserBaseView {

    private var adapter: UserWorksAdapter? = null

    /**
     * Passed to the adapter when init builds it, so a later change does not reach an adapter that
     * already exists.
     */
    var category: String = "1"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLike(event: LikeEvent) {
        adapter?.onLike(event)
    }

    @Subscribe
    fun onAddOrDeleteVideo(event: AddOrDeleteVideoEvent) {
        // -1: a video was deleted, anything else reloads the list
        if (-1 == event.action) {
            event.videoIdCode?.let { adapter?.remove(it) }
            // count is Int?, so a null adapter gives null rather than 0 and the empty view stays
            // hidden.
            val count = adapter?.itemCount
            if (count == 0) {
                findViewById<TextView>(R.id.view_no_video).visibility = VISIBLE
            }
        } else {
            load(true)
        }
    }

    fun updateFollowStatus(event: FollowEvent) {
        adapter?.updateFollowStatus(event)
    }

    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        // If userIdCode is null, no adapter is built and every adapter call in this view does
        // nothing.
        userIdCode?.let {
            adapter = UserWorksAdapter(this, category, it)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
        // The spinner is switched on here and is cleared only by the success or failure callback
        // of load.
        findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = true
    }

    override fun load(refresh: Boolean) {
        // userIdCode is checked here, which is why the !! below does not throw at that point.
        if (userIdCode == null) return
        // A refresh always asks for page 1; otherwise the page advances first, so page 2 becomes 3
        // before the request is sent.
        pageNo = if (refresh) 1 else ++pageNo
        RepoShow.getInstance().workVideos(WorkVideoRequest(userIdCode!!, null, pageNo.toString()), object : RepoShow.RequestListener<UserVideosResponse> {
            override fun onSuccess(data: UserVideosResponse) {
                data.data?.let {
                    hasMore = it.hasMore
                    // A null list is treated as empty, so onGot receives 0 and a refresh clears
                    // the grid.
                    val list = it.list ?: arrayListOf()
                    if (refresh) {
                        adapter?.setList(list)
                    } else {
                        adapter?.add(list)
                    }

                    onDataGotListener?.onGot(list.size)
                }
                // Runs even when data.data is null, so the spinner never stays on after a
                // response.
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
            }

            override fun onFailure(code: Int, msg: String) {
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                // A failed next-page request undoes the increment, so 3 goes back to 2 and the
                // same page is retried; a failed refresh keeps page 1.
                if (!refresh) {
                    pageNo--
                }
                ToastHelper.toast("获取数据失败:$msg")
            }
        })
    }
}
