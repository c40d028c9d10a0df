/*
 * Defines the view callbacks and the presenter that pages play-script lists from the remote
 * repository into the adapter. refresh restarts at page 1 and replaces the adapter's list.
 * loadMore is called by the adapter, advances the page and appends the results. Outcomes reach the
 * view through a weak reference.
 */
package com.pelvavo.ishow.ui.main.home.playscript.list

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.response.playscript.PlayScriptListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.util.ToastHelper

import java.lang.ref.WeakReference

class ScriptListContract {
    interface ScriptListView : BaseView<ScriptListPresenter> {
        fun onSuccess()

        fun onFail(isRefresh: Boolean)
    }

    class ScriptListPresenter : BasePresenter<ScriptListView> {
        var adapter: ScriptListAdapter? = null
            set(value) {
                field = value
                value?.presenter = this
            }

        override var viewRef: WeakReference<ScriptListView>? = null
        private var pageNo = 1
        private var hasMore = true

        override fun onAttach(v: ScriptListView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refresh() {
            pageNo = 1
            load(true)
        }

        fun loadMore() {
            if (hasMore) {
                pageNo++
                load(false)
            }
        }

        private fun load(isRefresh: Boolean) {
            RepoShow.instance.playScriptList(BasePageRequest(pageNo), object :
                RepoShow.RequestListener<PlayScriptListResponse> {
                override fun onSuccess(data: PlayScriptListResponse) {
                    // The view is told first, which stops its spinner. hasMore changes only when
                    // the response carries a value.
                    viewRef?.get()?.onSuccess()

                    data.data?.let { page ->
                        page.hasMore?.let { getMore ->
                            hasMore = getMore
                        }
                        page.list?.let { list ->
                            if (isRefresh) adapter?.bindList(list)
                            else adapter?.addToList(list)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    // A failed next page rolls the counter back, so the next loadMore asks for the
                    // same page again.
                    if (!isRefresh) pageNo--
                    if ((adapter?.itemCount ?: 0) > 0) {
                        ToastHelper.toast("没有找到数据，请下拉刷新")
                        viewRef?.get()?.onSuccess()
                    } else {
                        viewRef?.get()?.onFail(isRefresh)
                    }
                }
            })
        }
    }
}
