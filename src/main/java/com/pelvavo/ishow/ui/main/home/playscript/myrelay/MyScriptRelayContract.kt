/*
 * Declares the view interface and the paging presenter for the relay list. The fragment attaches
 * itself as the view, assigns an adapter and then calls refresh. load asks RepoShow for page
 * pageNo, either replaces or appends the adapter's rows, and reports back through the weak view
 * reference. pageNo and hasMore are shared by refresh, loadMore and the request callbacks.
 */
package com.pelvavo.ishow.ui.main.home.playscript.myrelay

import android.text.TextUtils
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.request.playscript.DeleteRelayRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class MyScriptRelayContract {

    interface MyScriptRelayView : BaseView<MyScriptRelayPresenter> {
        fun onSuccess()
        fun onFail()
    }

    class MyScriptRelayPresenter : BasePresenter<MyScriptRelayView> {
        override var viewRef: WeakReference<MyScriptRelayView>? = null
        private var pageNo = 1
        private var hasMore = true
        /**
         * The setter also points the adapter back at this presenter, so the adapter can call
         * presenter methods such as delete.
         */
        var adapter: MyScriptReplyAdapter? = null
            set(value) {
                field = value
                field?.presenter = this
            }

        /**
         * hasMore is not reset here; the page-1 response overwrites it.
         */
        fun refresh() {
            pageNo = 1
            load(true)
        }

        /**
         * The page number is raised before the request, and onFailure lowers it again. For
         * example, a failed request for page 3 leaves pageNo at 2, so the next loadMore asks for
         * page 3 again.
         */
        fun loadMore() {
            if (hasMore) {
                pageNo++
                load(false)
            }
        }

        private fun load(refresh: Boolean) {
            RepoShow.getInstance().scriptRelayList(BasePageRequest(pageNo),
                object : RepoShow.RequestListener<RelayListResposne> {
                    override fun onSuccess(data: RelayListResposne) {
                        // A missing data block counts as no more pages, so loadMore does nothing
                        // until a later refresh reports hasMore as true.
                        hasMore = data.data?.hasMore ?: false
                        // A null list leaves the adapter untouched, but the view is still told the
                        // request succeeded.
                        data.data?.list?.let {
                            if (refresh) {
                                adapter?.bindList(it)
                            } else {
                                adapter?.addToList(it)
                            }
                        }

                        viewRef?.get()?.onSuccess()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // After a failed refresh, pageNo stays at 1.
                        if (!refresh) {
                            pageNo--
                        }
                        viewRef?.get()?.onFail()
                    }

                })
        }

        /**
         * A null or empty id returns before any request is made. Both delete callbacks are empty,
         * so the list and the view do not change either way.
         */
        fun delete(relayIdCode: String?) {
            if (TextUtils.isEmpty(relayIdCode)){
                return
            }
            val repo = RepoShow.getInstance()
            repo.deleteScriptRelay(DeleteRelayRequest(relayIdCode!!), object : RepoShow.RequestListener<BaseResponse>{
                override fun onSuccess(data: BaseResponse) {
                }

                override fun onFailure(code: Int, msg: String) {
                }
            })
        }

    }
}
