/*
 * Drives the VIP purchase screen: the presenter loads package options into its adapter, then turns
 * the checked package into a free activation, an Alipay order or a WeChat order. Each network
 * result arrives through a RepoShow listener and goes to the view through a weak reference, so
 * results that arrive after the view is gone are dropped. The adapter must be populated by
 * refreshVipPackageList before order can read a price or package code.
 */
package com.pelvavo.ishow.ui.vip

import com.alipay.sdk.app.PayTask
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.vip.VipOrderRequest
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultAlipayRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.vip.VIP_PAY_SOURCE_ALIPAY
import com.pelvavo.ishow.repository.remote.response.vip.VIP_PAY_SOURCE_WECHAT
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderAlipayResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipOrderWechatResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPackageListResponse
import com.pelvavo.ishow.repository.remote.response.vip.VipPayResultResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.wxapi.WxManager
import com.tencent.mm.opensdk.modelpay.PayReq
import java.lang.ref.WeakReference

class VipContract {

    interface VipView : BaseView<VipPresenter> {

        fun onListSuccess()

        fun onListFail()

        fun onFreeVipSuccess()

        fun onOrderFail()

        fun showSinglePaySource(paySource: Int)

        fun generatAliPayTask(): PayTask?

        fun onAlipayResultOfApp(payResult: Map<String, String>)

        fun onAlipayResultOfServer(result: Int)
    }


    class VipPresenter : BasePresenter<VipView> {

        override var viewRef: WeakReference<VipView>? = null

        /**
         * order reads pkgPrice and pkgCodeChecked from this adapter, so the adapter's state
         * decides which payment path order takes.
         */
        var adapter: VipAdapter = VipAdapter()


        override fun onAttach(v: VipView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }


        fun refreshVipPackageList() {
            RepoShow.getInstance().vipPackageList(object : RepoShow.RequestListener<VipPackageListResponse> {
                override fun onSuccess(data: VipPackageListResponse) {
                    // The view is told of success before the list is bound, even when data.data or
                    // its list is null.
                    viewRef?.get()?.onListSuccess()
                    data.data?.list?.let { adapter.bindList(it) }
                    // A single pay source is shown only when it matches one of the two known
                    // sources; any other value, or null, leaves the view unchanged.
                    data.data?.paySource?.toInt()?.let {
                        if (it == VIP_PAY_SOURCE_WECHAT || it == VIP_PAY_SOURCE_ALIPAY) {
                            viewRef?.get()?.showSinglePaySource(it)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onListFail()
                }
            })
        }

        /**
         * The zero-price check runs before the package code is read, so a free activation proceeds
         * even when no package is checked. Otherwise nothing happens, and no failure is reported,
         * when no package is checked or paySource is neither Alipay nor WeChat.
         */
        fun order(paySource: Int) {
            // 价格为零，直接免费开通会员
            if (adapter.pkgPrice == 0) {
                RepoShow.getInstance().freeVip(object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {
                        viewRef?.get()?.onFreeVipSuccess()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onOrderFail()
                    }
                })
                return
            }

            adapter.pkgCodeChecked?.let {
                val request = VipOrderRequest(it)
                if (paySource == VIP_PAY_SOURCE_ALIPAY) {
                    // 支付宝
                    RepoShow.getInstance().vipOrderAlipay(request, object : RepoShow.RequestListener<VipOrderAlipayResponse> {
                        override fun onSuccess(data: VipOrderAlipayResponse) {
                            // A success with null data neither pays nor reports failure.
                            data.data?.let { payByAlipay(it) }
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onOrderFail()
                        }
                    })
                } else if (paySource == VIP_PAY_SOURCE_WECHAT) {
                    // 微信
                    RepoShow.getInstance().vipOrderWechat(request, object : RepoShow.RequestListener<VipOrderWechatResponse> {
                        override fun onSuccess(data: VipOrderWechatResponse) {
                            data.data?.let { payByWechat(it) }
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onOrderFail()
                        }
                    })
                }
            }
        }

        fun payByAlipay(bean: VipOrderAlipayResponse.PrePayBeanAlipay) {
            val payRunnable = Runnable {
                // If the view is detached or returns no PayTask when the thread runs, no payment
                // starts and nothing is reported.
                viewRef?.get()?.apply {
                    generatAliPayTask()?.let {
                        // payV2 blocks until the Alipay flow returns, which is why it runs on its
                        // own thread.
                        val map = it.payV2(bean.orderInfo, true)
                        map?.let {
                            viewRef?.get()?.onAlipayResultOfApp(it)
                            // The server is queried whatever the app-side result map says. The
                            // view then gets 0 if the query succeeds or -1 if it fails.
                            RepoShow.getInstance().vipPayResultAlipay(VipPayResultAlipayRequest(), object : RepoShow.RequestListener<VipPayResultResponse> {
                                override fun onSuccess(data: VipPayResultResponse) {
                                    viewRef?.get()?.onAlipayResultOfServer(0)
                                }

                                override fun onFailure(code: Int, msg: String) {
                                    viewRef?.get()?.onAlipayResultOfServer(-1)
                                }
                            })
                        }
                    }
                }
            }

            val aliPayThread = Thread(payRunnable)
            aliPayThread.start()
        }

        fun payByWechat(bean: VipOrderWechatResponse.PrePayBeanWechat) {
            val req = PayReq()
            req.appId = bean.appid
            req.partnerId = bean.partnerid
            req.prepayId = bean.prepayid
            // The WeChat app-pay API expects this fixed package value. The timestamp is converted
            // to a string because PayReq fields are strings.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = bean.noncestr
            req.timeStamp = bean.timestamp.toString()
            req.sign = bean.sign
            // The prepay id is stored on WxManager before the request is sent. If getWxApi returns
            // null, the request is not sent and the view is not told.
            WxManager.prepayId = bean.prepayid
            WxManager.getWxApi()?.sendReq(req)
        }
    }

}
