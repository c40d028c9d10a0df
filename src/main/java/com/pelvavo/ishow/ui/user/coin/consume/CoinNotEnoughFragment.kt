/*
 * Offers two ways out of a coin shortage: watching an ad or going to sign in. hasAds is set by the
 * host activity before the view exists. When it is true, the ad button is white and opens
 * AdvertiseActivity. When it is false, the button is gray with a listener that does nothing, and
 * tv_tips is shown. Every action, including close, then finishes the host activity.
 */
package com.pelvavo.ishow.ui.user.coin.consume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.ui.advertise.AdvertiseActivity
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.Router
import kotlinx.android.synthetic.main.frag_coin_not_enough.*

class CoinNotEnoughFragment : BaseFragment(), CoinNotEnoughContract.CoinNotEnoughView {

    override lateinit var presenter: CoinNotEnoughContract.CoinNotEnoughPresenter
    // Read once in onViewCreated, so changing it later does not restyle the view.
    var hasAds = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = CoinNotEnoughContract.CoinNotEnoughPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_coin_not_enough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (hasAds) {
            tv_tips.visibility = View.GONE
            tv_go_ad.setTextColor(ColorUtil.getColor(context!!, R.color.black))
            tv_go_ad.setBackgroundResource(R.drawable.coin_btn_bg_white)
            tv_go_ad.setOnClickListener {
                AdvertiseActivity.show(context!!)
                activity!!.finish()
            }
        } else {
            tv_tips.visibility = View.VISIBLE
            tv_go_ad.setTextColor(ColorUtil.getColor(context!!, R.color.white))
            tv_go_ad.setBackgroundResource(R.drawable.coin_btn_bg_gray)
            // The empty listener keeps the gray button clickable but without effect.
            tv_go_ad.setOnClickListener { }
        }
        tv_go_sign.setOnClickListener {
            if (LoginManager.instance.isLogined) {
                // Logged-in users go to their own user page, and everyone else goes to login.
                Router.goUser(context, LoginManager.instance.userIdCode, 1)
            } else {
                Router.goLogin()
            }
            activity!!.finish()
        }
        iv_close.setOnClickListener { activity!!.finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }
}
