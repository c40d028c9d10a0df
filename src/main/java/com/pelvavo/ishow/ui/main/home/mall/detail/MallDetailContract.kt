/*
 * Defines the contract for the goods detail screen. The view takes the goods bean and a success
 * flag. The presenter fetches the detail for its goods code through RepoShow, passes the top video
 * and image lists to the adapter, and then notifies the view. The view is held only through a weak
 * reference.
 */
package com.pelvavo.ishow.ui.main.home.mall.detail

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.mall.MallGoodsDetailRequest
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsBean
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsDetailResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class MallDetailContract {

    interface MallDetailView : BaseView<MallDetailPresenter> {
        fun bind(mallGoodsBean: MallGoodsBean)
        fun onLoadResult(isSuccess: Boolean)
    }

    class MallDetailPresenter(private var mallGoodsCode: String) : BasePresenter<MallDetailView> {
        /**
         * Because the view is held weakly, it can be collected, and results that arrive after that
         * are dropped through ?.get()?.
         */
        override var viewRef: WeakReference<MallDetailView>? = null
        /**
         * Set from outside the presenter, and while it is null the fetched media are not shown.
         */
        var adapter: MallDetailAdapter? = null

        fun refresh() {
            RepoShow.getInstance().mallDetail(MallGoodsDetailRequest(mallGoodsCode), object : RepoShow.RequestListener<MallGoodsDetailResponse> {
                override fun onSuccess(data: MallGoodsDetailResponse) {
                    // If the response has no data, nothing is bound, but the load is still
                    // reported as a success.
                    data.data?.let {
                        it.merchandiseTopping?.let {topping ->
                            adapter?.bind(topping.videoList, topping.imageList)
                        }

                        // The adapter is fed before the view receives the bean.
                        viewRef?.get()?.bind(it)
                    }

                    viewRef?.get()?.onLoadResult(true)
                }

                override fun onFailure(code: Int, msg: String) {
                    // The failure code and message are not passed on, so the view only learns that
                    // the load failed.
                    viewRef?.get()?.onLoadResult(false)
                }

            })
        }


    }
}
