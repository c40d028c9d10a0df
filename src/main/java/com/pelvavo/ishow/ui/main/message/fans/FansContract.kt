/*
 * Defines the fans screen's view contract and a presenter that pages its data. Building a
 * FansPresenter installs it on the view and on the view's adapter, so the view must already have
 * an adapter at that point. Each load asks RepoShow for message type "2" at pageNo. A refresh
 * replaces the list that the adapter shares, and a later page is appended to that list. The
 * response's hasMore flag decides whether loadMore does anything. Results go back to the view
 * through a weak reference.
 */
package com.pelvavo.ishow.ui.main.message.fans

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.message.MessageTypesRequest
import com.pelvavo.ishow.repository.remote.response.MessageBean
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class FansContract {

    interface FansView : BaseView<FansPresenter> {
        fun onSuccess()

        fun onNoData()

        val adapter: FansAdapter
    }

    class FansPresenter(view: FansView) : BasePresenter<FansView> {
        /**
         * This is a weak reference, so a pending request does not keep the view alive. A view that
         * has been collected simply gets no callback.
         */
        override var viewRef: WeakReference<FansView>? = null

        private var beans: ArrayList<MessageBean>? = null

        private var adapter: FansAdapter? = null

        /**
         * Pages are numbered from 1. For example, after pages 1 and 2 have loaded, pageNo is 2.
         * The next loadMore sets it to 3, and if that load fails it drops back to 2.
         */
        private var pageNo = 1
        /**
         * It starts as false, so loadMore does nothing until a response sets it.
         */
        private var hasMore = false

        init {
            // This fills the view's presenter property, which FansFragment checks before it would
            // build a second presenter.
            view.presenter = this
            viewRef = WeakReference(view)

            adapter = view.adapter
            if (adapter != null) {
                adapter!!.setPresenter(this)
            }
        }

        override fun onAttach(v: FansView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun start() {
            refresh()
        }

        fun refresh() {
            loadData(true)
        }

        fun loadMore() {
            if (hasMore) {
                loadData(false)
            }
        }

        private fun loadData(refresh: Boolean) {
            if (refresh) {
                pageNo = 1
            } else {
                // The page number is advanced before the request and stepped back if the request
                // fails or returns no rows.
                pageNo++
            }

            val request = MessageTypesRequest()
            request.messageType = "2"
            request.pageNo = "" + pageNo
            RepoShow.getInstance().messagesTypes(request, object :
                RepoShow.RequestListener<MessageResponse> {
                override fun onSuccess(data: MessageResponse) {
                    if (data.data == null
                        || data.data?.list == null
                        || data.data!!.list!!.size == 0
                    ) {
                        if (viewRef != null) {
                            val view = viewRef!!.get()
                            view?.onNoData()
                        }
                        // On refresh, an empty response leaves the earlier beans, the adapter and
                        // hasMore unchanged, and only shows the no-data view.
                        if (!refresh) pageNo--
                        return
                    }
                    val list = data.data!!.list!!

                    if (refresh) {
                        // The response's own list object becomes the shared list. Later pages are
                        // appended to it.
                        beans = list
                        adapter!!.setList(beans!!)
                    } else {
                        // the adapter shares this list, so appending shows the new page
                        beans?.addAll(list)
                    }

                    // This is read from every non-empty response, so the last page loaded decides
                    // whether further loadMore calls run.
                    hasMore = data.data!!.hasMore

                    adapter!!.notifyDataSetChanged()

                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        view?.onSuccess()
                    }

                }

                // Both refresh and loadMore failures end in onNoData, even when rows are already
                // on screen.
                override fun onFailure(code: Int, msg: String) {
                    if (!refresh) pageNo--
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        view?.onNoData()
                    }
                }
            })

        }
    }
}
