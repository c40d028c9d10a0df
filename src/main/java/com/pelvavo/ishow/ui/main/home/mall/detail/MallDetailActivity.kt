/*
 * Opens the goods detail screen. show() puts the goods code into the Intent, and onCreate reads it
 * back to host a MallDetailFragment built from that code in the container.
 */
package com.pelvavo.ishow.ui.main.home.mall.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

class MallDetailActivity : BaseActivity() {
    companion object {
        fun show(context: Context, goodsCode: String) {
            val intent = Intent(context, MallDetailActivity::class.java)
            // The "goodsCode" key must match the one read in onCreate.
            intent.putExtra("goodsCode", goodsCode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_mall_detail)
        val goodsCode = intent.getStringExtra("goodsCode")

        // The !! throws if the activity was started without the extra, for example by an Intent
        // not built through show().
        supportFragmentManager.beginTransaction().replace(R.id.mall_detail_container, MallDetailFragment.newInstance(goodsCode!!)).commit()
    }
}
