/*
 * Defines the episode detail screen's presenter and view contract. The presenter fetches the
 * episode detail and a paged video list through RepoShow. It reports results and counts to a
 * weakly held view, while pushing video items straight into the adapter. Callers set episodeIdCode
 * before refreshDetail or refreshVideos, and both do nothing while it is null. The paging state,
 * pageNo and hasMore, lives here and is read by the adapter when it opens the player.
 */
package com.pelvavo.ishow.ui.main.home.episode.detail

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodePageRequest
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeDetailResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeVideoListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

/**
 * 剧集详情页面协议
 */
class EpisodeDetailContract {
    class EpisodeDetailPresenter : BasePresenter<EpisodeDetailView> {
        /**
         * Every callback goes through get(), so a view that has been collected is skipped rather
         * than called.
         */
        override var viewRef: WeakReference<EpisodeDetailView>? = null
        var adapter : EpisodeDetailVideosAdapter? = null
        set(value) {
            field = value
            // The back-link lets the adapter trigger loadMoreVideos and read pageNo and hasMore.
            value?.presenter = this
        }

        var episodeIdCode: String? = null
        var pageNo = 1
            private set
        var hasMore = true
            private set

        fun refreshDetail () {
            // A local copy allows the null check to smart-cast, which a mutable property cannot.
            val episodeIdCode = episodeIdCode
            if (episodeIdCode != null) {
                val episodeRequest =
                    EpisodeRequest(episodeIdCode)
                RepoShow.instance.episodeDetail(episodeRequest,  object : RepoShow.RequestListener<EpisodeDetailResponse> {
                    override fun onSuccess(data: EpisodeDetailResponse) {
                        val bean = data.data
                        // If the response carries no data, neither view callback fires.
                        if (bean != null) {
                            viewRef?.get()?.onDetailSuccess(bean)
                        }
                    }
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onDetailError()
                    }
                })
            }

        }
        fun refreshVideos () {
            // Only pageNo is reset here; hasMore is overwritten by this request's response.
            if (episodeIdCode != null) {
                pageNo = 1
                loadVideos(true)
            }
        }
        fun loadMoreVideos () {
            if (hasMore) {
                // pageNo is advanced before the request, so after page 1 the call asks for page 2.
                pageNo += 1
                loadVideos(false)
            }
        }

        private fun loadVideos(refresh: Boolean) {
            // Captures the page this request asked for, so the failure handler can tell whether a
            // later request has already moved pageNo.
            val requestedPage = pageNo
            val episodePageRequest =
                EpisodePageRequest(episodeIdCode, pageNo)
            RepoShow.instance.episodeVideoList(
                episodePageRequest,
                object : RepoShow.RequestListener<EpisodeVideoListResposne> {
                    override fun onSuccess(data: EpisodeVideoListResposne) {
                        viewRef?.get()?.onVideosSuccess(data.data?.total ?: 0)
                        // Missing data counts as no more pages, which stops further loadMoreVideos
                        // calls.
                        hasMore = data.data?.hasMore ?: false
                        data.data?.list?.let {
                            // A refresh replaces the adapter's list and clears its load-more
                            // markers; a later page is appended.
                            if (refresh) {
                                adapter?.bindList(it)
                            } else {
                                adapter?.addList(it)
                            }
                        }
                    }
                    override fun onFailure(code: Int, msg: String) {
                        // The rollback applies only to load-more requests whose page is still
                        // current. For example, if page 3 fails while pageNo is 3, pageNo returns
                        // to 2 and the next loadMoreVideos asks for page 3 again. A failed refresh
                        // leaves pageNo at 1.
                        if (!refresh && pageNo == requestedPage) {
                            pageNo = requestedPage - 1
                        }
                        viewRef?.get()?.onVideosError()
                    }
                })
        }
    }

    interface EpisodeDetailView : BaseView<EpisodeDetailPresenter> {
        fun onDetailSuccess(bean: EpisodeBean)
        fun onDetailError()
        fun onVideosSuccess (total: Int)
        fun onVideosError ()
    }
}
