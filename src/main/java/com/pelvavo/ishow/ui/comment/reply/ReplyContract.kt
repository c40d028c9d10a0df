/*
 * Pairs a view with a presenter that pages through replies to one comment. The presenter keeps a
 * weak reference to the view, registers itself as the view's presenter, and takes the view's
 * adapter. The caller sets the ids, then calls init with the first page, which hands the
 * presenter's own list to the adapter. loadMore fetches further pages only after setHasMore(true),
 * since hasMore starts false. Each page is appended to that same list, and the adapter is
 * notified.
 */
package com.pelvavo.ishow.ui.comment.reply

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.comment.ReplyListRequest
import com.pelvavo.ishow.repository.remote.response.comment.ReplyBean
import com.pelvavo.ishow.repository.remote.response.comment.ReplyListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class ReplyContract {

    public interface ReplyView : BaseView<ReplyContract.ReplyPresenter> {
        fun showHasMore(show: Boolean)

        val adapter: ReplyAdapter
    }

    public class ReplyPresenter : BasePresenter<ReplyView> {
        /**
         * Weak, so the presenter does not keep the view alive; setHasMore skips the view once it
         * is gone.
         */
        override var viewRef: WeakReference<ReplyView>? = null

        private var commentIdCode: String? = null
        private var videoIdCode: String? = null
        private var hasMore: Boolean = false
        private var currentPageNo = 0
        /**
         * Shared by reference with the adapter after init.
         */
        private val replyBeanList: MutableList<ReplyBean> = ArrayList()

        private val adapter: ReplyAdapter

        constructor(replyView: ReplyView) : super() {
            viewRef = WeakReference(replyView)
            replyView.presenter = this

            // Requires the view to have built its adapter already, as RepliesView does in its
            // constructor.
            this.adapter = replyView.adapter

        }

        fun setHasMore(hasMore: Boolean) {
            this.hasMore = hasMore
            if (null != viewRef) {
                if (null != viewRef!!.get()) {
                    viewRef!!.get()!!.showHasMore(hasMore)
                }
            }
        }


        fun setVideoIdCode(videoIdCode: String) {
            this.videoIdCode = videoIdCode
            adapter.setVideoIdCode(videoIdCode)
        }

        fun setCommentIdCode(commentIdCode: String) {
            this.commentIdCode = commentIdCode
        }

        /**
         * Clears and refills rather than replacing the list, because the adapter already holds
         * this list.
         */
        fun init(replyBeanList: List<ReplyBean>) {
            this.currentPageNo = 1
            this.replyBeanList.clear()
            this.replyBeanList.addAll(replyBeanList)

            adapter.setReplyBeans(this.replyBeanList)
            adapter.notifyDataSetChanged()
        }

        /**
         * Appends to the shared list and redraws everything with a full notify.
         */
        private fun add(replyBeanList: List<ReplyBean>) {
            this.replyBeanList.addAll(replyBeanList)
            adapter.notifyDataSetChanged()
        }


        public fun loadMore() {
            if (!hasMore) return
            val request = ReplyListRequest()
            request.commentIdCode = commentIdCode
            // The page number is sent, then incremented at once. After init, the first call sends
            // "1" and the next sends "2". A failed request steps the counter back.
            request.pageNo = "${currentPageNo++}"

            RepoShow.getInstance().replyList(request, object : RepoShow.RequestListener<ReplyListResponse> {
                override fun onSuccess(data: ReplyListResponse) {
                    // hasMore is updated before the page is appended. onFailure steps the page back.
                    setHasMore(data.data.isHasMore)
                    add(data.data.list)
                }

                override fun onFailure(code: Int, msg: String) {
                    currentPageNo--
                }
            })
        }


    }
}
