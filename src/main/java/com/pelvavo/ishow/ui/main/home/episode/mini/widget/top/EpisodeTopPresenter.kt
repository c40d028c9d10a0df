/*
 * Fetches the top episodes for the current mini theater group and hands them to the adapter and
 * view. The view is cleared first; on success the list is set, the indicator is sized to the real
 * count, and the banner is scrolled to the middle of its looped range.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.top

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeTopRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTopResponse
import com.pelvavo.ishow.ui.main.home.episode.mini.MiniTheaterContract

class EpisodeTopPresenter(var view: EpisodeTopView, var adapter: EpisodeTopBannerAdapter) {

    fun loadData() {
        view.clear()
        val request = EpisodeTopRequest(MiniTheaterContract.MiniTheaterPresenter.episodeGroupIdCode)

        RepoShow.instance.episodeTop(request, object : RepoShow.RequestListener<EpisodeTopResponse> {
            override fun onSuccess(data: EpisodeTopResponse) {
                view.onLoadSuccess("  size=${data.data?.list?.size}")
                data.data?.list?.let {
                    adapter.list = it
                    view.initIndicator(it.size)
                    // With 5 items itemCount is 5120, so this scrolls to 2560, which maps to item
                    // 0 (2560 % 5).
                    view.scrollToPosition(adapter.itemCount / 2)
                    if (it.size > 0) {
                        it[0]?.let { top ->
                            view.bindLatestVideoList(top.videoList)
                            return
                        }
                    } else {
                        view.onLoadFailed()
                        return
                    }
                }
                // Reached when the list is null or its first element is null.
                view.onLoadFailed()
            }

            override fun onFailure(code: Int, msg: String) {
                view.onLoadFailed()
            }
        })
    }
}
