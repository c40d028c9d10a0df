/*
 * Hosts a single VoucherFragment in the frag_container view of the inflated layout, handing it the
 * voucher code from the launching intent.
 */
package com.pelvavo.ishow.ui.voucher

import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.ActVoucherBinding
import com.pelvavo.ishow.ui.base.BaseActivity

class VoucherActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply this extra, because the !! below throws if it is absent.
        val voucherCode = intent.getStringExtra("userVoucherIdCode")
        val binding = ActVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.beginTransaction().replace(R.id.frag_container,
            VoucherFragment.newInstance(voucherCode!!)
        ).commit()
    }
}
