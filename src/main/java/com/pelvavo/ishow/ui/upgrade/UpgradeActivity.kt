/*
 * Hosts the upgrade dialog screen: show() starts it with a version bean, onCreate reads that bean
 * back and places UpgradeFragment in the container, and back presses depend on the force flag.
 * When the upgrade is forced, one back press never leaves; a second press within 2000 ms closes
 * all activities through ShowApplication, tracked by close and reset by backHandler.
 */
package com.pelvavo.ishow.ui.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.response.upgrade.UpgradeResponse
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.ToastHelper

class UpgradeActivity : BaseActivity() {

    private var forceUpgrade = false
    private var close = false
    /**
     * Clears close when the delayed message posted in onBackPressed arrives, so the second press
     * only counts within those 2000 ms.
     */
    private val backHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            close = false
        }
    }

    companion object {
        /**
         * The context must be an Activity, because it is cast to apply the fade transition after
         * the screen is started.
         */
        fun show(context: Context, bean: UpgradeResponse.VersionBean) {
            val intent = Intent(context, UpgradeActivity::class.java)
            intent.putExtra("version_bean", bean)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_upgrade)

        val bean = intent.getSerializableExtra("version_bean") as UpgradeResponse.VersionBean

        // Only a flag of exactly 1 forces the upgrade; a null or any other value leaves it false.
        forceUpgrade = bean.forceUpdateFlag?.let {
            it == 1
        } ?: false

        val frg = UpgradeFragment.newInstance(bean)
        supportFragmentManager.beginTransaction()
                .replace(R.id.rl_upgrade, frg)
                .commit()
    }

    /**
     * Applies the same fade pair on exit as show() uses on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onBackPressed() {
        if (forceUpgrade) {
            if (close) {
                ShowApplication.closeAllActivity()
            } else {
                ToastHelper.toast("再按一次退出")
                close = true
                backHandler.sendEmptyMessageDelayed(0, 2000)
            }
        } else {
            super.onBackPressed()
        }
    }

}
