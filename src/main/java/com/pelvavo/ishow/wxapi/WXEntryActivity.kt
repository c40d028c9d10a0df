/*
 * Activity that the WeChat SDK opens to deliver the results of share and login requests. onCreate
 * hands the launching intent to the shared IWXAPI, which calls back onResp on this handler. A
 * share result shows a toast and, on success, reports the shared object to the server. A login
 * result either shows a toast or posts the auth code on EventBus as a WxAuthEvent. The activity
 * finishes after every response it receives.
 */
package com.pelvavo.ishow.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.ui.share.ShareHolder
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_wx_entry)

        try {
            val intent = intent
            // If getWxApi returns null, nothing is handled and onResp is not called from here.
            WxManager.getWxApi()?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onResp: type=${resp.type}, errcode=${resp.errCode}")
        if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            val msg: String
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Reads the current ShareHolder values, and sends the report with a null
                    // listener, so its outcome is not observed here.
                    val request = BaseObjectRequest().apply {
                        objectIdCode = ShareHolder.objectIdCode
                        objectType = ShareHolder.objectType
                    }
                    RepoShow.instance.reportShare(request, null)
                    msg = "分享成功"
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    msg = "分享失败"
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    msg = "分享失败"
                }
                BaseResp.ErrCode.ERR_UNSUPPORT -> {
                    msg = "分享失败"
                }
                else -> {
                    msg = "分享失败"
                }
            }
            toast(msg)
        } else if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (resp.errCode) {
                -5 -> {
                    toast("不支持登录")
                }
                -4 -> {
                    toast("授权失败")
                }
                -2 -> {
                }
                0 -> {
                    resp.let {
                        // Only the 0 branch casts to SendAuth.Resp to read the authorization code.
                        val code = (resp as SendAuth.Resp).code
                        EventBus.getDefault().post(WxAuthEvent(code))
                    }
                }
                else -> {
                    toast("登录失败")
                }
            }
        }
        // Runs for every response type, including types that neither branch handles.
        finish()
    }

    private fun toast(msg: String) {
        ToastHelper.toast(msg)
    }

    override fun onReq(baseReq: BaseReq) {}

}
