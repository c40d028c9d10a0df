/*
 * Presenter for the episode playback screen that keeps a main adapter and a panel adapter filled
 * with the same paged list of videos. Assigning either adapter gives it this presenter, so adapter
 * events come back here and are passed to the weakly held view. loadAll requests pages one after
 * another into videoList, then binds both adapters and selects the clamped index. loadMore fetches
 * one more page at a time and appends it to both adapters. episodeIdCode must be set before either
 * loading path runs.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodePageRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeVideoListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class EpisodePlayContract {

    interface EpisodePlayView : BaseView<EpisodePlayPresenter> {
        fun selectVideo(pos: Int)
        fun selectPanel(pos: Int)
        fun hidePanelDelay()
        fun showPlayGuide()
        fun quit()
        fun scrollToPosition(pos: Int)
    }

    class EpisodePlayPresenter : BasePresenter<EpisodePlayView> {

        /**
         * The setter hands this presenter to the adapter so the adapter's selection and panel
         * callbacks reach it.
         */
        var adapter: EpisodePlayAdapter? = null
            set(value) {
                field = value
                value?.presenter = this
            }
        var panelAdapter: EpisodePanelAdapter? = null
            set(value) {
                field = value
                value?.presenter = this
            }

        var videoBean: VideoBean? = null
        /**
         * Only loadAll adds pages here; pages from loadMore go straight to the adapters.
         */
        var videoList = ArrayList<VideoBean>()

        var needLoadAll = false
        /**
         * Position of the current video, set by selectVideo and clamped once loadAll finishes.
         */
        var index = 0

        /**
         * Being lateinit, reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var episodeIdCode: String

        var pageNo = 1
        var hasMore = true
        /**
         * Blocks overlapping loadMore requests; both callbacks clear it.
         */
        private var loadingMore = false

        override var viewRef: WeakReference<EpisodePlayView>? = null


        override fun onAttach(v: EpisodePlayView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * Both adapters get the same list, so a position means the same video in each.
         */
        fun bind(list: ArrayList<VideoBean>) {
            adapter?.bind(list)
            panelAdapter?.bind(list)
        }

        // Fetches every page in turn, then binds the whole list and selects the current video.
        fun loadAll() {
            RepoShow.getInstance().episodeVideoList(
                EpisodePageRequest(episodeIdCode, pageNo),
                object : RepoShow.RequestListener<EpisodeVideoListResposne> {
                    override fun onSuccess(data: EpisodeVideoListResposne) {
                        // A response with no list adds nothing, but hasMore is still read from it.
                        data.data?.list?.let { videoList.addAll(it) }
                        hasMore = data.data?.hasMore ?: false
                        // Each success with more pages requests the next one; with three pages the
                        // requests use pageNo 1, 2 and 3, and binding happens only after the
                        // third.
                        if (hasMore) {
                            pageNo++
                            loadAll()
                        } else {
                            bind(videoList)
                            // For example, index 5 with 4 videos becomes 3; with an empty list it
                            // becomes -1.
                            if (videoList.size <= index) {
                                index = videoList.size - 1
                            }
                            viewRef?.get()?.selectVideo(index)
                            panelAdapter?.select(index)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Keeps the pages already gathered when they reach past index; with index
                        // 2 that needs at least 4 videos. Otherwise the opened video is appended
                        // and selected as the last item.
                        if (videoList.size > index + 1) {
                            bind(videoList)
                            viewRef?.get()?.selectVideo(index)
                            panelAdapter?.select(index)
                        } else {
                            // Falls back to the single video that was opened.
                            @Suppress("UNCHECKED_CAST")
                            (videoList as ArrayList<VideoBean?>).add(videoBean)
                            bind(videoList)
                            val pos = videoList.size - 1
                            viewRef?.get()?.selectVideo(pos)
                            panelAdapter?.select(pos)
                        }
                    }
                })
        }

        fun loadMore() {
            // Does nothing when no pages remain or a request is already in flight.
            if (hasMore && !loadingMore) {
                loadingMore = true
                // Raised before the request; onFailure lowers it again, so the next call retries
                // the same page.
                pageNo++
                loadVideos()
            }
        }

        private fun loadVideos() {
            RepoShow.getInstance().episodeVideoList(
                EpisodePageRequest(episodeIdCode, pageNo),
                object : RepoShow.RequestListener<EpisodeVideoListResposne> {
                    override fun onSuccess(data: EpisodeVideoListResposne) {
                        loadingMore = false
                        // A missing data body yields false, which stops further loadMore calls.
                        hasMore = data.data?.hasMore ?: false
                        data.data?.let {
                            val list = it.list
                            if (list != null) {
                                adapter?.addList(list)
                                panelAdapter?.addList(list)
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        loadingMore = false
                        pageNo--
                    }

                })
        }

        /**
         * Storing the position lets a later loadAll select this video.
         */
        fun selectVideo(pos: Int) {
            index = pos
            viewRef?.get()?.selectVideo(pos)
        }

        fun selectPanel(pos: Int) {
            viewRef?.get()?.selectPanel(pos)
        }

        fun hidePanel() {
            viewRef?.get()?.hidePanelDelay()
        }

        fun quit() {
            viewRef?.get()?.quit()
        }

        /**
         * Asks the view to show the play guide once the last video ends.
         */
        fun onLastVideoFinishPlay() {
            viewRef?.get()?.showPlayGuide()
        }

        fun selectSmooth(pos: Int) {
            viewRef?.get()?.scrollToPosition(pos)
        }
    }
}
