/*
 * Pairs the mall screen with a presenter that pages the goods list from RepoShow and feeds each
 * page into the adapter. refresh restarts at page 1 and replaces the list; loadMore asks for the
 * next page and appends it. The pageNo, hasMore and loading fields are shared by both paths and
 * are updated in the request callbacks. Each callback also reports success or failure to the view
 * through a weak reference, so a view that has been released gets no call.
 */
package com.pelvavo.ishow.ui.main.home.mall

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.response.mall.MallListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class MallContract {
    interface MallView : BaseView<MallPresenter> {
        fun onResult(success: Boolean)
    }

    class MallPresenter : BasePresenter<MallView> {
        override var viewRef: WeakReference<MallView>? = null

        var adapter: MallAdapter? = null
            get() = field
            set(value){
                field = value
                // Links the adapter back to this presenter so the adapter's scroll check can call
                // loadMore.
                value?.presenter = this
            }

        private var pageNo: Int = 1
        private var hasMore = true
        private var loading = false

        fun refresh() {
            loadData(true)
        }

        fun loadMore() {
            // Refresh skips both guards; only paging is blocked while a request is running or
            // after the server reports no further pages.
            if (hasMore && !loading) {
                loadData(false)
            }
        }

        private fun loadData(refresh: Boolean) {
            if (refresh) {
                pageNo = 1
            } else {
                // The page number advances before the request is sent and steps back if it fails.
                pageNo++
            }
            loading = true
            RepoShow.getInstance()
                .mallList(BasePageRequest(pageNo), object : RepoShow.RequestListener<MallListResponse> {
                    override fun onSuccess(data: MallListResponse) {
                        loading = false
                        // The view is told of success before the payload is checked, so an empty
                        // data field still counts as success.
                        viewRef?.get()?.onResult(true)
                        val r = data.data
                        r ?: return

                        val hasMore: Boolean? = r.hasMore

                        // hasMore changes only when the response carries the field; otherwise the
                        // previous value stays.
                        hasMore?.let { this@MallPresenter.hasMore = hasMore }

                        r.list?.let {
                            if (refresh) adapter?.bind(it) else adapter?.addList(it)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        loading = false
                        // For example, a failed load of page 3 sets pageNo back to 2, so the next
                        // loadMore asks for page 3 again.
                        if (!refresh) pageNo--
                        viewRef?.get()?.onResult(false)
                    }
                })
        }

    }
}
