/*
 * Opens the chat settings screen from a URI. The userIdCode, avatar and nickname query parameters
 * are passed to a ChatMoreFragment. A missing URI or an empty userIdCode shows a toast and
 * finishes the activity instead.
 */
package com.pelvavo.ishow.ui.easemob

import android.os.Bundle
import android.text.TextUtils

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.ToastHelper

class ChatMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_chat_more)

        intent.data?.run {
            val userIdCode = this.getQueryParameter("userIdCode")
            val avatar = this.getQueryParameter("avatar")
            val nickname = this.getQueryParameter("nickname")
            // Past the isEmpty check userIdCode is non-null, and a missing avatar or nickname is
            // passed on as an empty string.
            if (TextUtils.isEmpty(userIdCode)) quit()
            else supportFragmentManager.beginTransaction()
                .replace(R.id.chat_more_container, ChatMoreFragment.newInstance(userIdCode!!, avatar ?: "", nickname ?: ""), "chatmore")
                .commit()
        } ?: run { quit() }
    }

    private fun quit() {
        ToastHelper.toast("获取用户失败！")
        finish()
    }
}
