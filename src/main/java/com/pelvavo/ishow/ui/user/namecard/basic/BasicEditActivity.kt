/*
 * Hosts BasicEditFragment. show starts this activity with no extras, and onCreate inflates
 * act_basic_edit and replaces whatever is in container_basic_edit with a new fragment instance,
 * including after the activity is recreated.
 */
package com.pelvavo.ishow.ui.user.namecard.basic

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class BasicEditActivity : BaseActivity() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, BasicEditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_basic_edit)

        val fragment = BasicEditFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_basic_edit, fragment)
            .commit()
    }
}
