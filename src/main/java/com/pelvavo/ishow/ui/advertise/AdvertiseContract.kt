/*
 * Defines the ad screen's view callback and a presenter that fetches the logged-in user's coin ad
 * through RepoAd. Success and failure both end in onFetchAdResult, with failure passed as null, so
 * the view has a single entry point for either outcome.
 */
package com.pelvavo.ishow.ui.advertise

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.ad.CoinAdResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class AdvertiseContract {

    interface AdvertiseView : BaseView<AdvertisePresenter> {

        fun onFetchAdResult(bean: CoinAdResponse.CoinAdBean?)

    }

    class AdvertisePresenter : BasePresenter<AdvertiseView> {

        /**
         * Callbacks reach the view only through get(), so a result that arrives after the view is
         * gone is dropped.
         */
        override var viewRef: WeakReference<AdvertiseView>? = null

        fun fetchAd() {
            // With no user code, the fetch returns without any callback, so neither the own ad nor
            // the fallback ever loads.
            val userIdCode = LoginManager.getInstance().userIdCode ?: return
            val req = BaseUserRequest(userIdCode)
            RepoAd.getInstance().coinAd(req, object : RepoAd.RequestListener<CoinAdResponse> {
                override fun onSuccess(data: CoinAdResponse) {
                    // data.data can itself be null, and the view then takes the same fallback path
                    // as a failure.
                    viewRef?.get()?.onFetchAdResult(data.data)
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onFetchAdResult(null)
                }
            })

        }

    }

}
