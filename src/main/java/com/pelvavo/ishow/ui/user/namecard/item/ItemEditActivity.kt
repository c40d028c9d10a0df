/*
 * Hosts ItemEditFragment for one editable field. show passes the field code as the "type" extra.
 * onCreate reads it, falling back to -1 when it is absent, and hands it to the fragment placed in
 * R.id.container; -1 matches none of the ItemEditEvent codes.
 */
package com.pelvavo.ishow.ui.user.namecard.item

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class ItemEditActivity : BaseActivity() {

    companion object {
        fun show(context: Context, type: Int) {
            context.startActivity(Intent(context, ItemEditActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_item_edit)

        val type = intent.getIntExtra("type", -1)
        val fragment = ItemEditFragment.newInstance(type)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

}
