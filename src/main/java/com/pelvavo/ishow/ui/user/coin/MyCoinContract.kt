/*
 * Defines the view and presenter for the coin screen. The presenter fetches the coin summary and
 * updates the auto-watch setting through RepoShow. It reaches the view only through a weak
 * reference, so callbacks that arrive after the view is gone are dropped.
 */
package com.pelvavo.ishow.ui.user.coin

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.coin.CoinAutoWatchRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.ui.user.LoginUserUpdateEvent

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class MyCoinContract {
    interface MyCoinView : BaseView<MyCoinPresenter> {
        fun onResult(success: Boolean)
        fun bind(data: MyCoinResponse.MyCoinBean)
        fun bindAutoWatch(flag: Int)
        fun onUpdateAutoWatchResult(success: Boolean)
    }

    class MyCoinPresenter : BasePresenter<MyCoinView> {

        override var viewRef: WeakReference<MyCoinView>? = null

        override fun onAttach(v: MyCoinView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * onResult(true) is sent for any successful response, even one with no data. Only non-null
         * data is bound, cached in LoginUserManager and announced with LoginUserUpdateEvent for
         * other subscribers.
         */
        fun refresh() {
            RepoShow.getInstance().myCoin(object : RepoShow.RequestListener<MyCoinResponse> {
                override fun onSuccess(data: MyCoinResponse) {
                    viewRef?.get()?.onResult(true)
                    data.data?.let {
                        viewRef?.get()?.bind(it)
                        LoginUserManager.getInstance().setMyCoinBean(it)
                        EventBus.getDefault().post(LoginUserUpdateEvent())
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onResult(false)
                }

            })
        }

        /**
         * On success the view receives the requested flag through bindAutoWatch rather than
         * onUpdateAutoWatchResult; on failure it receives onUpdateAutoWatchResult(false).
         */
        fun updateAutoWatch(flag: Int) {
            RepoShow.getInstance().coinAutoWatch(CoinAutoWatchRequest(autoWatchFlag = flag), object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    viewRef?.get()?.bindAutoWatch(flag)
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onUpdateAutoWatchResult(false)
                }

            })
        }
    }
}
