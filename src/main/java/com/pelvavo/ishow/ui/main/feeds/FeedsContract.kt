/*
 * Pairs a feed screen's view interface with a presenter that pages through the feed. Refresh loads
 * page 1 and replaces the adapter's items, while loadMore asks for the next page only while the
 * server last said there are more. Each reply goes to the adapter and then to the view's success
 * or error callback. The presenter holds its view only weakly and keeps the page counter and the
 * hasMore flag between calls.
 */
package com.pelvavo.ishow.ui.main.feeds

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.response.feeds.FeedsResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.util.LLog
import java.lang.ref.WeakReference

class FeedsContract {

    interface FeedsView : BaseView<FeedsPresenter> {
        fun onSuccess()

        fun onError(refresh: Boolean)

        fun showLoading()

        fun scrollToTop()
    }

    class FeedsPresenter : BasePresenter<FeedsView> {
        override var viewRef: WeakReference<FeedsView>? = null

        var adapter: FeedsAdapter? = null

        /**
         * Number of the page last requested; it is advanced before each request is sent and
         * stepped back only when a load-more fails.
         */
        private var pageNo = 1

        /**
         * Updated from each reply that carries the flag, and left at its last value when a reply
         * omits it.
         */
        private var hasMore = true

        override fun onAttach(v: FeedsView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refresh() {
            viewRef?.get()?.showLoading()
            load(true)
        }

        fun loadMore() {
            if (hasMore) {
                load(false)
            }
        }

        private fun load(refresh: Boolean) {
            if (refresh) {
                pageNo = 1
            } else {
                pageNo++
            }
            val requestedPage = pageNo
            val request = BasePageRequest(pageNo)
            RepoShow.getInstance().feeds(request, object : RepoShow.RequestListener<FeedsResponse> {
                override fun onSuccess(data: FeedsResponse) {
                    data.data?.hasMore?.let {
                        hasMore = it
                    }
                    // null when there is no list, no view or no adapter to take it
                    val l = data.data?.list?.let {
                        // An empty page is reported as an error; for a load-more the fragment then
                        // only stops its spinner.
                        if (it.size == 0) {
                            viewRef?.get()?.onError(refresh)
                        } else {
                            viewRef?.get()?.onSuccess()
                            if (refresh) {
                                // A refresh replaces the adapter's items, and a load-more appends
                                // to them.
                                adapter?.bind(it)
                            } else {
                                adapter?.addList(it)
                            }
                        }
                    }
                    // A reply with no list ends up here and is reported the same way as an empty
                    // page.
                    if (l == null) {
                        viewRef?.get()?.onError(refresh)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    // Rolls back only the step this load made. For example, page 2 becomes 3 on
                    // loadMore, and a failure returns it to 2, so the next loadMore asks for 3
                    // again. If another load has moved pageNo in the meantime, it is left alone.
                    if (!refresh && pageNo == requestedPage) {
                        pageNo--
                    }
                    viewRef?.get()?.onError(refresh)
                }
            })
        }

        fun scrollToTop(){
            viewRef?.get()?.scrollToTop()
        }

        private fun log(msg: String) {
            LLog.d("FeedsFragment_presenter", msg)
        }
    }
}
