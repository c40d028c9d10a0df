/*
 * Pairs the coin-shortage view with a presenter that keeps the view in a weak reference and adds
 * no behaviour of its own. Attach and detach only defer to BasePresenter.
 */
package com.pelvavo.ishow.ui.user.coin.consume

import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

/**
 * 金币不足
 */
class CoinNotEnoughContract {

    interface CoinNotEnoughView : BaseView<CoinNotEnoughPresenter>

    class CoinNotEnoughPresenter : BasePresenter<CoinNotEnoughView> {

        override var viewRef: WeakReference<CoinNotEnoughView>? = null

        override fun onAttach(v: CoinNotEnoughView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }
    }

}
