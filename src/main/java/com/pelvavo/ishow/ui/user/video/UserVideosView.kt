/*
 * Lists a user's videos in a three-column grid, fetched page by page through RepoShow.userVideos.
 * init registers with EventBus and attaches a UserVideoAdapter, and release must be called to
 * unregister. load(refresh) resets or advances pageNo, then either replaces or extends the
 * adapter's list and updates the empty-state text and hasMore. Likes arrive as EventBus events,
 * while follow changes come in through a direct call.
 */
package com.pelvavo.ishow.ui.user.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.user.base.UserBaseView
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.util.ToastHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserVideosView : UserBaseView {

    private var adapter: UserVideoAdapter? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateFollowStatus(event: FollowEvent) {
        // Needs init to have run first, because adapter is only set there.
        adapter!!.updateFollowStatus(event)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLike(event: LikeEvent) {
        // Registration happens before the adapter exists, so an event in that gap is ignored.
        if (null != adapter) adapter!!.onLike(event)
    }

    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        adapter = UserVideoAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun load(refresh: Boolean) {
        // Without a user id there is nothing to request.
        if (null == userIdCode) return
        val paramResp = BaseUserRequest(userIdCode!!)
        if (refresh) {
            pageNo = 1
            paramResp.pageNo = "" + pageNo
        } else {
            // The page number advances before the request, and onFailure steps it back.
            pageNo += 1
            paramResp.pageNo = "" + pageNo
        }
        RepoShow.instance.userVideos(pathInService, paramResp, object : RepoShow.RequestListener<UserVideosResponse> {
            override fun onSuccess(data: UserVideosResponse) {
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                // With a null payload, only a refresh shows the empty view, and hasMore keeps its
                // old value.
                if (data.data == null) {
                    if (refresh) {
                        findViewById<TextView>(R.id.view_no_video).visibility = View.VISIBLE
                    }
                    return
                }
                // An empty page on a refresh shows the empty view, an empty later page leaves it
                // as it was, and a non-empty page hides it.
                if (data.data!!.list == null || data.data!!.list!!.size == 0) {
                    if (refresh) {
                        findViewById<TextView>(R.id.view_no_video).visibility = View.VISIBLE
                    }
                } else findViewById<TextView>(R.id.view_no_video).visibility = View.GONE
                hasMore = data.data!!.hasMore
                if (refresh) {
                    // A null list on a refresh leaves the previous items in the adapter.
                    if (data.data!!.list != null) {
                        adapter!!.setList(data.data!!.list!!)
                    }
                } else {
                    adapter!!.add(data.data!!.list)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                if (!refresh) {
                    // If loading page 3 fails, pageNo goes back to 2, so the next load asks for
                    // page 3 again.
                    pageNo--
                }
                ToastHelper.toast("获取数据失败:$msg")
            }
        })
    }
}
