/*
 * Hosts CoinNotEnoughFragment in container_coin_not_enough. The "hasAds" intent extra is copied
 * onto the fragment before the transaction is committed, so its onViewCreated sees the right mode.
 */
package com.pelvavo.ishow.ui.user.coin.consume

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity

/**
 * 金币不足
 */
class CoinNotEnoughActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_coin_not_enough)

        CoinNotEnoughFragment().apply {
            // A missing extra reads as false, which gives the grayed-out ad button.
            this.hasAds = intent.getBooleanExtra("hasAds", false)

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container_coin_not_enough, this, "frag_coin_not_enough")
                    .commit()
        }
    }

    companion object {

        fun show(context: Context, hasAds: Boolean) {
            Intent(context, CoinNotEnoughActivity::class.java).apply {
                // The flag is stored under the same key that onCreate reads back.
                putExtra("hasAds", hasAds)
                context.startActivity(this)
            }
        }
    }

}
