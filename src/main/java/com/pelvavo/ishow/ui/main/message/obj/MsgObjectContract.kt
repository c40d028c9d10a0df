/*
 * Pages messages of one type from RepoShow into the view's adapter. start() takes the adapter from
 * the view and refreshes; refresh() restarts at page 1 and replaces the list, while loadMore()
 * asks for the next page and appends it. pageNo, hasMore and loading are shared between these
 * calls and the asynchronous callbacks, and setType() must run before start() so the first request
 * carries a type.
 */
package com.pelvavo.ishow.ui.main.message.obj

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.message.MessageTypesRequest
import com.pelvavo.ishow.repository.remote.response.MessageBean
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class MsgObjectContract {

    interface MsgObjectView : BaseView<MsgObjectPresenter> {
        fun onSuccess()
        fun onNoData()
        val adapter: MsgObjectAdapter
    }

    class MsgObjectPresenter(view: MsgObjectView) :
        BasePresenter<MsgObjectView> {
        /**
         * Held weakly so a pending request does not keep the view alive; every callback checks
         * get() for null before touching it.
         */
        override var viewRef: WeakReference<MsgObjectView>? = null
        /**
         * The same list object is handed to the adapter on refresh, so addAll during load-more is
         * seen by the adapter after notifyDataSetChanged.
         */
        private var beans: MutableList<MessageBean>? = null

        private var adapter: MsgObjectAdapter? = null
        private var pageNo = 1
        private var type: String? = null
        private var hasMore = false
        private var loading = false

        init {
            view.presenter = this
            viewRef = WeakReference<MsgObjectView>(view)
        }

        fun setType(type: String) {
            this.type = type
        }

        fun start() {
            // The view's adapter must already exist here; adapter!! throws otherwise.
            adapter = viewRef?.get()?.adapter
            adapter!!.setPresenter(this)
            this.refresh()
        }

        fun refresh() {
            loadData(true)
        }

        fun loadMore() {
            // Blocks a second page request while one is in flight, or once the server reported no
            // further pages.
            if (hasMore && !loading) {
                loadData(false)
            }
        }

        private fun loadData(isRefresh: Boolean) {

            // The page number moves before the request is sent: from page 2, loadMore asks for
            // page 3, and onFailure steps back to 2.
            if (isRefresh)
                pageNo = 1
            else {
                ++pageNo
                loading = true
            }

            val request = MessageTypesRequest()
            request.messageType = type
            request.pageNo = "" + pageNo

            RepoShow.instance.messagesTypes(request, object :
                RepoShow.RequestListener<MessageResponse> {
                override fun onSuccess(data: MessageResponse) {
                    // Only load-more requests set loading, so only they clear it.
                    if (!isRefresh) loading = false

                    // An empty page counts as no data, the same as a missing list, and leaves
                    // beans, hasMore and the adapter untouched.
                    if (data.data != null && data.data!!.list != null && data.data!!.list!!.size != 0) {
                        if (isRefresh) {
                            beans = data.data!!.list
                            adapter!!.setList(beans)
                        } else
                            beans!!.addAll(data.data!!.list!!)
                        hasMore = data.data!!.hasMore
                        adapter!!.notifyDataSetChanged()

                        viewRef?.get()?.onSuccess();
                    } else
                        viewRef?.get()?.onNoData();

                }

                override fun onFailure(code: Int, msg: String) {
                    if (!isRefresh) {
                        --pageNo
                        loading = false
                    }
                    viewRef?.get()?.onNoData();
                }
            })
        }

    }
}
