/*
 * Shows a user's fans as a vertical list, filled page by page from RepoShow.userFans. init puts a
 * LinearLayoutManager and a UserFansAdapter on recycler_view and then calls refresh().
 * load(refresh) sets pageNo and requests that page for userIdCode. Each reply stops the
 * layout_refresh spinner, and a successful one hands its rows to the adapter. pageNo, hasMore and
 * userIdCode belong to UserBaseView and are shared with it.
 */
package com.pelvavo.ishow.ui.user.fans

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserFansResponse
import com.pelvavo.ishow.ui.user.base.UserBaseView

class UserFansView : UserBaseView {

    private var adapter: UserFansAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun init() {
        super.init()
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        // The adapter is set before refresh() because the reply handlers use adapter!! and would
        // throw if it were still null.
        adapter = UserFansAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        refresh()
    }

    /**
     * pageNo moves before the request is built: a refresh resets it to 1, and a next page steps it
     * up, for example from 2 to 3.
     */
    override fun load(refresh: Boolean) {
        if (refresh) {
            pageNo = 1
        } else {
            pageNo++
        }
        // With no userIdCode, no request is sent, but pageNo still keeps the value set above.
        if (userIdCode != null) {
            // The page number is sent as text, for example "1" on a refresh.
            val request = BaseUserRequest(userIdCode!!, "" + pageNo)
            RepoShow.getInstance().userFans(request, object : RepoShow.RequestListener<UserFansResponse> {
                override fun onSuccess(data: UserFansResponse) {
                    // The spinner is stopped on every reply, even when the reply carries no data.
                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                    val data = data.data
                    if (data != null) {
                        // hasMore is updated only when the response has a data body.
                        hasMore = data.hasMore
                        // A refresh replaces the adapter's whole list, a next page is appended. A
                        // null list leaves the current rows in place.
                        if (refresh) {
                            if (data.list != null) {
                                adapter!!.setList(data.list!!)
                            }
                        } else {
                            adapter!!.add(data.list)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
                    // Only a next-page load is rolled back, so a failed page 3 leaves pageNo at 2.
                    // A failed refresh leaves pageNo at 1.
                    if (!refresh) {
                        pageNo--
                    }
                    toast("加载失败")
                }
            })
        }
    }

}
