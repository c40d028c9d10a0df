/*
 * Hosts VipFragment. show starts this activity with isVip and expireTime extras, and onCreate
 * reads them back under the same keys to build the fragment inside vip_container.
 */
package com.pelvavo.ishow.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.LeakCanaryHelper

class VipActivity : BaseActivity() {

    companion object {
        fun show(context: Context, isVip: Boolean, expireTime: String?) {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("isVip", isVip)
            intent.putExtra("expireTime", expireTime)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_vip)
        // A missing isVip extra means false, and expireTime may be null.
        val isVip = intent.getBooleanExtra("isVip", false)
        val expireTime = intent.getStringExtra("expireTime")
        val fragment = VipFragment.newInstance(isVip, expireTime)
        supportFragmentManager.beginTransaction().replace(R.id.vip_container, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed activity to LeakCanaryHelper so a leak of it can be reported.
        LeakCanaryHelper.watch(this)
    }
}
