package com.pelvavo.ishow.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Checks whether the package named by TaobaoPkgName is installed by asking PackageManager for its
 * info. NameNotFoundException means the package is absent, and any other exception reaches the
 * caller.
 */
object PackageUtil {

    const val TaobaoPkgName="com.taobao.taobao"

    fun isTaobaoInstalled(context: Context): Boolean {
        return isAppInstalled(context, TaobaoPkgName)
    }

    private fun isAppInstalled(context: Context, pkg: String):Boolean {
        try {
            context.packageManager.getPackageInfo(pkg,PackageManager.GET_ACTIVITIES)
            return true
        }catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
