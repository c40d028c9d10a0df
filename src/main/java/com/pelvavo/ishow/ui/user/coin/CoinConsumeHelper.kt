/*
 * Decides whether a video costs coins. When it does, it asks the server to deduct them and reports
 * success or failure through a callback, then refreshes the user's coin balance after a successful
 * deduction.
 */
package com.pelvavo.ishow.ui.user.coin

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.coin.CoinConsumeResponse
import com.pelvavo.ishow.ui.user.LoginUserManager

object CoinConsumeHelper {

    const val COIN_CONSUME_SUCCESS = 0
    const val COIN_CONSUME_FAIL = 1

    /**
     * A null isVip or deductGoldNum counts as free; for example, isVip true with deductGoldNum
     * null gives false.
     */
    fun needConsumeCoin(bean: VideoBean) = bean.isVip == true && (bean.deductGoldNum ?: 0) > 0

    fun consumeCoin(bean: VideoBean, listener: OnCoinConsumeListener) {
        // With a null videoIdCode no request is sent and the listener is never called.
        bean.videoIdCode?.let {
            RepoShow.getInstance().consumeCoin(
                BaseObjectRequest(it, "1"),
                object : RepoShow.RequestListener<CoinConsumeResponse> {
                    override fun onSuccess(data: CoinConsumeResponse) {
                        listener.onConsumeResult(COIN_CONSUME_SUCCESS,0)
                        val coinBean = LoginUserManager.getInstance().myCoinBean
                        LoginUserManager.getInstance().fetchMyCoin()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        listener.onConsumeResult(COIN_CONSUME_FAIL,code)
                    }

                })
        }
    }

    interface OnCoinConsumeListener {
        fun onConsumeResult(result: Int, errorCode:Int)
    }
}
