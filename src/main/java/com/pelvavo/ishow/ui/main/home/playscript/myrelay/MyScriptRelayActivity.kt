/*
 * Hosts the relay list screen: show starts this activity from any context, and onCreate inflates
 * its layout and puts a new MyScriptRelayFragment into script_relay_container, which holds all of
 * the list's behaviour.
 */
package com.pelvavo.ishow.ui.main.home.playscript.myrelay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class MyScriptRelayActivity : BaseActivity() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, MyScriptRelayActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_script_relay)
        // A new fragment replaces whatever is in the container each time onCreate runs, because
        // savedInstanceState is not checked.
        val fragment = MyScriptRelayFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.script_relay_container, fragment)
            .commit()
    }
}
