package com.pelvavo.ishow.repository.manager

import android.text.TextUtils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.util.log

/**
 * Easemob IM: register() initialises the SDK once, login() signs in the logged-in user's IM
 * account (LoginManager.imUserId), logout() signs out.
 */
class EaseUiManager private constructor() {

    companion object {
        private const val TAG = "EaseUiManager"

        /**
         * Placeholder: the app's server hands out no IM password.
         */
        private const val IM_PASSWORD = "YOUR_IM_PASSWORD"

        private val manager = EaseUiManager()

        fun getInstance(): EaseUiManager = manager
    }

    private var registered = false

    fun register() {
        if (registered) return
        EMClient.getInstance().init(ShowApplication.application, EMOptions())
        registered = true
    }

    /**
     * Does nothing when no user is logged in or the user has no IM account.
     */
    fun login() {
        val imUserId = LoginManager.getInstance().imUserId
        if (!LoginManager.getInstance().isLogined || TextUtils.isEmpty(imUserId)) return
        register()
        EMClient.getInstance().login(imUserId, IM_PASSWORD, object : EMCallBack {
            override fun onSuccess() {
                log(TAG, "login() success $imUserId")
            }

            override fun onError(code: Int, error: String?) {
                log(TAG, "login() error $code $error")
            }
        })
    }

    fun logout() {
        if (!registered) return
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                log(TAG, "logout() success")
            }

            override fun onError(code: Int, error: String?) {
                log(TAG, "logout() error $code $error")
            }
        })
    }
}
