/*
 * Defines the view and presenter pair for the play guide screen, which shows a recommendation
 * list. The fragment calls refresh, which asks RepoShow for episodes recommended for
 * episodeIdCode, loads the returned list into the shared adapter and then reports success or
 * failure to the view. Row taps from the adapter go back through goEpisode on the presenter to the
 * view.
 */
package com.pelvavo.ishow.ui.play.guide

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class PlayGuideContract {
    interface PlayGuideView : BaseView<PlayGuidePresenter> {
        fun onSuccess()
        fun onFail()
        fun goEpisode(episodeIdCode: String)
    }

    class PlayGuidePresenter : BasePresenter<PlayGuideView> {
        /**
         * The view is read through get on each call, so callbacks do nothing while this reference
         * is null or cleared.
         */
        override var viewRef: WeakReference<PlayGuideView>? = null
        var episodeIdCode: String? = null
        /**
         * This must be assigned before refresh runs, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adapter: PlayGuideVideoAdapter;
        fun refresh() {
            RepoShow.getInstance()
                .episodeRecommendList(EpisodeRequest(episodeIdCode), object : RepoShow.RequestListener<EpisodeListResposne> {
                    override fun onSuccess(data: EpisodeListResposne) {
                        // If the response has no data or no list, neither the adapter nor the view
                        // is told, so the loading view stays as it was.
                        data.data?.list?.run {
                            adapter.bindList(this)
                            viewRef?.get()?.onSuccess()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onFail()
                    }
                });
        }

        fun goEpisode(episodeIdCode: String) {
            viewRef?.get()?.goEpisode(episodeIdCode)
        }
    }
}
