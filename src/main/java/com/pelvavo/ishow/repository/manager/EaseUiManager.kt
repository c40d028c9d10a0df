package com.pelvavo.ishow.repository.manager

import android.text.TextUtils
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.ImMessageEvent
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.ui.main.message.NotifyEvent
import com.pelvavo.ishow.util.log
import org.greenrobot.eventbus.EventBus

/**
 * Easemob IM: register() initialises the SDK once, login() signs in the logged-in user's IM
 * account (LoginManager.imUserId, with the user's own password from the login answer), logout()
 * signs out. Each sent message, once delivered, is posted as an ImMessageEvent (MainActivity
 * reports it to the server); the chat screen puts the receiver's userIdCode on it as the
 * attribute "toUserIdCode".
 */
class EaseUiManager private constructor() {

    companion object {
        private const val TAG = "EaseUiManager"

        private val manager = EaseUiManager()

        fun getInstance(): EaseUiManager = manager
    }

    private var registered = false

    private val messageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            messages?.forEach {
                val event = NotifyEvent()
                event.isImMessage = true
                event.from = it.from
                event.body = it.body.message
                event.title = it.from
                event.content = it.body.message
                EventBus.getDefault().post(event)
            }
        }

        override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
            messages?.forEach {
                EventBus.getDefault().post(ImMessageEvent(LoginManager.getInstance().userIdCode ?: "",
                    it.getStringAttribute("toUserIdCode", ""), it.body.message, it.msgId, "txt", it.msgTime))
            }
        }
    }

    fun register() {
        if (registered) return
        EMClient.getInstance().init(ShowApplication.application, EMOptions())
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
        registered = true
    }

    /**
     * Does nothing when no user is logged in or the user has no IM account or password.
     */
    fun login() {
        val imUserId = LoginManager.getInstance().imUserId
        val imPassword = LoginManager.getInstance().imPassword
        if (!LoginManager.getInstance().isLogined || TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(imPassword)) return
        register()
        EMClient.getInstance().login(imUserId, imPassword, object : EMCallBack {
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
