/*
 * Defines the view and presenter for the coin prompt. The presenter sends the auto-watch flag to
 * the server through RepoShow and reports success or failure to the view. On success it first
 * writes the flag into LoginUserManager's cached coin info, so later readers see the new value
 * before the view is told.
 */
package com.pelvavo.ishow.ui.user.coin.prompt

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.coin.CoinAutoWatchRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.user.LoginUserManager

import java.lang.ref.WeakReference

class CoinPromptContract {
    interface CoinPromptView : BaseView<CoinPromptPresenter> {
        fun onSwitchResult(success: Boolean)
    }

    class CoinPromptPresenter : BasePresenter<CoinPromptView> {
        /**
         * Weak, so a pending request does not keep the view alive. If this is null or cleared when
         * the reply arrives, the result is silently dropped.
         */
        override var viewRef: WeakReference<CoinPromptView>? = null

        // 切换自动观看开关，成功后同步到本地金币信息
        fun switchAutoWatch(flag: Int) {
            RepoShow.instance.coinAutoWatch(
                CoinAutoWatchRequest(flag),
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {
                        LoginUserManager.instance.getMyCoinBean()?.autoWatchFlag = flag
                        viewRef?.get()?.onSwitchResult(true)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onSwitchResult(false)
                    }
                })
        }
    }
}
