/*
 * Pairs a view interface with a presenter that pages through one user's collected episodes. The
 * fragment creates the presenter, sets userIdCode, attaches itself and then assigns the adapter,
 * whose setter links the adapter back to the presenter. refresh restarts at page 1 and replaces
 * the adapter's rows, while loadMore asks for the next page only while the last response said more
 * exist and appends it. Each completed request ends in onSuccess, onNoData or onFail on the view,
 * which is held weakly.
 */
package com.pelvavo.ishow.ui.main.home.episode.collect

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class EpisodeCollectContract {

    interface EpisodeCollectView : BaseView<EpisodeCollectContract.EpisodeCollectPresenter> {
        fun onSuccess()
        fun onFail()
        fun onNoData()
    }

    class EpisodeCollectPresenter : BasePresenter<EpisodeCollectView> {
        /**
         * One-based number of the page last requested; it is sent as a string.
         */
        private var pageNo = 1
        /**
         * Taken from the latest response; a missing flag counts as false, which stops further
         * loadMore calls.
         */
        private var hasMore = true
        override var viewRef: WeakReference<EpisodeCollectView>? = null

        override fun onAttach(v: EpisodeCollectView) {
            super.onAttach(v)

        }

        override fun onDetach() {
            super.onDetach()
        }

        var userIdCode: String? = null
        var adapter: EpisodeCollectAdapter? = null
            set(value) {
                field = value
                value?.run {
                    presenter = this@EpisodeCollectPresenter
                }
            }

        fun refresh() {
            pageNo = 1
            load(true)
        }

        fun loadMore() {
            if (hasMore) {
                // E.g. pageNo 2 becomes 3 and page 3 is requested; if that fails, onFailure puts
                // it back to 2 so the next call asks for page 3 again.
                pageNo += 1
                load(false)
            }
        }

        private fun load(isRefresh: Boolean) {
            // With no userIdCode nothing is requested and no view callback follows.
            if (userIdCode == null) return
            RepoShow.instance.episodeCollectList(BaseUserRequest(userIdCode!!, pageNo.toString())
                , object : RepoShow.RequestListener<EpisodeListResposne> {
                    override fun onSuccess(data: EpisodeListResposne) {
                        hasMore = data.data?.hasMore ?: false
                        data.data?.apply {
                            list?.run {
                                if (isRefresh) {
                                    adapter?.bind(this)
                                }  else {
                                    adapter?.add(this)
                                }

                                // The size is that of the page just received, not of all rows in
                                // the adapter.
                                if (size > 0) {
                                    viewRef?.get()?.apply {
                                        onSuccess()
                                    }
                                } else {
                                    viewRef?.get()?.apply {
                                        onNoData()
                                    }
                                }
                                // Returns so that the onNoData below is reached only when the
                                // response has no data or no list.
                                return
                            }
                        }
                        viewRef?.get()?.apply {
                            onNoData()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // A refresh is already on page 1, so only a load-more rolls the page
                        // number back.
                        if (!isRefresh) {
                            pageNo -= 1
                        }
                        viewRef?.get()?.apply {
                            onFail()
                        }
                    }

                })

        }

        /**
         * Called by the adapter after its last row is cancelled.
         */
        fun onAllDelete() {
            viewRef?.get()?.apply {
                onNoData()
            }
        }
    }
}
