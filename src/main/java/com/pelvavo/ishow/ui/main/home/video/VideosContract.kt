/*
 * Defines the video page's view callbacks and a presenter that fills a VideosAdapter. The
 * presenter first looks at the list VideoNotPlayManager holds for the tag, then fetches through
 * RepoShow, and falls back to VodCacheManager when offline or when the fetch fails. Refresh paths
 * replace the adapter's list, while loadMore appends to it. setAdapter must run before loading,
 * because results are dropped while adapter is null. View calls go through a weak reference, so
 * they are skipped once the view is gone.
 */
package com.pelvavo.ishow.ui.main.home.video

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.video.VideoListRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.VideoListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.main.home.video.optimize.VideoNotPlayManager
import com.pelvavo.ishow.util.NetworkUtil
import com.pelvavo.ishow.util.ToastHelper

import java.lang.ref.WeakReference

class VideosContract {
    interface VideosView : BaseView<VideosPresenter> {
        fun onSuccess()
        fun onError()
        fun showLoading(show: Boolean)
        fun isShown(): Boolean
    }

    /**
     * tabType selects the cache to read, and tagIdCode selects the request and the
     * VideoNotPlayManager list.
     */
    class VideosPresenter(private val tabType: Int, val tagIdCode: String) :
        BasePresenter<VideosView> {
        override var viewRef: WeakReference<VideosView>? = null

        override fun onAttach(v: VideosView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * False when no view is attached or it has been collected.
         */
        fun isShow(): Boolean {
            return viewRef?.get()?.isShown() ?: false
        }

        private var adapter: VideosAdapter? = null

        /**
         * Marked unused, yet the adapter is only wired to this presenter through this call.
         */
        @Suppress("unused")
        fun setAdapter(adapter: VideosAdapter) {
            this.adapter = adapter
            adapter.setPresenter(this)
        }

        fun start() {
            viewRef?.get()?.showLoading(true)
            refresh()
        }

        fun reloadWhileError() {
            viewRef?.get()?.showLoading(true)
            refresh()
        }

        fun refresh() {
            if (NetworkUtil.isNetworkAvailable(ShowApplication.application)) {
                val list =
                    VideoNotPlayManager.getInstance().loadVideos(tagIdCode)
                if (list != null) {
                    // Both branches yield Unit, so handled is never null here and the method
                    // returns. Example: a stored list of 1 item goes to loadData(true, list) and
                    // returns.
                    val handled = if (list.size >= 2) {//完整加载
                        bindData(list)
                        viewRef?.get()?.onSuccess()
                        Unit
                    } else {//不完整，与新数据一起加载
                        loadData(true, list)
                    }
                    if (handled != null) {
                        return
                    }
                }
                //加载第一页
                loadData(true, null)
            } else {//无网络，尝试从缓存加载
                // With no network, the tab's cache replaces the list.
                loadVideosFromCache(true)
            }
        }

        fun stop() {

        }

        @Suppress("unused")
        fun loadMore() {
            // Passes no stored list, and the fetched page is appended.
            loadData(false, null)
        }

        private fun loadData(refresh: Boolean, notPlayList: ArrayList<VideoBean>?) {
            val request =
                VideoListRequest(
                    tagIdCode
                )
            RepoShow.instance.fetchRecommendVideos(
                request,
                object : RepoShow.RequestListener<VideoListResponse> {
                    override fun onSuccess(data: VideoListResponse) {
                        val list = data.data?.list
                        if (list != null) {
                            if (refresh) {
                                if (notPlayList != null) {
                                    // Stored items go in front of the fetched ones. Example: 1
                                    // stored + 10 fetched gives 11 items, with the stored one
                                    // first.
                                    list.addAll(0, notPlayList)
                                }
                                // Can be empty only when both the fetched list and the stored list
                                // were empty.
                                if (list.size > 0) {//若使用本次加载数据
                                    bindData(list)
                                } else {//尝试从缓存中显示数据
                                    loadVideosFromCache(true)
                                }
                            } else {
                                addData(list)
                            }
                            // Hands the combined list, including any prepended items, to
                            // VideoNotPlayManager.
                            VideoNotPlayManager.getInstance().addVideos(
                                list,
                                tagIdCode
                            )
                        }
                        // Reported after every response, including one whose list is null, which
                        // leaves the adapter unchanged.
                        viewRef?.get()?.onSuccess()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // On failure, a refresh replaces the list from the cache and loadMore
                        // appends the cache.
                        loadVideosFromCache(refresh)
                    }
                })
        }

        private fun loadVideosFromCache(refresh: Boolean) {
            val list = VodCacheManager.getInstance().loadCacheJson(tabType)
            if (list != null && list.size > 0) {
                if (refresh) {
                    bindData(list)
                } else {
                    addData(list)
                }
                viewRef?.get()?.onSuccess()
                return
            }
            // With nothing cached, a refresh shows the error state and loadMore only shows a
            // toast.
            if (refresh) {
                viewRef?.get()?.onError()
            } else {
                ToastHelper.toast("无法加载数据，请检查网络")
            }
        }

        private fun bindData(list: ArrayList<VideoBean>?) {
            // Empty or null input leaves the adapter's current data in place.
            if (list == null || list.size == 0) {
                return
            }
            // The copy keeps the adapter's later appends out of the caller's list. The beans
            // themselves are shared, so follow and comment updates change them in both.
            val videoList = ArrayList(list) //浅拷贝列表
            adapter?.setList(videoList)
        }

        private fun addData(list: ArrayList<VideoBean>) {
            // Appends the list as given, without copying it.
            adapter?.add(list)
        }

        companion object {
            private const val TAG = "VideosPresenter"
        }
    }
}
