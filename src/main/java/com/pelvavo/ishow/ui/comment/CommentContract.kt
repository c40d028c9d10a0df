/*
 * Pairs a view and a presenter for a paged comment list on one object, identified by an id code
 * and a type. start takes the view's adapter, gives it the presenter and the object identity, and
 * then refreshes. refresh and loadMore set the page number and call loadData, which asks RepoShow
 * for that page and then replaces or extends the adapter's list. hasMore and isLoadingMore allow
 * only one load-more request at a time. addComment inserts a locally built comment and raises the
 * count without reloading.
 */
package com.pelvavo.ishow.ui.comment

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.comment.CommentListRequest
import com.pelvavo.ishow.repository.remote.response.comment.CommentListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class CommentContract {

    interface CommentView : BaseView<CommentPresenter> {
        fun bindCommentNum(commentNum: String)

        val adapter: CommentAdapter?

        fun onNoData()

        fun onSuccess()

        fun scrollToTop()

        fun isAlive(): Boolean

        fun goInputDialog(objectIdCode: String, objectType: String)
    }

    class CommentPresenter(objectIdCode: String, objectType: String) : BasePresenter<CommentView> {
        override var viewRef: WeakReference<CommentView>? = null
        /**
         * One-based page number: refresh resets it to 1, and loadMore advances it before sending
         * the request.
         */
        private var currentPageNo: Int = 1

        private val objectIdCode: String
        private val objectType: String

        private var commentNum: Int = 0

        private var tmpObjectIdCode: String? = null
        private var tmpObjectType: String? = null

        private var adapter: CommentAdapter? = null

        /**
         * Starts out false, so loadMore does nothing until a successful load reports that more
         * pages exist.
         */
        private var hasMore: Boolean = false

        private var isLoadingMore: Boolean = false

        override fun onAttach(v: CommentView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun setTmpObjectIdCode(tmpObjectIdCode: String?) {
            this.tmpObjectIdCode = tmpObjectIdCode
        }

        fun setTmpObjectType(tmpObjectType: String?) {
            this.tmpObjectType = tmpObjectType
        }

        init {
            this.objectIdCode = objectIdCode
            this.objectType = objectType
        }

        fun start() {
            // start must follow onAttach; with no view or no adapter, nothing is wired and nothing
            // loads.
            adapter = viewRef?.get()?.adapter
            if (null != adapter) {
                adapter!!.setPresenter(this)
                adapter!!.setObjectIdCode(objectIdCode)
                adapter!!.setObjectType(objectType)
                refresh()
            }
        }

        fun refresh() {
            currentPageNo = 1
            loadData(true)
        }

        fun loadMore() {
            // The flag is cleared in both callbacks, so a failed load-more does not block later
            // attempts.
            if (!hasMore || isLoadingMore) {
                return
            }

            isLoadingMore = true
            currentPageNo++
            loadData(false)
        }

        private fun loadData(isRefresh: Boolean) {
            // The page is captured so the callback can roll back only its own increment. For
            // example, loadMore moves the page from 2 to 3; if that request fails, the page
            // returns to 2 so the next loadMore asks for 3 again.
            val page = currentPageNo
            val request = CommentListRequest()
            request.setPageNo(page)
            request.setObjectIdCode(objectIdCode)
            request.setObjectType(objectType)

            RepoShow.getInstance().commentList(request, object : RepoShow.RequestListener<CommentListResponse> {

                override fun onFailure(code: Int, msg: String) {
                    if (!isRefresh) {
                        // A refresh in between has already restarted the pages.
                        if (currentPageNo == page) currentPageNo--
                        isLoadingMore = false
                    }
                    viewRef?.get()?.onNoData()
                }

                override fun onSuccess(data: CommentListResponse) {
                    if (!isRefresh) {
                        isLoadingMore = false
                    }
                    // A missing or empty list counts as no data even on load-more; hasMore and the
                    // count then keep their earlier values.
                    if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size != 0) {
                        hasMore = data.getData().isHasMore()
                        // The count arrives as a string and is parsed with toInt, so a non-numeric
                        // value throws here.
                        commentNum = data.getData().getCommentNum().toInt()

                        if (null != viewRef) {
                            // Binding needs a live view, but onSuccess below still reaches any
                            // referenced view.
                            if (null != viewRef?.get() && viewRef!!.get()!!.isAlive()) {
                                viewRef?.get()?.bindCommentNum(data.getData().getCommentNum())
                                // A refresh replaces the adapter's list, while a load-more appends
                                // the new page to it.
                                if (isRefresh) {
                                    adapter?.setList(data.getData().getList())
                                } else {
                                    adapter?.add(data.getData().getList())
                                }
                            }
                        }

                        viewRef?.get()?.onSuccess()
                    } else {
                        viewRef?.get()?.onNoData()
                    }
                }
            })
        }

        fun goInput() {
            viewRef?.get()?.goInputDialog(objectIdCode, objectType)
        }

        fun addComment(content: String, commentIdCode: String) {
            // This needs start to have found an adapter, because adapter!! throws otherwise. The
            // count is raised locally, so 12 comments become "13" without a server round trip.
            val comment = CommentListResponse.DataBean.CommentBean()
            comment.setContent(content)
            comment.setUserNickname("我")
            comment.setCommentTime("刚刚")
            //本地使用下
            comment.setUserAvatar(LoginManager.getInstance().getAvatar())
            comment.setCommentIdCode(commentIdCode)
            adapter!!.add(comment)

            commentNum++
            viewRef?.get()?.bindCommentNum("" + commentNum)
            viewRef?.get()?.scrollToTop()
        }
    }
}
