/*
 * Pages a crew's announcements from RepoShow into the adapter the fragment hands over, then
 * reports to the view through onSuccess or onError. The presenter's constructor wires both sides
 * by setting view.presenter, and it holds the view only weakly, so callbacks that arrive after the
 * view is gone do nothing. refresh reloads page 1 and replaces the adapter's rows, while loadMore
 * asks for the next page and appends it.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewAnnounceListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class AnnounceListContract {
    interface AnnounceListView : BaseView<AnnounceListPresenter> {
        fun onSuccess()
        fun onError()
    }

    class AnnounceListPresenter(view: AnnounceListView, var filmCrewIdCode: String) : BasePresenter<AnnounceListView> {
        /**
         * The fragment sets this before its first refresh; while it is null, loaded pages are
         * dropped, but onSuccess is still reported.
         */
        var adapter: AnnounceListAdapter? = null
        /**
         * A one-based page index that is sent with each request.
         */
        private var pageNo: Int

        override var viewRef: WeakReference<AnnounceListView>? = null

        init {
            view.presenter = this
            viewRef = WeakReference(view)
            pageNo = 1
        }

        override fun onAttach(v: AnnounceListView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refresh() {
            pageNo = 1
            loadData(refresh = true)
        }

        /**
         * pageNo advances before the request and steps back if it fails.
         */
        fun loadMore() {
            pageNo++
            loadData(refresh = false)
        }

        private fun loadData(refresh: Boolean) {
            val request = CrewRequest(filmCrewIdCode, pageNo)
            RepoShow.getInstance().filmCrewAnnounceList(request, object : RepoShow.RequestListener<CrewAnnounceListResponse> {
                override fun onSuccess(data: CrewAnnounceListResponse) {
                    // A response without a list is reported as an error and leaves the adapter
                    // unchanged.
                    val result = data.data?.list
                    if (result != null) {
                        if (refresh) {
                            adapter?.bindList(result)
                        } else {
                            adapter?.addList(result)
                        }
                        viewRef?.get()?.onSuccess()
                    } else {
                        viewRef?.get()?.onError()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    // Undoes loadMore's increment so the next loadMore asks for the same page
                    // again; a failed refresh stays on page 1.
                    if (!refresh) pageNo--
                    viewRef?.get()?.onError()
                }

            })
        }
    }
}
