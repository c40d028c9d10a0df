/*
 * Pairs the photo management view contract with a presenter that loads the user's photos page by
 * page into the adapter and deletes the selected ones. The fragment attaches itself, links the
 * adapter and calls refresh; the adapter then calls loadMore while scrolling and changes
 * checkedCount on taps. Repository callbacks feed results back to the adapter and to the view,
 * which is looked up through a weak reference each time, so a view that is gone is skipped.
 */
package com.pelvavo.ishow.ui.user.photowall.manage

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoDeleteRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoManageListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.user.photowall.PhotoAddOrDeleteEvent

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class PhotoWallManageContract {

    interface PhotoWallManageView : BaseView<PhotoWallManagePresenter> {
        fun onLoadSuccess()
        fun onLoadError()
        fun onDelete(success: Boolean)
        fun updateCheckedCount(count: Int)
    }

    class PhotoWallManagePresenter : BasePresenter<PhotoWallManageView> {

        override var viewRef: WeakReference<PhotoWallManageView>? = null

        /**
         * Every change, whether from taps, resets or a refresh, is forwarded at once to the view's
         * button label.
         */
        var checkedCount: Int = 0
            set(value) {
                field = value
                viewRef?.get()?.updateCheckedCount(value)
            }

        /**
         * pageNo is the last page asked for, and hasMore is taken from the last successful
         * response.
         */
        private var pageNo = 1
        private var hasMore = true

        var adapter: PhotoWallManageAdapter? = null

        fun refresh() {
            load(true)
        }

        fun loadMore() {
            // Once the server reports no more pages, further scroll requests are dropped.
            if (hasMore) {
                load(false)
            }
        }

        /**
         * After page 1, loadMore asks for page 2; if that fails pageNo falls back to 1, so the
         * next attempt asks for page 2 again.
         */
        private fun load(refresh: Boolean) {
            if (refresh) {
                pageNo = 1
            } else {
                // Advanced before the request is sent. onFailure steps it back.
                pageNo++
            }
            // Throws if no user id is stored, so loading assumes a logged-in user.
            LoginManager.instance.userIdCode!!.let {
                val request = BaseUserRequest(it, pageNo.toString())
                RepoShow.instance.photoManageList(request, object :
                    RepoShow.RequestListener<PhotoManageListResponse> {
                    override fun onSuccess(data: PhotoManageListResponse) {
                        viewRef?.get()?.onLoadSuccess()
                        data.data?.run {
                            // hasMore is updated even when the page carries no list.
                            this@PhotoWallManagePresenter.hasMore = this.hasMore
                            this.list?.let { list ->
                                if (refresh) {
                                    adapter?.bindList(list)
                                    // The replaced list starts with no picks counted, so the count
                                    // and button label are zeroed to match.
                                    checkedCount = 0
                                } else {
                                    adapter?.addList(list)
                                }
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        if (!refresh) {
                            pageNo--
                        }
                        viewRef?.get()?.onLoadError()
                    }
                })
            }
        }

        fun deleteChecked() {
            adapter?.list?.let {
                // Joins the ids of the checked beans with commas, for example a, b and c become
                // "a,b,c".
                var threads = StringBuilder()
                for (bean in it) {
                    if (bean?.checked == true) {
                        threads.append(bean.userImageIdCode + ",")
                    }
                }
                // Drops the trailing comma; this needs at least one checked bean, which the
                // fragment checks through checkedCount before calling.
                threads.deleteCharAt(threads.length - 1)
                RepoShow.instance.photoDelete(PhotoDeleteRequest(threads.toString()),
                    object : RepoShow.RequestListener<BaseResponse> {
                        override fun onSuccess(data: BaseResponse) {
                            viewRef?.get()?.onDelete(true)
                            // Lets other subscribers to PhotoAddOrDeleteEvent know that the photo
                            // set changed.
                            EventBus.getDefault().post(PhotoAddOrDeleteEvent())
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onDelete(false)
                        }
                    })
            }
        }
    }
}
