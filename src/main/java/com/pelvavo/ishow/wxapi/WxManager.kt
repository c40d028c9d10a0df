/*
 * Holds a single IWXAPI for the app id, created lazily with the application context. It also holds
 * the prepay id that WXPayEntryActivity reads when it queries a payment result.
 */
package com.pelvavo.ishow.wxapi

import com.pelvavo.ishow.ShowApplication
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxManager {

    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"

    private var wxApi: IWXAPI? = null
    var prepayId: String? = null

    fun getWxApi(): IWXAPI? {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(ShowApplication.application, WX_APP_ID, false)
        }
        wxApi?.registerApp(WX_APP_ID)
        return wxApi
    }

}
