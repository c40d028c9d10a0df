/*
 * Backs a panel that posts either a new comment or a reply to one. InputPresenter keeps the target
 * ids and the initial text. On creation it holds its view weakly and installs itself as that
 * view's presenter. start pushes the initial text into the view. send picks a comment request when
 * objectType is non-empty and a reply request otherwise, sends it through RepoShow, and reports
 * the result to the view's onSuccess or onFail while posting an EventBus event for other screens.
 */
package com.pelvavo.ishow.ui.comment.input

import android.text.TextUtils
import android.util.ArrayMap
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.comment.CommentRequest
import com.pelvavo.ishow.repository.remote.request.comment.ReplyRequest
import com.pelvavo.ishow.repository.remote.response.comment.CommentResponse
import com.pelvavo.ishow.repository.remote.response.comment.ReplyResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.comment.CommentEvent
import com.pelvavo.ishow.ui.comment.reply.ReplyEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class InputContract {
    /**
     * 评论回复和添加
     */
    class InputPresenter(
        view: InputView,
        private val objectIdCode: String?,
        private val objectType: String?,
        private val commentIdCode: String?,
        private val toUserIdCode: String?,
        private val content: String?
    ) :
        BasePresenter<InputView> {

        /**
         * Held weakly so that pending request callbacks do not keep a closed view alive. Once the
         * view is collected, every viewRef?.get() call becomes a no-op.
         */
        override var viewRef: WeakReference<InputView>? = null

        init {
            viewRef = WeakReference(view)
            // The presenter attaches itself to the view here, so InputFragment.show needs no
            // separate setter call after the constructor.
            view.presenter = this
        }

        fun getPage(): String = AnalyticsUtil.PAGE_COMMENT_PANEL

        fun start() {
            viewRef?.get()?.bindContent(content)
        }

        // With an object type a new comment is posted, otherwise a reply
        fun send(content: String) {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing objectType also
            // routes to a reply.
            if (!TextUtils.isEmpty(objectType)) {
                sendComment(content)
            } else {
                sendReply(content)
            }
        }

        private fun sendReply(content: String) {
            val replyRequest = ReplyRequest()
            replyRequest.commentIdCode = commentIdCode
            replyRequest.toUserIdCode = toUserIdCode
            replyRequest.content = content
            RepoShow.getInstance().reply(replyRequest, object : RepoShow.RequestListener<ReplyResponse> {
                override fun onSuccess(data: ReplyResponse) {
                    viewRef?.get()?.onSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onFail()
                }

            })
            // The ReplyEvent is posted right after the request is issued, without waiting for the
            // response. Listeners therefore receive it whether or not the server later accepts the
            // reply.
            EventBus.getDefault().post(ReplyEvent().apply {
                commentIdCode = this@InputPresenter.commentIdCode
                this.content = content
                toUserIdCode = this@InputPresenter.toUserIdCode
            })
        }

        private fun sendComment(content: String) {
            val commentRequest = CommentRequest()
            commentRequest.content = content
            commentRequest.objectIdCode = objectIdCode
            commentRequest.objectType = objectType
            RepoShow.getInstance().comment(commentRequest, object : RepoShow.RequestListener<CommentResponse> {
                override fun onSuccess(data: CommentResponse) {
                    viewRef?.get()?.onSuccess()
                    // Unlike a reply, the comment event is posted only on success, because it
                    // carries the commentIdCode the server assigned in data.data.
                    EventBus.getDefault().post(CommentEvent().apply {
                        this.content = content
                        objIdCode = objectIdCode
                        objType = objectType
                        commentIdCode = data.data.commentIdCode
                    })
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onFail()
                }

            })
        }

        private fun clickAnalytics(button: String, commentID: String?) =
            with(ArrayMap<String, String>(4)) {
                put("videoID", objectIdCode)
                put("userID", toUserIdCode)
                put("commentID", commentID)
                put("curStage", viewRef?.get()?.curStage)
                AnalyticsUtil.onEvent(getPage(), button, this)
            }

        private fun log(msg: String) {
        }
    }

    interface InputView : BaseView<InputPresenter> {
        /**
         * Read by the presenter as the "curStage" analytics value.
         */
        val curStage: String

        fun bindContent(content: String?)

        fun onSuccess()

        fun onFail()

    }
}
