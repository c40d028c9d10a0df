package com.pelvavo.ishow.ui.play.merchandise

import android.content.Context
import android.content.Intent
import android.net.Uri

object MerchandiseUtil {

    /**
     * Opens the goods page in the Taobao app through its taobao:// scheme when an app takes it, else
     * the web page in the browser. An empty url does nothing.
     */
    fun buyTaobao(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst(Regex("^https?://"), "taobao://")))
        val intent = if (appIntent.resolveActivity(context.packageManager) != null) appIntent
        else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
