/*
 * Shows a three-column grid of VIP packages, lets the user pick a payment source and places an
 * order through the presenter, then reacts to list, order and payment outcomes. The presenter
 * calls back through the view-interface methods, and WeChat results arrive as PayEvent posts on
 * EventBus. The paySource field is shared by the payment-row click listeners and the confirm
 * button. The presenter and EventBus registration are set up in onCreateView and torn down in
 * onDestroyView. Most successful outcomes show a message and finish the host activity.
 */
package com.pelvavo.ishow.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alipay.sdk.app.PayTask
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.response.vip.VIP_PAY_SOURCE_ALIPAY
import com.pelvavo.ishow.repository.remote.response.vip.VIP_PAY_SOURCE_WECHAT
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.ToastHelper

import kotlinx.android.synthetic.main.frag_vip.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VipFragment : BaseFragment(), VipContract.VipView {

    override lateinit var presenter: VipContract.VipPresenter

    /**
     * Set only by newInstance; onViewCreated reads it once to decide whether to apply the VIP
     * header styling.
     */
    private var isVip: Boolean = false

    private var expireTime: String? = null

    /**
     * Starts at 1 and changes only when a payment row is tapped; the confirm button passes the
     * current value to presenter.order.
     */
    private var paySource = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so onPayEvent only runs while this
        // fragment's views exist.
        EventBus.getDefault().register(this)
        // Created before onViewCreated runs, because that method reads presenter.adapter straight
        // away.
        presenter = VipContract.VipPresenter()
        presenter.onAttach(this)

        return inflater.inflate(R.layout.frag_vip, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        iv_back.setOnClickListener { activity?.finish() }

        rv_vip.layoutManager = GridLayoutManager(context!!, 3)
        rv_vip.adapter = presenter.adapter
        // onListSuccess or onListFail hides the loading view once this request settles.
        presenter.refreshVipPackageList()

        cl_alipay.setOnClickListener {
            paySource = VIP_PAY_SOURCE_ALIPAY
            setPaySourceStyle(paySource)
        }

        cl_wechat.setOnClickListener {
            paySource = VIP_PAY_SOURCE_WECHAT
            setPaySourceStyle(paySource)
        }

        tv_vip_confirm.setOnClickListener {
            // The loading view stays up until an order failure or a failed WeChat payment hides it,
            // or a payment result replaces its text.
            loading_view_vip_pkg.visibility = View.VISIBLE
            presenter.order(paySource)
        }

        ImageHelper.bindImage(iv_avatar, LoginManager.instance.avatar)
        tv_user_name.text = LoginManager.instance.userNickname

        // Non-VIP users keep the layout's default header; this branch also shows the expiry text
        // built from expireTime.
        if (isVip) {
            tv_title.text = "VIP会员"

            tv_user_name.setTextColor(ColorUtil.getColor(context!!, R.color.vip_color_1))
            cl_top.setBackgroundResource(R.drawable.vip_bg_top)
            cv_user_bg.setBackgroundResource(R.drawable.vip_bg)
            tv_vip_buy_info.visibility = View.GONE

            ll_vip_expire_time.visibility = View.VISIBLE
            tv_expire_time.text = "有效期$expireTime"
            iv_vip_diamond.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onPayEvent(event: PayEvent) {
        // For WeChat, result 0 finishes the activity, while -1, -2, -3 or null hide the loading
        // view so the user can retry. Any other value leaves the loading view showing. The Alipay
        // branch does nothing, because the Alipay outcome reaches this fragment through
        // onAlipayResultOfServer.
        if (event.paySource == VIP_PAY_SOURCE_WECHAT) {
            when (event.wxPayResult) {
                0 -> {
                    activity?.finish()
                }
                -1, -2, -3 -> {
                    loading_view_vip_pkg.visibility = View.GONE
                }
                null -> {
                    loading_view_vip_pkg.visibility = View.GONE
                }
            }
        } else if (event.paySource == VIP_PAY_SOURCE_ALIPAY) {

        }
    }

    /**
     * Any value other than the two source constants leaves both check marks unchanged.
     */
    private fun setPaySourceStyle(paySource: Int) {
        if (paySource == VIP_PAY_SOURCE_WECHAT) {
            iv_check_alipay.setImageResource(R.drawable.vip_checked_not)
            iv_check_wechat.setImageResource(R.drawable.vip_checked)
        } else if (paySource == VIP_PAY_SOURCE_ALIPAY) {
            iv_check_alipay.setImageResource(R.drawable.vip_checked)
            iv_check_wechat.setImageResource(R.drawable.vip_checked_not)
        }
    }

    override fun onListSuccess() {
        loading_view_vip_pkg.visibility = View.GONE
    }

    override fun onListFail() {
        loading_view_vip_pkg.visibility = View.GONE
        tv_no_data.visibility = View.VISIBLE
        // Each failure installs a retry listener that hides the message, shows the loading view
        // again and re-requests the list.
        tv_no_data.setOnClickListener {
            tv_no_data.visibility = View.GONE
            loading_view_vip_pkg.visibility = View.VISIBLE
            presenter.refreshVipPackageList()
        }
    }

    /**
     * Highlights the given source and hides the other row. The paySource field itself is not
     * changed here.
     */
    override fun showSinglePaySource(paySource: Int) {
        setPaySourceStyle(paySource)
        if (paySource == VIP_PAY_SOURCE_ALIPAY) {
            cl_wechat.visibility = View.GONE
        } else if (paySource == VIP_PAY_SOURCE_WECHAT) {
            cl_alipay.visibility = View.GONE
        }
    }

    override fun onOrderFail() {
        loading_view_vip_pkg.visibility = View.GONE
        // Posting through a view runs the toast on the main thread.
        tv_title.post{ToastHelper.toast("获取订单信息失败。 请重新购买")}
    }

    override fun onFreeVipSuccess() {
        loading_view_vip_pkg.setInfo("免费领取VIP一天成功")
        // The 1200 ms delay keeps the success message visible before the activity closes.
        loading_view_vip_pkg.postDelayed({ activity?.finish() }, 1200)
    }

    override fun generatAliPayTask(): PayTask {
        // The Alipay task is built from the host activity.
        return PayTask(activity)
    }

    override fun onAlipayResultOfApp(map: Map<String, String>) {

    }

    override fun onAlipayResultOfServer(result: Int) {
        if (result == 0) {
            loading_view_vip_pkg.setInfo("支付成功")
        } else {
            loading_view_vip_pkg.setInfo("支付失败")
        }
        // The activity finishes 1200 ms later whether the payment succeeded or failed.
        loading_view_vip_pkg.postDelayed({ activity?.finish() }, 1200)
    }

    companion object {
        fun newInstance(isVip: Boolean, expireTime: String?) =
                VipFragment().apply {
                    this.isVip = isVip
                    this.expireTime = expireTime
                }
    }
}
