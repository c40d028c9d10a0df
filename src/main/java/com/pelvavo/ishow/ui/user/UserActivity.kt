/*
 * Shows one user's page by hosting a UserFragment. The user id comes from the userIdCode extra or,
 * when that extra is absent, from a matching deep link. Without an id the activity shows a toast
 * and closes. When it is finishing it may start MainActivity, and it passes activity results on to
 * the Tencent SDK.
 */
package com.pelvavo.ishow.ui.user

import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.tauth.Tencent

/**
 * desc: 用户信息页。
 */
class UserActivity : BaseActivity() {
    private var userFragment: UserFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user)

        DisplayUtils.setStatusBarTransparent(this)

        // style defaults to 2 when the intent carries none, and it is passed to the fragment
        // unchanged.
        var style = intent.getIntExtra("style", 2)
        var idCode = intent.getStringExtra("userIdCode")
        if (idCode == null) {
            // deep link: ishow://openusercenter?userIdCode=...
            intent.data?.also { uri ->
                if ("ishow" == uri.scheme?.lowercase() && "openusercenter" == uri.host?.lowercase()) {
                    idCode = uri.getQueryParameter("userIdCode")
                }
            }
        }

        if (idCode != null) {
            userFragment = UserFragment.newInstance(idCode, style = style)

            // replace removes any fragment already in user_container, such as one restored after
            // the activity is recreated, before adding the new one.
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_container, userFragment!!, "userfrage").commit()
        } else {
            ToastHelper.toast("无法获取该用户信息")
            finish()
        }
    }

    override fun onDestroy() {
        // When the page is finishing and fewer than two activities remain, MainActivity is opened
        // so that closing this page still leaves the app on screen.
        if (isFinishing && ShowApplication.getActivityList()?.size?.compareTo(2)!! < 0) {
            startActivity(Intent(this@UserActivity, MainActivity::class.java))
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also handed to the Tencent SDK with no listener, so a Tencent request
        // started from this activity gets its result.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }

    companion object {
        private const val TAG = "UserActivity"
    }
}
