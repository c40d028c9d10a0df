/*
 * Hosts the search screen by placing a SearchFragment into frag_host.
 */
package com.pelvavo.ishow.ui.search

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.ActSearchBinding
import com.pelvavo.ishow.ui.base.BaseActivity

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActSearchBinding =
            DataBindingUtil.setContentView(this, R.layout.act_search)

        // Skipped on restore, since the fragment manager brings the old fragment back and another
        // add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.frag_host,
            SearchFragment.newInstance(),
            "frag_search"
        ).commit()
    }
}
