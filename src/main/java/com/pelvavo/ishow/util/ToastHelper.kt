/*
 * The public overloads differ only in where the text comes from and how long it shows, and all of
 * them go through show.
 */
package com.pelvavo.ishow.util

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.common.ThreadManager

/**
 * Toasts with the application context, from any thread. An empty message shows nothing.
 */
object ToastHelper {

    @JvmStatic
    fun toast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT)
    }

    fun toast(resId: Int) {
        show(ShowApplication.application.getString(resId), Toast.LENGTH_SHORT)
    }

    fun toastLong(msg: String) {
        show(msg, Toast.LENGTH_LONG)
    }

    private fun show(msg: String?, duration: Int) {
        if (TextUtils.isEmpty(msg)) return
        val task = Runnable { Toast.makeText(ShowApplication.application, msg, duration).show() }
        // On the main thread the toast shows at once. From any other thread it is posted to the
        // main handler, so it appears after the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else ThreadManager.getMainHandler().post(task)
    }
}
