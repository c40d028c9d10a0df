/*
 * Backs a paged crew list screen with a view contract and a presenter that the view drives. The
 * presenter keeps the current page number and a hasMore flag, sends a CrewListRequest for that
 * page through RepoShow, and feeds the returned list to the adapter. A refresh replaces the
 * adapter's list and a load more appends to it, while the view only switches loading and error
 * states. The presenter holds the view weakly, so callbacks are skipped once the view is gone, and
 * its adapter must be set before the first response arrives.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewListRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import java.lang.ref.WeakReference

class CrewListContract {

    interface CrewListView : BaseView<CrewListPresenter> {
        fun showLoading(show: Boolean)
        fun onSuccess()
        fun onError(refresh: Boolean)
    }

    class CrewListPresenter constructor(view: CrewListView) : BasePresenter<CrewListView> {

        /**
         * Only a response that carries data changes this, and while it is false loadMore does
         * nothing.
         */
        private var hasMore = true
        override var viewRef: WeakReference<CrewListView>? = null

        init {
            // The view gets its presenter here, so building the presenter is all it takes to wire
            // the pair.
            view.presenter = this
            viewRef = WeakReference<CrewListView>(view)
        }

        /**
         * This is read in the success callback, so assigning it after a request has started would
         * throw.
         */
        lateinit var adapter: CrewListAdapter
        var pageNo = 1

        override fun onAttach(v: CrewListView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refresh() {
            viewRef?.get()?.showLoading(true)
            // hasMore is not reset here, because the refresh response overwrites it.
            pageNo = 1
            loadCrewList(true)
        }

        fun loadMore() {
            if (hasMore) {
                viewRef?.get()?.showLoading(true)
                // The counter moves before the request, so the request asks for the next page.
                pageNo++
                loadCrewList(false)
            }
        }

        private fun loadCrewList(refresh: Boolean) {
            // The page is captured so the failure handler can tell whether pageNo still belongs to
            // this request.
            val page = pageNo
            val request = CrewListRequest(page)
            RepoShow.getInstance().recommendFilmCrewList(
                request,
                object : RepoShow.RequestListener<CrewListResponse> {
                    override fun onSuccess(response: CrewListResponse) {
                        viewRef?.get()?.onSuccess()
                        // A null list leaves the adapter unchanged, but hasMore is still taken
                        // from the data below.
                        response.data?.list?.let { list ->
                            if (refresh) adapter.bindList(list) else adapter.addList(list)
                        }
                        response.data?.let {
                            hasMore = it.hasMore
                            log("hasMore=${hasMore}")
                            if (!hasMore) {
                                ToastHelper.toast("没有更多了")
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // For example, load more moves pageNo from 2 to 3 and the request fails,
                        // so pageNo returns to 2; if a refresh has already set it to 1, then 3
                        // differs from 1 and nothing is undone.
                        if (!refresh && pageNo == page) pageNo--
                        viewRef?.get()?.onError(refresh)
                    }
                }
            )
        }

        private fun log(desc: String) {
            LLog.d("CrewListPresenter", desc)
        }

    }
}
