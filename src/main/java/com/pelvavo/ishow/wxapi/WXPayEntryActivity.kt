/*
 * Activity that receives WeChat Pay results. The SDK intent, arriving at either onCreate or
 * onNewIntent, is passed to the shared IWXAPI, which calls onResp. A pay-success response does not
 * end the flow: it shows a waiting message and asks the server for the result using
 * WxManager.prepayId. Each outcome is posted as a PayEvent on EventBus, and the activity finishes
 * after posting. wxPayResult is 0 for confirmed success, -1 for an SDK communication error or a
 * non-"0" server result code, -2 for a user cancel, and -3 when the result query fails.
 */
package com.pelvavo.ishow.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.vip.VipPayResultWechatRequest
import com.pelvavo.ishow.repository.remote.response.vip.VIP_PAY_SOURCE_WECHAT
import com.pelvavo.ishow.repository.remote.response.vip.VipPayResultResponse
import com.pelvavo.ishow.ui.vip.PayEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.util.log
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_wx_pay_entry)

        WxManager.getWxApi()?.handleIntent(intent, this)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the new delivery rather than
        // the one that created the activity.
        setIntent(intent)
        WxManager.getWxApi()?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        log("WXPayEntryActivity", "onResp() ${resp?.errCode} ${resp?.errStr}")
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ToastHelper.toast("onResp() ${resp.errCode} ${resp.errStr}")
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The activity stays open while the server query runs, and finish is called
                    // from the query's callbacks.
                    findViewById<LoadingView>(R.id.loading_view_pay_entry).setInfo("正在等待支付结果")
                    fetchPayResult()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    sendPayResultEvent(-2)
                    finish()
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    sendPayResultEvent(-1)
                    finish()
                }
            }
        }
    }

    private fun sendPayResultEvent(result: Int) {
        val payEvent = PayEvent(VIP_PAY_SOURCE_WECHAT).also {
            it.wxPayResult = result
        }
        EventBus.getDefault().post(payEvent)
    }

    private fun fetchPayResult() {
        // prepayId must be non-null when a successful pay response arrives, or this line throws.
        val request = VipPayResultWechatRequest(WxManager.prepayId!!)
        RepoShow.instance.vipPayResultWechat(request, object : RepoShow.RequestListener<VipPayResultResponse> {
            override fun onSuccess(data: VipPayResultResponse) {
                val rsp = data.data
                // A null body is posted as a failed result query, and the activity finishes.
                if (rsp == null) {
                    sendPayResultEvent(-3)
                } else {
                    // result_code is compared with the string "0", and any other value, such as
                    // "1", is posted as -1.
                    if (rsp.result_code == "0") {
                        sendPayResultEvent(0)
                    } else {
                        sendPayResultEvent(-1)
                    }
                }
                finish()
            }

            override fun onFailure(code: Int, msg: String) {
                sendPayResultEvent(-3)
                finish()
            }
        })
    }

    override fun onReq(req: BaseReq?) {

    }
}
