/*
 * Defines the photo wall view callbacks and a presenter that pages through a user's photo groups
 * from RepoShow. refresh loads page 1, passes the first image of the first group to bindCover and
 * replaces the adapter's list. loadMore fetches the next page while the server reports more and
 * appends it. The view gets the total on every successful response, and onError when a request
 * fails or returns an empty or missing list.
 */
package com.pelvavo.ishow.ui.user.photowall

import android.text.TextUtils
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoListRequest
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class PhotoWallContract {
    interface PhotoWallView : BaseView<PhotoWallPresenter> {

        fun onSuccess(total: Int)

        fun onError(refresh: Boolean)

        fun bindCover(url: String?)

    }

    class PhotoWallPresenter : BasePresenter<PhotoWallView> {

        private var pageNo = 1
        private var hasMore = true
        var userIdCode: String? = null
        var adapter: PhotoWallAdapter? = null

        override var viewRef: WeakReference<PhotoWallView>? = null

        fun refresh() {
            load(true)
        }

        fun loadMore() {
            if (hasMore) load(false)
        }

        private fun load(refresh: Boolean) {
            // The page is set before the request goes out; a failed load-more steps it back, e.g.
            // 2 becomes 3 and returns to 2, so the next loadMore asks for page 3 again.
            if (refresh) pageNo = 1 else pageNo++
            if (TextUtils.isEmpty(userIdCode)) {
                return
            }
            RepoShow.getInstance()
                .photoList(PhotoListRequest(userIdCode!!, pageNo.toString()), object :
                    RepoShow.RequestListener<PhotoListResponse> {
                    override fun onSuccess(data: PhotoListResponse) {
                        // Reported before the list is checked, so an empty page produces both
                        // onSuccess and onError.
                        viewRef?.get()?.onSuccess(data.data?.total ?: 0)
                        // Keeps the previous hasMore when the response omits it.
                        data.data?.hasMore?.let { hasMore = it }
                        // Falls back to onError when there is no list or nothing handled it
                        data.data?.list?.let { list ->
                            if (list.size > 0) {
                                if (refresh) {
                                    viewRef?.get()?.bindCover(list[0]?.imageList?.getOrNull(0)?.smallImageUrl)
                                    adapter?.bindList(list)
                                } else {
                                    adapter?.addList(list)
                                }
                            } else {
                                viewRef?.get()?.onError(refresh)
                            }
                        } ?: viewRef?.get()?.onError(refresh)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        if (!refresh) pageNo--
                        viewRef?.get()?.onError(refresh)
                    }
                })
        }

    }
}
