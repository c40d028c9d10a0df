/*
 * Shows one user's photos as a horizontal strip that snaps one photo at a time, with a
 * current/total counter. load starts page 1 for a user id. The adapter calls loadMoreImages when
 * its last item is bound, and each result either replaces or extends the adapter's list. The
 * adapter reads pageNo, hasMore and userIdCode when opening the viewer, so load must run before
 * any paging or tap. A failed request hides the whole view, and a successful one with data shows
 * it again.
 */
package com.pelvavo.ishow.ui.user.gallery

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoManageListResponse
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.widget_guest_gallery.view.*

class GuestGalleryView : ConstraintLayout {
    private var adapter = GuestGalleryAdapter(this)
    var pageNo: Int = 1
        private set
    var hasMore: Boolean = true
        private set
    private var total: Int = 0
    // Set while a next-page request is in flight, so repeated binds of the last item send only one
    // request; either callback clears it.
    private var loadingMore: Boolean = false
    var userIdCode: String? = null
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.widget_guest_gallery, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val llm = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rv_guest_gallery.layoutManager = llm
        rv_guest_gallery.adapter = adapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv_guest_gallery)
        // Only scroll-state changes are handled, so the counter updates when a drag or fling
        // settles. It uses the position tag the adapter set on each item.
        rv_guest_gallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Update the page indicator to the snapped item
                snapHelper?.findSnapView(llm)?.let {
                    refreshPageIndex(it.tag as Int)
                }
            }
        })
    }

    fun load(userIdCode: String) {
        // An empty id is ignored and leaves the previous user and list in place.
        if (TextUtils.isEmpty(userIdCode)) {
            return
        }
        this.userIdCode = userIdCode
        loadImages(true)
    }

    fun loadMoreImages() {
        if (hasMore && !loadingMore) {
            loadingMore = true
            loadImages(false)
        }
    }

    private fun refreshPageIndex(index: Int) {
        // Example: snapped position 0 with total 12 shows 1/12.
        tv_page.text = "${index + 1}/$total"
    }

    private fun loadImages(refresh: Boolean) {
        // pageNo is advanced before the request is built: after page 1, a load-more asks for page
        // 2.
        if (refresh) {
            pageNo = 1
        } else {
            pageNo += 1
        }
        val request = BaseUserRequest(userIdCode!!, pageNo.toString())
        RepoShow.instance.photoManageList(
            request,
            object : RepoShow.RequestListener<PhotoManageListResponse> {
                override fun onSuccess(data: PhotoManageListResponse) {
                    if (!refresh) loadingMore = false
                    // A response with no data changes nothing, leaving the list, counter and
                    // visibility as they were.
                    data.data?.let {
                        visibility = View.VISIBLE
                        hasMore = it.hasMore
                        total = it.total
                        it.list?.let { list ->
                            if (refresh) {
                                adapter.bindList(list)
                                // Only a refresh resets the counter text; after appends it changes
                                // on the next settled scroll.
                                tv_page.text = "1/$total"
                            } else {
                                adapter.addList(list)
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    if (!refresh) loadingMore = false
                    visibility = View.GONE
                }
            }
        )
    }

    private fun log(desc: String) {
        LLog.d("GuestGalleryView", desc)
    }
}
