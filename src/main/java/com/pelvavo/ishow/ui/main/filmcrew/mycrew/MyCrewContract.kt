/*
 * Requests pages of CrewBean lists through RepoShow.userFilmCrewList and pushes them into
 * MyCrewAdapter. refresh restarts at page 1 and replaces the adapter's rows; loadMore moves to the
 * next page only while the last response reported more, and appends. The view receives the
 * presenter in init and is held weakly. A failed request calls the view's onFail.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class MyCrewContract {
    interface MyCrewView : BaseView<MyCrewPresenter> {
        fun onSuccess(list: ArrayList<CrewBean>)

        fun onFail()
    }

    class MyCrewPresenter(view: MyCrewView) : BasePresenter<MyCrewView> {
        override var viewRef: WeakReference<MyCrewView>? = null
        /**
         * One-based page counter shared by refresh and loadMore.
         */
        private var pageNo: Int = 1

        /**
         * 优化为：通过回包数据来设置
         */
        private var hasMore: Boolean = true

        init {
            view.presenter = this
            viewRef = WeakReference(view)
        }

        override fun onAttach(v: MyCrewView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * Assigning an adapter also gives it a back-reference to this presenter.
         */
        var adapter: MyCrewAdapter? = null
            set(value) {
                value?.run { presenter = this@MyCrewPresenter }
                field = value
            }

        fun refresh() {
            pageNo = 1
            loadData(true)
        }

        /**
         * Example: after page 2, loadMore requests page 3; if that fails, pageNo drops back to 2
         * so the next call retries page 3.
         */
        fun loadMore() {
            if (hasMore) {
                pageNo++
                loadData(false)
            }
        }

        private fun loadData(refresh: Boolean) {
            val request = BasePageRequest(pageNo)

            RepoShow.getInstance().userFilmCrewList(request, object : RepoShow.RequestListener<CrewListResponse> {
                override fun onSuccess(data: CrewListResponse) {
                    data.data?.run {
                        // Overwrites the flag with the server's value on every successful
                        // response.
                        this@MyCrewPresenter.hasMore = this.hasMore

                        this.list?.run {
                            if (refresh) {
                                adapter?.bind(this)
                            } else {
                                adapter?.add(this)
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    // A failed refresh leaves pageNo at 1.
                    if (!refresh) pageNo--
                    viewRef?.get()?.run { onFail() }
                }
            })
        }
    }
}
