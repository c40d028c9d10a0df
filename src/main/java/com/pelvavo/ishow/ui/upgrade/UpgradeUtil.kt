/*
 * Checks a server for a newer app version and carries out the upgrade. fetchVersion sends the
 * build channel and compares the returned version with the installed versionName through
 * compareVersion. When the server's version is newer, it opens UpgradeActivity on the current top
 * activity. upgrade later sends the user to an app market for the listed channels, or opens the
 * download URL in a browser otherwise. The channel and the top activity are read from
 * ShowApplication on every call.
 */
package com.pelvavo.ishow.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.upgrade.UpgradeRequest
import com.pelvavo.ishow.repository.remote.response.upgrade.UpgradeResponse
import com.pelvavo.ishow.util.LLog

object UpgradeUtil {

    const val TAG = "UpgradeUtil_LMN"

    /**
     * Builds from these channels are updated through the device's app market rather than by a
     * direct download.
     */
    private const val CHANNEL_HUAWEI = "huawei"
    private const val CHANNEL_OPPO = "oppo"
    private const val CHANNEL_VIVO = "vivo"
    private const val CHANNEL_XIAOMI = "xiaomi"
    private const val CHANNEL_YINGYONGBAO = "yingyongbao"


    // 检测版本更新
    fun fetchVersion() {
        val channel = getChannelName()

        val request = UpgradeRequest(channel)

        RepoShow.getInstance().getUpdateVersion(request, object : RepoShow.RequestListener<UpgradeResponse> {

            override fun onSuccess(data: UpgradeResponse) {

                log("fetchVersion() ${data.data}")

                // A null payload, like a failed request whose onFailure does nothing, shows no
                // dialog.
                data.data?.let {

                    val currentVersion = getAppVersionName()

                    // 如果有新版本，直接弹窗
                    if (compareVersion(it.version ?: "", currentVersion) > 0) {

                        log("show upgrade fragment")

                        // If no top activity is available, no dialog is shown and this check is
                        // not repeated.
                        val activity = ShowApplication.getRefTopActivity().get()
                        (activity as? Activity)?.let { a -> UpgradeActivity.show(a, it) }
                    }

                }
            }

            override fun onFailure(code: Int, msg: String) {
            }

        })

    }

    // 更新版本
    fun upgrade(bean: UpgradeResponse.VersionBean) {
        val channel = getChannelName()
        when(channel) {
            CHANNEL_HUAWEI,
            CHANNEL_XIAOMI,
            CHANNEL_YINGYONGBAO,
            CHANNEL_OPPO,
            CHANNEL_VIVO -> openAppMarket()
            else -> downloadBySystemBrowser(bean.downloadUrl ?: "")
        }
    }

    private fun downloadBySystemBrowser(url: String) {
        val uri = Intent(Intent.ACTION_VIEW)
        uri.data = Uri.parse(url)
        // Nothing is started when no top activity is available.
        ShowApplication.getRefTopActivity().get()?.run {
            startActivity(uri)
        }
    }

    private fun openAppMarket() {
        try {
            val marketUrl = "market://details?id=" + ShowApplication.getApplication().packageName
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(marketUrl)
            // A missing top activity is turned into an exception, so it ends in the same silent
            // catch as a failure to start the market intent.
            ShowApplication.getRefTopActivity().get()?.run {
                startActivity(intent)
            } ?: throw Exception()
        } catch (e: Exception) {
        }
    }

    // 获取版本号
    fun getAppVersionName(): String {
        val context = ShowApplication.getApplication()
        var versionName = ""
        // The result is "unknown" only when the package lookup fails.
        try {
            // ---get the package info---
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "unknown"
        }

        return versionName
    }

    fun getChannelName(): String {
        val appInfo = ShowApplication.getApplication().packageManager
                .getApplicationInfo(ShowApplication.getApplication().packageName, PackageManager.GET_META_DATA)
        // getString yields null when the metadata value is not a string, such as a numeric
        // channel, so the fallback converts the raw value to text.
        var channel = appInfo.metaData.getString("UMENG_CHANNEL")
            ?: appInfo.metaData.get("UMENG_CHANNEL").toString()
        return channel
    }

    /**
     * Compares dot-separated parts from left to right. A longer part wins first, and parts of
     * equal length then compare as text; if all shared parts match, the version with more parts is
     * larger. For example, 1.10 vs 1.9 gives 1 because 10 is longer than 9, and 1.2 vs 1.2.1 gives
     * 2 - 3 = -1. Only the sign of the result is meaningful.
     */
    internal fun compareVersion(version1: String, version2: String): Int {
        val versionArr1 = version1.split(".")
        val versionArr2 = version2.split(".")
        val minLen = Math.min(versionArr1.size, versionArr2.size)
        var diff = 0
        for (i in 0 until minLen) {
            // 位数不同时，位数多的版本更大
            diff = versionArr1[i].length - versionArr2[i].length
            if (diff != 0) {
                break
            }
            diff = versionArr1[i].compareTo(versionArr2[i])
            if (diff != 0) {
                break
            }
        }
        return if (diff != 0) diff else versionArr1.size - versionArr2.size
    }

    internal fun log(info: String) {
        LLog.d(TAG, info)
    }
}
