/*
 * Reports connectivity: true only when an active network exists and is connected, and false when
 * there is none.
 */
package com.pelvavo.ishow.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
