/*
 * Presenter for a screen that fetches episode groups, then pages episodes of the selected group
 * into a MiniTheaterAdapter. refreshAll fetches groups, hands them to the view, picks a group id
 * and calls refreshList. refreshList restarts paging at page 1 and replaces the adapter's items,
 * while loadMore fetches the next page and appends it. A generation counter drops replies to
 * requests that a newer refresh has superseded. The selected group id lives in the companion
 * object, so every presenter instance shares it.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini

import android.text.TextUtils
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodeListGroupRequest
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeListResposne
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class MiniTheaterContract {
    interface MiniTheaterView : BaseView<MiniTheaterPresenter> {
        var miniAdapter: MiniTheaterAdapter
        fun onSuccess()
        fun onNoData()
        fun bindGroups(list: ArrayList<EpisodeGroupListResponse.Data.EpisodeGroupBean>)
    }

    class MiniTheaterPresenter : BasePresenter<MiniTheaterView> {
        private var hasMore = false
        private var pageNo = 0
        /**
         * Bumped by each refreshList; every request records the value it started under and ignores
         * its reply once the value has moved on.
         */
        private var listGeneration = 0
        /**
         * Assigning an adapter also gives it this presenter, so the adapter can call back into it.
         */
        var adapter: MiniTheaterAdapter? = null
            set(value) {
                field = value
                value?.setPresenter(this)
            }
        override var viewRef: WeakReference<MiniTheaterView>? = null

        override fun onAttach(v: MiniTheaterView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun refreshAll() {
            loadGroups()
        }

        fun loadMore() {
            // Starts false and is set only by a successful list reply, so loadMore does nothing
            // before the first page arrives.
            if (hasMore) {
                pageNo++
                loadList(false)
            }
        }

        private fun loadGroups() {
            RepoShow.instance.episodeGroups(object : RepoShow.RequestListener<EpisodeGroupListResponse> {
                override fun onSuccess(data: EpisodeGroupListResponse) {
                    val groupData = data.data
                    if (groupData != null) {
                        val list = groupData.list
                        if (list != null) {
                            if (viewRef != null) {
                                val view = viewRef!!.get()
                                if (view != null) {
                                    view.bindGroups(list)
                                }
                            }
                            if (list.size > 0) {
                                // A group chosen earlier is kept; only an empty id falls back to
                                // the first group, and a null code there becomes "".
                                if (TextUtils.isEmpty(episodeGroupIdCode)) {
                                    episodeGroupIdCode = list[0].albumGroupIdCode ?: ""
                                }
                                refreshList()
                            } else {
                                onNoGroups()
                            }
                            return
                        }
                    }
                    onNoGroups()
                }

                override fun onFailure(code: Int, msg: String) {
                    onNoGroups()
                }
            })
        }

        /**
         * Runs when groups fail, come back null or come back empty; the list is still loaded, but
         * with an empty group id.
         */
        private fun onNoGroups() {
            episodeGroupIdCode = ""
            refreshList()
        }

        fun refreshList() {
            pageNo = 1
            listGeneration++
            loadList(true)
            // refreshTop is called right after the request starts, not when the reply arrives.
            if (adapter != null) {
                adapter!!.refreshTop()
            }
        }

        private fun loadList(refresh: Boolean) {
            val request = EpisodeListGroupRequest(episodeGroupIdCode, pageNo)
            val generation = listGeneration
            RepoShow.instance.episodeList(request, object : RepoShow.RequestListener<EpisodeListResposne> {
                override fun onSuccess(data: EpisodeListResposne) {
                    // Example: refreshList moves the generation from 1 to 2, so a page-3 reply
                    // started under 1 is discarded.
                    if (generation != listGeneration) return
                    val groupData = data.data
                    if (groupData != null) {
                        hasMore = groupData.hasMore
                        val list = groupData.list
                        if (list != null) {
                            // A page with a null list leaves the adapter unchanged, but the view
                            // still gets onSuccess.
                            if (refresh) {
                                if (adapter != null) {
                                    adapter!!.bindList(list)
                                }
                            } else {
                                if (adapter != null) {
                                    adapter!!.addList(list)
                                }
                            }
                        }
                    }
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        if (view != null) {
                            view.onSuccess()
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    if (generation != listGeneration) return
                    // This undoes the increment from loadMore, so the same page is tried again: if
                    // page 3 fails, pageNo goes back to 2 and the next loadMore asks for 3 again.
                    if (!refresh) pageNo--
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        view?.onNoData()
                    }
                }
            })
        }

        companion object {
            /**
             * This lives in the companion object, so the selection outlives any single presenter
             * and is shared by all of them.
             */
            var episodeGroupIdCode = ""
        }
    }
}
