/*
 * Drives a paged video play list screen by filling a PlayListAdapter from one of three sources:
 * videos already carried in playListInfo, a REST endpoint described by playListInfo, or a user's
 * work videos when playListInfo is null. start shows existing videos or falls back to refresh,
 * while refresh and loadMore choose the source and reset or advance pageNo. Results and errors
 * reach the screen through the weakly held viewRef. In the user-video path, each new page is
 * searched for videoIdCode, and further pages are requested while it is not found and hasMore
 * stays true. setAdapter should run before start, since the loading paths dereference adapter with
 * !!.
 */
package com.pelvavo.ishow.ui.play.list

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.manager.OkHttpHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.video.WorkVideoRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.user.UserVideosResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.util.LLog
import java.lang.ref.WeakReference

class PlayListContract {
    interface PlayListView : BaseView<PlayListPresenter> {
        fun showItem(position: Int)
        fun onSuccess()
        fun onError()
        fun quit()
        fun onDeleteAll()
    }

    class PlayListPresenter : BasePresenter<PlayListView> {
        companion object {
            private const val TAG = "PlayListPresenter"
        }

        internal var adapter: PlayListAdapter? = null

        /**
         * Assigning playListInfo also resets pageNo to its specifiedPageNum, or to 1 when the info
         * is null.
         */
        var playListInfo: PlayListInfo? = null
            set(playListInfo) {
                field = playListInfo
                pageNo = playListInfo?.specifiedPageNum ?: 1
            }
        var userIdCode: String? = null
        var videoIdCode: String? = null

        override var viewRef: WeakReference<PlayListView>? = null

        /**
         * Adapter index of the video matching videoIdCode; -1 means not found yet, which makes the
         * user-video path request another page.
         */
        private var videoPos = -1
        private var pageNo: Int = 1
        /**
         * Taken from each response's data; once false, loadMore returns without a request.
         */
        internal var hasMore = true

        override fun onAttach(v: PlayListView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        private fun log(msg: String) {
            LLog.d(TAG, msg)
        }

        fun setAdapter(adapter: PlayListAdapter) {
            this.adapter = adapter
            adapter.setPresenter(this)
        }

        /**
         * If playListInfo already holds videos, they are bound and the view jumps to specifiedRow
         * with no request; a null or empty videoArr falls through to refresh.
         */
        fun start() {
            // 已存在数据
            if ((playListInfo?.let { playListInfo -> playListInfo.videoArr?.size }
                    ?: 0) > 0) {
                adapter!!.bind(playListInfo!!.videoArr!!)
                viewRef?.get()?.showItem(playListInfo!!.specifiedRow)
                return
            }

            // 需要重新请求数据
            refresh()
        }

        fun reloadWhileError() {
            refresh()
        }

        /**
         * A non-null playListInfo selects the configurable endpoint; otherwise the user's work
         * videos are loaded.
         */
        fun refresh() {
            if (playListInfo != null) {
                loadData(true)
            } else {
                loadUserVideo(true)
            }
        }

        fun loadMore() {
            if (!hasMore) return
            if (playListInfo != null) {
                loadData(false)
            } else {
                loadUserVideo(false)
            }
        }

        private fun loadUserVideo(refresh: Boolean) {
            log("loadUserVideo()  videoIdCode=$videoIdCode")
            // A refresh restarts at page 1; otherwise the page advances, so page 3 becomes 4.
            pageNo = if (refresh) 1 else pageNo + 1
            RepoShow.getInstance().workVideos(WorkVideoRequest(userIdCode ?: "", null, pageNo.toString()),
                object : RepoShow.RequestListener<UserVideosResponse> {
                    override fun onSuccess(res: UserVideosResponse) {
                        if (res.data == null) return
                        hasMore = res.data!!.hasMore
                        if (res.data!!.list == null) return
                        // The search starts at the first newly added item: with 20 items listed
                        // and 20 appended, index starts at 20, so earlier items are not checked
                        // again.
                        var index = if (refresh) 0 else adapter?.getList()?.size?.toInt() ?: 0
                        if (refresh) adapter?.bind(res.data!!.list!!) else adapter?.add(res.data!!.list as List<VideoBean>)
                        adapter?.getList()?.let { list ->
                            // Look for the requested video among the newly loaded items
                            val size = list.size
                            while (index < size) {
                                log("index=$index video=" + list[index].videoIdCode.toString())
                                if (list[index].videoIdCode == videoIdCode) {
                                    videoPos = index
                                    viewRef?.get()?.showItem(videoPos)
                                    log("showItem() $videoPos")
                                    break
                                }
                                index++
                            }
                        }
                        // Keeps paging until the target video appears; the hasMore check in
                        // loadMore ends this once the server has no more pages.
                        if (videoPos == -1) loadMore()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError()
                    }
                })
        }

        private fun buildParamsJson(): String {
            // specifiedParamDict is parsed as a JSON object and its pageNo key is overwritten with
            // the current page before being sent as the POST body.
            val obj = JSONObject.parseObject(playListInfo!!.specifiedParamDict)
            obj["pageNo"] = pageNo
            return obj.toJSONString()
        }


        private fun loadData(refresh: Boolean) {
            // pageNo changes before the restUrl check, so an empty restUrl still moves the page
            // counter even though nothing is sent.
            pageNo = if (refresh) 1 else pageNo + 1

            val host: String = OkHttpHelper.HOST
            var restUrl: String? = playListInfo?.restUrl
            if (TextUtils.isEmpty(restUrl)) return
            // Ensures a joining slash, so "video/list" becomes "/video/list" after HOST.
            if (!restUrl!!.startsWith("/")) restUrl = "/$restUrl"

            OkHttpHelper.getInstance().post(host + restUrl, buildParamsJson(), object : OkHttpHelper.MyHttpListener {
                override fun onSuccess(rsp: String) {

                    if (TextUtils.isEmpty(rsp)) {
                        onFail()
                        return
                    }

                    // An empty body or a response without data both go to onFail, so the view gets
                    // onError.
                    val res: UserVideosResponse? = JSONObject.parseObject(rsp, UserVideosResponse::class.java)
                    if (res?.data == null) {
                        onFail()
                        return
                    }

                    hasMore = res.data!!.hasMore

                    val list = res.data!!.list

                    // Adapter changes are posted to the main handler; on refresh a null list
                    // leaves the adapter's current items in place.
                    ThreadManager.getMainHandler().post(object : Runnable {
                        override fun run() {
                            if (refresh) {
                                list?.let { adapter!!.bind(it) }
                            } else {
                                adapter!!.add(list)
                            }
                        }
                    })
                }

                override fun onFail() {
                    ThreadManager.getMainHandler().post { viewRef?.get()?.onError() }
                }
            })
        }

        fun stop() {
            OkHttpHelper.getInstance().stop()
        }

        /**
         * Removes the item by id, and tells the view through onDeleteAll once the list becomes
         * empty.
         */
        fun deleteVideo(videoId: String) {
            adapter!!.remove(videoId)
            if (adapter!!.itemCount == 0) viewRef?.get()?.onDeleteAll()
        }

        fun quit() {
            viewRef?.get()?.quit()
        }

    }
}
