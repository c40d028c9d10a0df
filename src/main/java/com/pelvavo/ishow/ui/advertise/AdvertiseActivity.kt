/*
 * Hosts AdvertiseFragment in R.id.container_ad and hands the back button to the fragment's close
 * logic instead of finishing directly.
 */
package com.pelvavo.ishow.ui.advertise

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class AdvertiseActivity : BaseActivity() {

    private var frag: AdvertiseFragment? = null

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, AdvertiseActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_advertise)
        frag = AdvertiseFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container_ad, frag!!).commit()
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself; the fragment
        // decides, and a null frag makes back do nothing.
        frag?.doClose()
    }

}
