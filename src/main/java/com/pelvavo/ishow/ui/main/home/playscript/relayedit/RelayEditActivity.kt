/*
 * Opens a screen that hosts RelayEditFragment: show() packs a script id, an optional relay id and
 * an action into the launching Intent, and onCreate reads those extras back and places the
 * fragment in the layout's container.
 */
package com.pelvavo.ishow.ui.main.home.playscript.relayedit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.LeakCanaryHelper

class RelayEditActivity : BaseActivity() {

    companion object {

        val ACTION_ADD = "add"
        val ACTION_EDIT = "edit"

        /**
         * A null relayIdCode is still put as an extra, and onCreate turns a missing or null value
         * into an empty string.
         */
        fun show(context: Context, scriptIdCode: String, relayIdCode: String? = "", action: String) {
            context.startActivity(
                Intent(
                    context,
                    RelayEditActivity::class.java
                ).apply {
                    putExtra("scriptIdCode", scriptIdCode)
                    putExtra("relayIdCode", relayIdCode)
                    putExtra("action", action)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_relay_edit)
        val fragment = RelayEditFragment.newInstance(
            intent.getStringExtra("scriptIdCode"),
            intent.getStringExtra("relayIdCode") ?: "",
            intent.getStringExtra("action")
        )
        supportFragmentManager.beginTransaction().replace(R.id.relay_edit_container, fragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed activity to the leak helper after the base class has finished its
        // own teardown.
        LeakCanaryHelper.watch(this)
    }
}
