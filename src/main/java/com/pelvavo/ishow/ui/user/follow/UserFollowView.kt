/*
 * Shows the users that a user follows as a vertical list, paged through RepoShow.userFollow. init
 * puts a UserFollowAdapter on recycler_view and calls refresh(). load(refresh) moves pageNo,
 * requests that page for userIdCode and passes any returned list to the adapter. The adapter calls
 * loadMore on this view as rows near the end are bound. pageNo, hasMore and userIdCode come from
 * UserBaseView.
 */
package com.pelvavo.ishow.ui.user.follow

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserFollowResponse
import com.pelvavo.ishow.ui.user.base.UserBaseView

class UserFollowView : UserBaseView {

    private var adapter: UserFollowAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun init() {
        super.init()
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        // The adapter exists before refresh() because onSuccess uses adapter!!.
        adapter = UserFollowAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        refresh()
    }

    /**
     * A refresh sets pageNo to 1. A next page steps it up, for example from 1 to 2, before the
     * request is built.
     */
    override fun load(refresh: Boolean) {
        if (refresh) {
            pageNo = 1
        } else {
            pageNo++
        }
        // userIdCode is asserted non-null, so it must be set before any load runs. The page goes
        // as text, for example "2".
        val request = BaseUserRequest(userIdCode!!, "" + pageNo)
        RepoShow.getInstance().userFollow(request, object : RepoShow.RequestListener<UserFollowResponse> {
            override fun onSuccess(data: UserFollowResponse) {
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                // A missing data body counts as no more pages, so hasMore becomes false.
                hasMore = if (data.data != null) data.data!!.isHasMore else false
                val list = if (data.data != null) data.data!!.list else null
                // A null list leaves the current rows as they are, for a refresh or a next page
                // alike. A refresh replaces the rows and a next page appends to them.
                if (list != null) {
                    if (refresh) {
                        adapter!!.setList(list)
                    } else {
                        adapter!!.add(list)
                    }
                }
            }

            // A failure stops the spinner, and a failed next page is requested again by the next
            // load. No message is shown.
            override fun onFailure(code: Int, msg: String) {
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                // For example, if page 3 fails, pageNo goes back to 2.
                if (!refresh) {
                    pageNo--
                }
            }
        })
    }

}
