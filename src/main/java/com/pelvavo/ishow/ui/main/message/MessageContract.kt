/*
 * Pairs the message-list view with a presenter that pages first-level messages from RepoShow into
 * the view's MessageAdapter. refresh resets to page 1 and replaces the adapter's list, and
 * loadMore advances the page and appends. Results reach the view through a weak reference, so
 * callbacks after the view is gone skip the view updates but still change the adapter.
 * onImMessageNotify merges incoming IM messages into the adapter's list and posts the redraw to
 * the main handler.
 */
package com.pelvavo.ishow.ui.main.message

import android.util.Log
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.message.MessagePrimaryRequest
import com.pelvavo.ishow.repository.remote.response.MessageBean
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class MessageContract {
    interface MessageView : BaseView<MessagePresenter> {
        // 刷新
        fun showRefreshing(show: Boolean)

        // 加载完成
        // hasData 是否有数据可显示
        fun onLoadFinish(hasData: Boolean)
        val adapter: MessageAdapter?
    }

    class MessagePresenter(view: MessageView) : BasePresenter<MessageView> {
        /**
         * Held weakly so that a pending request does not keep the view alive.
         */
        override var viewRef: WeakReference<MessageView>? = null

        // 当前页
        private var pageNo = 0
        /**
         * Stays true until a successful response with data says otherwise.
         */
        private var hasMore = true
        private var adapter: MessageAdapter? = null

        override fun onAttach(v: MessageView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * The adapter is captured once here, so the view must expose it at construction. If it is
         * null, loaded pages are dropped and only the view callbacks run.
         */
        init {
            view.presenter = this
            adapter = view.adapter
            adapter?.setPresenter(this)
            viewRef = WeakReference(view)
        }

        fun refresh() {
            // Ignores hasMore, so pulling to refresh always fetches again.
            pageNo = 1
            load(true)
        }

        fun loadMore() {
            Log.d(TAG, "loadMore")
            if (hasMore) {
                // The page number advances before the request and is stepped back if the
                // request fails.
                pageNo++
                load(false)
            }
        }

        private fun load(refresh: Boolean) {
            // 分页加载
            val request = MessagePrimaryRequest()
            request.pageNo = "" + pageNo
            // Records the page this request asked for, since pageNo may move before the callback
            // arrives.
            val tmpPage = pageNo
            RepoShow.Companion.getInstance().messagesPrimary(request, object : RepoShow.RequestListener<MessageResponse> {
                override fun onSuccess(data: MessageResponse) {
                    if (viewRef != null && viewRef!!.get() != null) {
                        viewRef!!.get()!!.showRefreshing(false)
                    }
                    if (data.data != null) {
                        // A response without data leaves hasMore unchanged.
                        hasMore = data.data!!.hasMore
                    }
                    // 刷新
                    if (data.data != null && data.data!!.list != null) {
                        if (refresh) {
                            adapter?.bind(data.data!!.list!!)
                        } else {
                            adapter?.add(data.data!!.list!!)
                        }
                        // 刷新完成
                        if (viewRef != null && viewRef!!.get() != null) {
                            viewRef!!.get()!!.onLoadFinish(true)
                        }
                    } else {
                        // 加载完成
                        if (viewRef != null && viewRef!!.get() != null) {
                            // An empty first page reports nothing to show. An empty later page
                            // reports true because earlier rows are still displayed.
                            viewRef!!.get()!!.onLoadFinish(tmpPage != 1)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    // Only loadMore failures roll back, and only if no other request has moved
                    // pageNo since. For example, page 3 fails, pageNo returns to 2, and the next
                    // loadMore retries page 3.
                    if (!refresh && pageNo == tmpPage) {
                        pageNo--
                    }
                    // 加载完成
                    if (viewRef != null && viewRef!!.get() != null) {
                        viewRef!!.get()!!.showRefreshing(false)
                    }
                    if (viewRef != null && viewRef!!.get() != null) {
                        viewRef!!.get()!!.onLoadFinish(tmpPage != 1)
                    }
                }
            })
        }

        /**
         * Updates the first type-"5" row whose imUserId equals the sender. It sets the title and
         * marks the row unread, and fromHuanxin stops the adapter from reloading read status from
         * ChatDAO. The list is changed on the calling thread; only the redraw is posted.
         */
        fun onImMessageNotify(event: NotifyEvent) {
            if (adapter == null) return
            val list = adapter!!.list ?: return
            for (i in list.indices) {
                val m = list[i]
                if (m.messageType == "5" && m.imUserId == event.from) {
                    m.title = event.body
                    m.hasRead = false
                    m.fromHuanxin = true
                    val pos = i
                    ThreadManager.getMainHandler().post {
                        adapter!!.notifyItemChanged(pos)
                        Log.d(TAG, "run: pos=$pos")
                    }
                    return
                }
            }
            // 未找到会话
            val bean = MessageBean()
            bean.messageType = "5"
            bean.title = event.body
            bean.avatar = event.avatar
            bean.nickname = event.nickName
            bean.userIdCode = event.userIdCode
            bean.imUserId = event.from
            list.add(0, bean)
            ThreadManager.getMainHandler().post { adapter?.notifyItemInserted(0) }
        }

        companion object {
            private const val TAG = "MessageContract"
        }
    }
}
