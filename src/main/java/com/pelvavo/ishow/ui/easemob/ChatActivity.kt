/*
 * Hosts the EaseUI chat screen. On creation it calls login on the EaseUiManager instance, asks for
 * chat permissions and puts an EaseChatFragment in the chat container, copying five string extras
 * from the launching intent into the fragment's arguments under the same keys. onResume and
 * onPause mark the start and end of the chat page for analytics. The permission result handler
 * collects the denied permissions and shows a dialog listing them.
 */
package com.pelvavo.ishow.ui.easemob

import android.content.pm.PackageManager
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.EaseUiManager
import com.pelvavo.ishow.ui.base.BaseActivity
import com.hyphenate.easeui.ui.EaseChatFragment

class ChatActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_chat)
        EaseUiManager.getInstance().login()

        // The outcome of this request is handled in onRequestPermissionsResult below.
        PermissionHelper.checkChatPermissions(this)

        val chatFragment = EaseChatFragment()
        val bundle = Bundle()
        // A missing extra is stored as null under its key.
        bundle.putString("chatType", intent.getStringExtra("chatType"))
        bundle.putString("userIdCode", intent.getStringExtra("userIdCode"))
        bundle.putString("userName", intent.getStringExtra("userName"))
        bundle.putString("userAvatar", intent.getStringExtra("userAvatar"))
        bundle.putString("imUserId", intent.getStringExtra("imUserId"))
        chatFragment.arguments = bundle
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.chat_container, chatFragment, "chat_frag")
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so the page is timed only while it is in the
        // foreground.
        AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_CHAT)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_CHAT)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 4: request code of the chat permission request
        if (requestCode == 4) {
            // Walks permissions and grantResults by the same index. Example: permissions [A, B]
            // with results [GRANTED, DENIED] gives [B] and the dialog. Empty arrays give an empty
            // list and no dialog.
            val missingPerList = mutableListOf<String>()
            for (i in permissions.indices)
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    missingPerList.add(permissions[i])
            if (missingPerList.size > 0) PermissionHelper.showMissingPermissionDialog(this, missingPerList, null)
        }
    }
}
