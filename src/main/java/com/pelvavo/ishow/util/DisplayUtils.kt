/*
 * Converts dp and sp to pixels with the context's display metrics, reads the screen and status-bar
 * sizes, draws the content under a transparent status bar, and checks whether the app's process
 * runs in the foreground. Each method keeps no state and reads its values anew from the context or
 * window on every call.
 */
package com.pelvavo.ishow.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

object DisplayUtils {

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: at density 2.625,
     * 1dp is 2.625px, which becomes 3.125 and then 3.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp2pxFloat(context, dp) + 0.5f).toInt()

    fun dp2pxFloat(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun sp2pxFloat(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeightPx(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeightPx(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 for an unknown name, so a missing platform dimension gives a
        // height of 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    fun setStatusBarTransparent(activity: Activity) {
        val window = activity.window
        // statusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flags change before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Whether this app's process is in the foreground.
     */
    fun isForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list gives false, as does a list with no foreground entry for this
        // package.
        return am.runningAppProcesses?.any {
            it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
