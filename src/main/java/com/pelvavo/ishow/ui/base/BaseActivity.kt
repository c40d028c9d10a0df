/*
 * Base activity that reports each launch to the push agent and each resume and pause to the
 * analytics agent. It lets one registered listener consume the back key before the default
 * behaviour. A result returned for request code 3 is read from its "result" extra and passed to
 * handleCapture. handleCapture then opens a web page or the user page through Router, depending on
 * the URI scheme and host.
 */
package com.pelvavo.ishow.ui.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

open class BaseActivity : AppCompatActivity() {

    var onBackPressedListener: OnBackPressedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushAgent.getInstance(this).onAppStart()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onBackPressed() {
        // The listener gets the first say; the default back handling runs only when no listener is
        // set or its onBackPressed returns false.
        if (onBackPressedListener == null || !onBackPressedListener!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, both the intent and its "result" extra are asserted non-null,
                    // so a missing extra throws here rather than reaching the empty check in
                    // handleCapture.
                    val result = data!!.getStringExtra("result")
                    handleCapture(result!!)
                } else {
                    ToastHelper.toast("扫描结果错误")
                }
            }
        }
    }

    /**
     * 处理扫码结果
     */
    private fun handleCapture(result: String) {
        //Illegal Qr code
        if (TextUtils.isEmpty(result)) {
            ToastHelper.toast("扫描结果为空")
            return
        }

        val uri = Uri.parse(result)

        //no scheme, http or https
        val scheme = uri.scheme
        // Strings with no scheme, such as a bare "example.com", go to the web page the same way as
        // http and https links.
        if (TextUtils.isEmpty(scheme) || scheme == "http" || scheme == "https") {
            Router.goWeb(this, result)
            return
        }

        //other use ishow:// scheme
        val scen: String? = scheme?.trim { it <= ' ' }?.toLowerCase()
        // The scheme is trimmed and lowercased first, so " IShow" is accepted here; every other
        // scheme is dropped without any message.
        if (scen != "ishow") {
            return
        }

        //获取域名
        val host: String? = uri.host?.toLowerCase()
        when (host) {
            "opennewwindow" -> {
                Router.goWeb(this, result)
            }

            "openusercenter" -> {
                Router.goUser(this, uri.getQueryParameter("userIdCode"))
            }
        }
    }

    /**
     * 物理键监听
     */
    interface OnBackPressedListener {
        /**
         * Return true when the press was handled and the activity should not do its default back
         * action.
         */
        fun onBackPressed(): Boolean
    }
}
