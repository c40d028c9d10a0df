/*
 * Bridges Umeng push delivery to the message screen. The message handler routes every incoming
 * notification or custom message through showNotify, which sets the per-type in-memory flags and
 * posts a NotifyEvent on EventBus for MessageFragment. registerPushAgent registers the device and
 * forwards its token to the backend. A separate persisted flag in SharedPrefHelper marks unread
 * messages: checkNewMessageWhileStart sets it, and markNewMessageRead clears it.
 */
package com.pelvavo.ishow.ui.main.message

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.local.db.ChatDAO
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.UmengTokenRequest
import com.pelvavo.ishow.repository.remote.request.message.MessagePrimaryRequest
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import org.greenrobot.eventbus.EventBus

object MessageUtil {

    private val TAG = "MessageUtil_Push"

    /**
     * Process-wide badge flags, set by showNotify and cleared by MessageFragment's click
     * listeners; they live only in memory and reset with the process.
     */
    var hasNewComment: Boolean = false
    var hasNewFans: Boolean = false
    var hasNewLike: Boolean = false

    /**
     * Given to the push SDK through buildUmengMessageHandler; each override calls showNotify, so
     * the in-app badge updates whichever path a push takes.
     */
    private val messageHandler = object : UmengMessageHandler() {
        /**
         * 通知的回调方法（通知送达时会回调）
         */
        override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
            super.dealWithNotificationMessage(context, msg)
            Log.d(TAG, "dealWithNotificationMessage: " + msg.raw.toString())
            showNotify(msg)
        }

        /**
         * 自定义消息的回调方法
         */
        override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
            Log.d(TAG, "dealWithCustomMessage: " + msg.raw.toString())
            showNotify(msg)
            ThreadManager.getMainHandler().post { UTrack.getInstance(context).trackMsgClick(msg) }
        }

        /**
         * 自定义通知栏样式的回调方法
         */
        override fun getNotification(context: Context?, msg: UMessage): Notification {
            Log.d(TAG, "getNotification: " + msg.title)
            showNotify(msg)
            return super.getNotification(context, msg)
        }
    }

    /**
     * Only dealWithCustomAction changes behavior, showing the push's custom payload in a long
     * toast; the other overrides just call the defaults.
     */
    private val notificationClickHandler = object : UmengNotificationClickHandler() {
        override fun launchApp(context: Context, msg: UMessage?) {
            super.launchApp(context, msg)
        }

        override fun openUrl(context: Context, msg: UMessage) {
            super.openUrl(context, msg)
        }

        override fun openActivity(context: Context, msg: UMessage) {
            super.openActivity(context, msg)
        }

        override fun dealWithCustomAction(context: Context?, msg: UMessage) {
            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show()
        }
    }

    private val context: Context
        get() = ShowApplication.application

    private val key_msg_red_dot = "key_msg"

    fun buildUmengMessageHandler(): UmengMessageHandler {
        return messageHandler
    }

    fun buildUmengNotificationClickHandler(): UmengNotificationClickHandler {
        return notificationClickHandler
    }

    private fun showNotify(msg: UMessage?) {
        Log.d(TAG, "showNotify()")
        val notifyEvent = NotifyEvent()
        // Pushes without extras leave pushType null, so MessageFragment skips its red dot.
        if (msg?.extra != null && msg.extra.containsKey("msgType")) {
            notifyEvent.pushType = msg.extra["msgType"]
        }
        // The same msgType chooses which flag to set; a missing or unknown code sets none, but the
        // event is still posted and the fragment still refreshes.
        val msgType = msg!!.extra?.get("msgType")
        when (msgType) {
            "100002" -> hasNewFans = true
            "100003" -> hasNewComment = true
            "100004" -> hasNewLike = true
        }

        notifyEvent.title = msg.title
        notifyEvent.content = msg.text
        // If no fragment is registered, the flags set above are what carry the badge to the next
        // onResume.
        EventBus.getDefault().post(notifyEvent)
    }

    fun registerPushAgent() {
        PushAgent.getInstance(ShowApplication.application).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "device token: $deviceToken")
                // Both outcomes send the same status broadcast, so a receiver learns only that
                // registration finished.
                ShowApplication.application.sendBroadcast(Intent("com.umeng.message.example.action.UPDATE_STATUS"))
                // Passes no listener, so the result of the token upload is not observed here.
                RepoShow.getInstance().updateUmengToken(UmengTokenRequest(deviceToken), null)
            }

            override fun onFailure(s: String, s1: String) {
                Log.i(TAG, "register failed: $s $s1")
                ShowApplication.application.sendBroadcast(Intent("com.umeng.message.example.action.UPDATE_STATUS"))
            }
        })
    }

    fun hasNewMessage(): Boolean {
        // Defaults to false when nothing has been stored yet.
        return SharedPrefHelper.getSharedPreference(key_msg_red_dot, false) as Boolean
    }

    fun newMessage() {
        SharedPrefHelper.put(key_msg_red_dot, true)
    }

    fun markNewMessageRead() {
        SharedPrefHelper.put(key_msg_red_dot, false)
    }

    /**
     * 检查是否有未读消息
     */
    fun checkNewMessageWhileStart() {
        // Only the first page is checked, so unread messages beyond it do not set the flag.
        val request = MessagePrimaryRequest()
        request.pageNo = "1"
        RepoShow.getInstance().messagesPrimary(request, object : RepoShow.RequestListener<MessageResponse> {
            override fun onSuccess(data: MessageResponse) {
                val totalData = data.data
                if (totalData != null) {
                    val messageBeanList = totalData.list
                    if (messageBeanList != null) {
                        for (messageBean in messageBeanList) {
                            // Stops at the first message ChatDAO reports as unread, since one is
                            // enough to set the flag; nothing here clears it when all messages are
                            // read.
                            if (!ChatDAO.getInstance().queryReadStatus(messageBean.messageIdCode)) {
                                newMessage()
                                break
                            }
                        }
                    }
                }
            }

            // Failures are ignored, and the stored flag keeps its previous value.
            override fun onFailure(code: Int, msg: String) {

            }
        })
    }

}
