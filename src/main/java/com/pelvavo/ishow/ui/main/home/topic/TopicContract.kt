/*
 * Pairs a screen that shows one topic with a presenter that fetches that topic by topicIdCode
 * through RepoShow and reports the outcome. The presenter holds its view only through viewRef, a
 * weak reference. A callback that finds no view there does nothing. For load to have any visible
 * effect, it must run while a view is attached.
 */
package com.pelvavo.ishow.ui.main.home.topic

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.topic.TopicRequest
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class TopicContract {

    interface TopicView : BaseView<TopicPresenter> {
        fun onLoadResult(success: Boolean)
        fun bind(topicBean: TopicResponse.TopicBean)
    }

    class TopicPresenter(var topicIdCode: String) : BasePresenter<TopicView> {
        override var viewRef: WeakReference<TopicView>? = null

        override fun onAttach(v: TopicView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun load() {
            RepoShow.instance.topic(
                TopicRequest(topicIdCode),
                object : RepoShow.RequestListener<TopicResponse> {
                    override fun onSuccess(data: TopicResponse) {
                        // When data is present, the view first hears success and then gets bind.
                        // The return inside run ends onSuccess, so the failure report below runs
                        // only when data is null or the view is no longer held at that moment.
                        data.data?.let { topic ->
                            viewRef?.get()?.onLoadResult(true)
                            viewRef?.get()?.apply {
                                bind(topic)
                            }?.run {
                                return
                            }
                        }
                        viewRef?.get()?.onLoadResult(false)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onLoadResult(false)
                    }
                })
        }
    }
}
