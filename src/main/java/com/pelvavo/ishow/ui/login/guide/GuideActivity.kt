/*
 * Hosts the guide screen: show puts a list of image strings under the "imageList" extra, and
 * onCreate reads it back into a GuideFragment placed in R.id.container_guide.
 */
package com.pelvavo.ishow.ui.login.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class GuideActivity : BaseActivity() {
    companion object {
        fun show(context: Context, list: ArrayList<String>) {
            val intent = Intent(context, GuideActivity::class.java)
            intent.putExtra("imageList", list)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_guide)

        // The key must match the one written by show, where the list travels as a serializable
        // ArrayList.
        val imageList = intent.getSerializableExtra("imageList") as ArrayList<String>
        val frag = GuideFragment.newInstance(imageList)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_guide, frag)
            .commit()
    }


}
