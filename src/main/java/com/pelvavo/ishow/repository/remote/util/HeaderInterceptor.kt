/*
 * Adds client headers to each request: app version, send time in milliseconds, device model, OS
 * version, login ticket and a device id. It also sets the Content-Type to JSON.
 */
package com.pelvavo.ishow.repository.remote.util

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.ui.upgrade.UpgradeUtil
import com.pelvavo.ishow.util.DeviceUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // When getTicket returns null, User-Ticket is sent as an empty value, so the header is
        // always present.
        val token = LoginManager.instance.getTicket()
        // addHeader appends values, while header replaces any Content-Type the request already
        // had.
        val builder = originalRequest.newBuilder()
                .addHeader("App-Version", UpgradeUtil.getAppVersionName())
                .addHeader("App-Time", "" + System.currentTimeMillis())
                .addHeader("Mobile-Model", DeviceUtil.getDeviceModel())
                .addHeader("Mobile-Os", "android " + DeviceUtil.getOsVersion())
                .addHeader("User-Ticket", token ?: "")
                .header("Content-Type", "application/json")

        val uniqueId: String = DeviceUtil.getUniqueId(ShowApplication.application)
        builder.addHeader("Mobile-Uuid", uniqueId)

        val request: Request = builder.build()
        return chain.proceed(request)
    }
}
