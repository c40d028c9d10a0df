/*
 * Shows voucher history in a full-screen dialog. show() adds a new instance to the activity's
 * fragment manager under the tag "history". onViewCreated sets up a vertical list, starts a load
 * through the activity-scoped VoucherViewModel and copies each historyData value into the adapter.
 * loadMore asks the same model for another load.
 */
package com.pelvavo.ishow.ui.voucher.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.databinding.FragVoucherHistoryBinding
import com.pelvavo.ishow.ui.voucher.VoucherViewModel

class VoucherHistoryFragment : FullScreenDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView and null otherwise, so every access uses
     * safe calls.
     */
    private var binding: FragVoucherHistoryBinding? = null
    /**
     * Scoped to the host activity, so its history data is shared with that activity's other
     * fragments and outlives this dialog.
     */
    private val model by activityViewModels<VoucherViewModel>()
    private lateinit var userVoucherIdCode: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragVoucherHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.ivBack?.setOnClickListener { dismiss() }
        // 初始化 RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.rvVoucherHistory?.layoutManager = layoutManager
        // 初始化 Adapter
        val adapter = VoucherHistoryAdapter(this)
        binding?.rvVoucherHistory?.adapter = adapter
        // 载入
        model.history()
        model.historyData.observe(this, Observer { adapter.list = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun loadMore() {
        // Passes false, unlike the first load in onViewCreated, which uses history's default
        // argument.
        model.history(false)
    }

    companion object {

        fun show(activity: FragmentActivity, userVoucherIdCode: String) {
            val fragment = VoucherHistoryFragment()
            fragment.userVoucherIdCode = userVoucherIdCode
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "history")
                .commit()
        }
    }
}
