/*
 * Pairs the index screen's view interface with its presenter. The presenter sends RepoShow
 * requests built from its filter fields. It reports back through a weakly held view, so a detached
 * or collected view simply receives nothing. Episode results go straight into the adapter set on
 * the presenter before the view is told of success. A missing or empty list is reported the same
 * way as a request failure.
 */
package com.pelvavo.ishow.ui.main.index

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeIndexListRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTagResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class IndexContract {

    interface IndexView: BaseView<IndexPresenter> {
        fun bindTags(list: ArrayList<EpisodeTagResponse.TagBean>)
        fun onLoadEpisodeSuccess()
        fun onLoadEpisodeFail()
    }

    class IndexPresenter: BasePresenter<IndexView> {

        override var viewRef: WeakReference<IndexView>? = null
        var adapter: IndexEpisodeAdapter? = null
        /**
         * episodeType, episodeStatus and episodeVip are read when refreshEpisodeList builds its
         * request, so setting them only takes effect on the next refresh.
         */
        var episodeType = ""
        var episodeStatus = 0
        var episodeVip = 2

        override fun onAttach(v: IndexView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refreshTags() {
            RepoShow.getInstance().episodeIndexTagList(object : RepoShow.RequestListener<EpisodeTagResponse> {
                override fun onSuccess(data: EpisodeTagResponse) {
                    // Tags reach the view only when both data and its list are non-null;
                    // otherwise, as on failure, the view hears nothing.
                    data.data?.list?.let {
                        viewRef?.get()?.bindTags(it)
                    }
                }
                override fun onFailure(code: Int, msg: String) {

                }
            })
        }

        fun refreshEpisodeList() {
            RepoShow.getInstance().episodeIndexList(
                EpisodeIndexListRequest(episodeStatus, episodeType, episodeVip), object : RepoShow.RequestListener<EpisodeListResposne> {
                    override fun onSuccess(data: EpisodeListResposne) {
                        data.data?.list?.let {
                            // A list with zero items falls through to onLoadEpisodeFail, the same
                            // as a null data or list.
                            if (it.size > 0) {
                                // When no adapter has been set, the list is dropped but success is
                                // still reported to the view.
                                adapter?.bind(it)
                                viewRef?.get()?.onLoadEpisodeSuccess()
                                return
                            }
                        }
                        viewRef?.get()?.onLoadEpisodeFail()
                    }
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onLoadEpisodeFail()
                    }
                })
        }
    }
}
