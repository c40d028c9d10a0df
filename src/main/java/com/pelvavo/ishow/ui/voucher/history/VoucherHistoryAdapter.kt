/*
 * Shows voucher history rows in a RecyclerView and asks its fragment for the next page when a row
 * near the end comes on screen. The first list that is set triggers a full redraw. Later lists are
 * diffed against the current one by exchange code and user mobile, so an appended page shows up as
 * insertions. onBindViewHolder stores each row's position in its view tag, and
 * onViewAttachedToWindow reads that tag to decide whether to request more rows.
 */
package com.pelvavo.ishow.ui.voucher.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherHistoryResponse

import java.util.ArrayList

class VoucherHistoryAdapter(private val frag: VoucherHistoryFragment) : RecyclerView.Adapter<VoucherHistoryAdapter.ViewHolder>() {

    /**
     * Item count at the last loadMore call. The initial -1 never matches a real count, so the
     * first trigger always fires.
     */
    private var lastRequestedCount = -1

    var list: ArrayList<VoucherHistoryResponse.DataBean.VoucherHistoryBean>? = null
        set(value) {
            if (field == null) {
                field = value
                notifyDataSetChanged()
            } else {
                // Inside this setter, list still returns the old rows, because field is only
                // replaced after the diff. Moving that assignment earlier would make the diff
                // compare the new list with itself.
                val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return list!!.size
                    }

                    override fun getNewListSize(): Int {
                        return value?.size ?: 0
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldCode = list!![oldItemPosition].exchangeCode
                        val oldMobile = list!![oldItemPosition].userMobile
                        val newCode = value?.get(newItemPosition)?.exchangeCode
                        val newMobile = value?.get(newItemPosition)?.userMobile
                        return oldCode == newCode && oldMobile == newMobile
                    }

                    // Contents are compared on the same two keys, so a row whose nickname or time
                    // changes while its code and mobile stay the same is not rebound.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldCode = list!![oldItemPosition].exchangeCode
                        val oldMobile = list!![oldItemPosition].userMobile
                        val newCode = value?.get(newItemPosition)?.exchangeCode
                        val newMobile = value?.get(newItemPosition)?.userMobile
                        return oldCode == newCode && oldMobile == newMobile
                    }

                })
                field = value
                result.dispatchUpdatesTo(this)
            }
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_voucher_history, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list?.get(position)
        if (data != null) {
            // Read back in onViewAttachedToWindow to learn which position this row shows.
            holder.itemView.tag = position
            val tvSeq = holder.itemView.findViewById<TextView>(R.id.tv_seq)
            // Sequence numbers are 1-based for display.
            tvSeq.text = "" + (position + 1)
            val tvCode = holder.itemView.findViewById<TextView>(R.id.tv_code)
            tvCode.text = "编码:${data.exchangeCode}"
            val tvNickname = holder.itemView.findViewById<TextView>(R.id.tv_nickname)
            tvNickname.text = "用户:${data.userNickname}"
            val tvMobile = holder.itemView.findViewById<TextView>(R.id.tv_mobile)
            tvMobile.text = "手机:${data.userMobile}"
            val tvTime = holder.itemView.findViewById<TextView>(R.id.tv_time)
            val confirmTime = data.confirmTime
            // Falls back to the fixed text when confirmTime is null.
            tvTime.text = "使用时间:${confirmTime ?: "未知"}"
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val pos = holder.itemView.tag as? Int
        if (pos != null) {
            // Fires when the attached row is third from the end. With 20 items, attaching position
            // 17 calls loadMore and records 20. Scrolling back and forth does not request again
            // until the count grows, for example to 40, where position 37 triggers. With fewer
            // than 3 items, pos + 3 can never equal itemCount.
            if ((pos + 3) == itemCount && itemCount != lastRequestedCount) {
                lastRequestedCount = itemCount
                frag.loadMore()
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
