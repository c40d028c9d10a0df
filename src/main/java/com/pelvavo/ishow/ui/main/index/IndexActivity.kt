/*
 * Hosts the index screen. show starts the activity; onCreate inflates act_index and, on first
 * creation, places a new IndexFragment into container_index. onDestroy hands the finished activity
 * to LeakCanaryHelper.watch.
 */
package com.pelvavo.ishow.ui.main.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.LeakCanaryHelper

class IndexActivity : BaseActivity() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, IndexActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_index)
        // Runs only on first creation, so a fragment restored after recreation is kept.
        if (savedInstanceState != null) return
        val fragment = IndexFragment.newInstance()
        // replace swaps out anything already in container_index instead of stacking a second
        // fragment on top of it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_index, fragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the activity is handed over only once its own teardown has
        // finished.
        LeakCanaryHelper.watch(this)
    }
}
