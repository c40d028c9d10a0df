/*
 * Lists VIP packages as selectable cards and tracks which one is chosen. bindList marks the first
 * package checked and records its code and price. Tapping a card clears every checked flag, checks
 * that card, updates pkgCodeChecked and pkgPrice, and redraws every row. Callers read those two
 * properties to learn the current choice.
 */
package com.pelvavo.ishow.ui.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.vip.VipPackageListResponse
import com.pelvavo.ishow.util.log

class VipAdapter : RecyclerView.Adapter<VipAdapter.ViewHolder>() {

    private var list: ArrayList<VipPackageListResponse.VipPackageBean>? = null

    /**
     * Only this adapter writes the selection, through bindList or a card tap.
     */
    var pkgCodeChecked: String? = null
        private set

    var pkgPrice: Int? = null
        private set

    fun bindList(pList: ArrayList<VipPackageListResponse.VipPackageBean>) {
        // An empty list leaves the previous pkgCodeChecked and pkgPrice untouched.
        if (pList.size > 0) {
            pList[0].checked = true
            pkgCodeChecked = pList[0].payCommodityIdCode
            pkgPrice = pList[0].price
        }
        list = pList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vip, parent, false)
        )
    }

    override fun getItemCount(): Int {
        val size = list?.size ?: 0
        log("VipAdapter", "$size")
        return size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        list?.let { list ->
            val bean = list[position]
            if (bean.checked) {
                itemView.findViewById<ImageView>(R.id.iv_item_vip_bg).setImageResource(R.drawable.vip_package_checked)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_item_vip_bg).setImageResource(R.drawable.vip_package_checked_not)
            }
            // When both flags are true the recommend tag wins, because the discount branch is
            // never reached.
            if (bean.isRecommend == true) {
                itemView.findViewById<ImageView>(R.id.iv_item_vip_tag).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_item_vip_tag).setImageResource(R.drawable.vip_recommend)
            } else if (bean.isDiscount == true) {
                itemView.findViewById<ImageView>(R.id.iv_item_vip_tag).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_item_vip_tag).setImageResource(R.drawable.vip_discount)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_item_vip_tag).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.tv_item_vip_info).text = bean.title
            // A price of 0 shows the one-time free label; any other price shows "¥" followed by
            // the number, so 30 shows "¥30".
            if (bean.price == 0) {
                itemView.findViewById<TextView>(R.id.tv_item_vip_price).text = "免费领1次"
            } else {
                itemView.findViewById<TextView>(R.id.tv_item_vip_price).text = "¥" + bean.price
            }

            // The listener captures this row's bean. The full redraw makes every row show only the
            // single card left checked.
            itemView.setOnClickListener {
                this@VipAdapter.list!!.forEach {
                    if (it.checked) {
                        it.checked = false
                    }
                }
                bean.checked = true
                pkgCodeChecked = bean.payCommodityIdCode
                pkgPrice = bean.price
                notifyDataSetChanged()
            }

        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
