/*
 * Shows the user's coin balance in a full-screen dialog, with a switch for automatic ad watching
 * and a button that opens ads. The presenter is created and attached when the view is built and
 * detached when the view is destroyed. Every resume calls refresh, which asks the presenter to
 * reload and shows a loading view until onResult hides it. Coin data arrives through bind. The
 * switch state arrives through bindAutoWatch, which also writes it into the cached bean in
 * LoginUserManager.
 */
package com.pelvavo.ishow.ui.user.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse
import com.pelvavo.ishow.ui.advertise.AdvertiseActivity
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.ToastHelper
import kotlinx.android.synthetic.main.frag_coin.*

/**
 * 金币
 */
class MyCoinFragment : FullScreenDialogFragment(), MyCoinContract.MyCoinView {

    override lateinit var presenter: MyCoinContract.MyCoinPresenter

    // Switch state as last received: 2 means on, and any other value is drawn as off.
    private var autoWatchFlag = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = MyCoinContract.MyCoinPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_coin, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iv_coin_view_auto.setOnClickListener {
            // Requests the opposite state: 0 sends 2 and 2 sends 0. The icon only changes once
            // bindAutoWatch is called.
            presenter.updateAutoWatch(if (autoWatchFlag == 2) 0 else 2)
        }
        tv_go_ad.setOnClickListener {
            // A missing cached bean or count counts as zero, so in that case the button only shows
            // the toast.
            val remainAdNum = LoginUserManager.instance.myCoinBean?.remainAdNum ?: 0
            if (remainAdNum > 0) {
                AdvertiseActivity.show(context!!)
            } else {
                ToastHelper.toast("广告观看次数已用完！")
            }
        }
        iv_back.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun setAutoWatchStyle() {
        if (autoWatchFlag == 2) {
            iv_coin_view_auto.setImageResource(R.drawable.coin_view_auto_on)
        } else {
            iv_coin_view_auto.setImageResource(R.drawable.coin_view_auto_off)
        }
    }

    private fun refresh() {
        presenter.refresh()
        loading_view.visibility = View.VISIBLE
    }

    override fun bindAutoWatch(flag: Int) {
        autoWatchFlag = flag
        LoginUserManager.instance.myCoinBean?.autoWatchFlag = flag
        setAutoWatchStyle()
    }

    override fun onUpdateAutoWatchResult(success: Boolean) {
        if (!success) ToastHelper.toast("设置失败")
    }

    override fun bind(data: MyCoinResponse.MyCoinBean) {
        tv_coin_num.text = (data.goldNum ?: 0).toString()

        autoWatchFlag = data.autoWatchFlag ?: 0
        setAutoWatchStyle()
        // A null remainAdNum prints as "0".
        tv_ad_remain.text ="本日剩余：" + (data.remainAdNum ?: "0")
    }

    override fun onResult(success: Boolean) {
        loading_view.visibility = View.GONE
        if (!success) {
            tv_no_data.visibility = View.VISIBLE
            // On failure the empty-state text becomes a retry button that hides itself and
            // reloads.
            tv_no_data.setOnClickListener {
                tv_no_data.visibility = View.GONE
                refresh()
            }
        }
    }

    companion object {

        fun show(activity: FragmentActivity) {
            MyCoinFragment().apply {
                // Adds this dialog under the tag "coin_frag". commit schedules the transaction
                // rather than running it at once.
                activity.supportFragmentManager.beginTransaction()
                        .add(this, "coin_frag").commit()
            }
        }
    }

}
