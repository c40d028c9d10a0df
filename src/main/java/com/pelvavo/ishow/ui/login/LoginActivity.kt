/*
 * Shows the login screen: it makes the status bar transparent, inflates the login layout and puts
 * one LoginFragment into the login container, which holds the actual login UI.
 */
package com.pelvavo.ishow.ui.login

import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.DisplayUtils

/**
 * 登录界面
 */
class LoginActivity : BaseActivity() {

    companion object {
        private val TAG = "LoginActivity"
    }

    /**
     * Set in onCreate; it stays null only until onCreate has run.
     */
    private var loginFragment: LoginFragment? = null



    /**
     * A new LoginFragment is created and added to login_container on onCreate, unless one was
     * restored when the activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the window is changed before any
        // content view is set.
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_act_login)
        // The safe cast gives null when the container is empty or holds some other fragment type;
        // either way a new LoginFragment is added below.
        loginFragment = supportFragmentManager.findFragmentById(R.id.login_container) as? LoginFragment
        if (loginFragment == null) {
            loginFragment = LoginFragment()
            supportFragmentManager.beginTransaction().add(R.id.login_container, loginFragment!!).commit()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
