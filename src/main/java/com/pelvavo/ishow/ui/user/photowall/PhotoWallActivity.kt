/*
 * Hosts the photo wall screen: it makes the status bar transparent, inflates a layout with a
 * container, and places a PhotoWallFragment there, passing it the user id code, avatar and
 * nickname from the launching intent.
 */
package com.pelvavo.ishow.ui.user.photowall

import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class PhotoWallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so it takes effect ahead of the base
        // activity's own setup.
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_photo_wall)

        val fragment = PhotoWallFragment()
        // Any missing extra leaves the matching fragment field null.
        fragment.userIdCode = intent.getStringExtra("userIdCode")
        fragment.avatarUrl = intent.getStringExtra("avatar")
        fragment.nickname = intent.getStringExtra("nickname")
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.photo_wall_container, fragment, "photo_wall_frag")
            .commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LLog.d(TAG, "onRequestPermissionsResult()")
    }

    private companion object {
        private val TAG = PhotoWallActivity::class.java.simpleName
    }
}
