/*
 * Shows goods in a RecyclerView: each cell binds a top-rounded image, a title with an optional
 * activity badge, a price, and a click that opens the detail screen for that item's id. The list
 * is replaced by bind or appended by addList; the presenter calls both, and the presenter also
 * sets itself into this adapter through its own adapter setter. While binding, the adapter asks
 * that presenter for the next page once the third-from-last row is bound.
 */
package com.pelvavo.ishow.ui.main.home.mall

import android.graphics.Outline
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsBean
import com.pelvavo.ishow.ui.main.home.mall.detail.MallDetailActivity
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper

class MallAdapter : RecyclerView.Adapter<MallAdapter.ViewHolder>() {
    /**
     * Stays null until the first bind or addList, and holds the caller's ArrayList itself, so
     * later addList calls append into that same list object.
     */
    private var list: ArrayList<MallGoodsBean>? = null
    var presenter : MallContract.MallPresenter? = null
        set(value){
            field = value
        }

    fun bind(pList: ArrayList<MallGoodsBean>) {
        list = pList
        notifyDataSetChanged()
    }

    fun addList(pList: ArrayList<MallGoodsBean>) {
        if (list == null) {
            list = pList
        } else {
            list!!.addAll(pList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mall_list,
            parent, false
        )
        return ViewHolder(itemView)
    }

    /**
     * An adapter that has not been given a list reports zero rows.
     */
    override fun getItemCount(): Int = if (list == null) 0 else list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val bean = it[position]
            // Leaves only the let block, so the load-more check at the end still runs for this
            // position.
            bean ?: return@let

            holder.itemView?.also {
                it.findViewById<ImageView>(R.id.iv_goods)?.also {
                    //处理顶部圆角图片
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Corner radius is 6dp, converted to pixels for the outline.
                        val radius = DisplayUtils.dp2pxFloat(it.context, 6f)
                        holder.itemView.findViewById<ImageView>(R.id.iv_goods)
                                .outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View?, outline: Outline?) {
                                // The rectangle reaches one radius below the view's bottom, so
                                // only the top corners show as rounded; for a 100px-high image
                                // with an 18px radius it ends at 118px, outside the clipped area.
                                outline?.setRoundRect(
                                    0,
                                    0,
                                    it.width,
                                    it.height + radius.toInt(),
                                    radius
                                )
                            }
                        }
                        holder.itemView.findViewById<ImageView>(R.id.iv_goods).clipToOutline = true
                    }

                    ImageHelper.bindImage(holder.itemView.findViewById(R.id.iv_goods), bean.imageUrl)
                }
                //商品活动标签
                if (bean.merchandiseType == null || bean.merchandiseType != 4) {
                    val tagText = SpannableStringBuilder()
                        .append(if(bean.merchandiseTypeName==null) "" else bean.merchandiseTypeName!!)
                        .append(bean.title)
                    val tagSpan = TagSpan(9, R.color.white, 8, R.color.mall_red, if(bean.merchandiseTypeName==null) "" else bean.merchandiseTypeName!!)
                    // The span covers exactly the prefixed type name, [0, name length), so TagSpan
                    // draws the badge in place of those characters and the title follows; with a
                    // null name both the prefix and the span range are empty.
                    tagText.setSpan(tagSpan, 0, if(bean.merchandiseTypeName==null) 0 else bean.merchandiseTypeName!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_title)?.also {
                        it.text = tagText
                    }

                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_title)?.also {
                        it.text = bean.title
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tv_goods_price)?.also {
                    it.text = bean.price
                }
                // The listener is replaced on every bind, so it always captures the bean now
                // shown; an item without an id code does nothing when clicked.
                it.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        bean.merchandiseIdCode?.let {
                            MallDetailActivity.show(view.context, it)
                        }
                    }
                })
            }
        }

        // With 20 rows, binding position 17 makes 17 + 3 == 20 and requests the next page; the
        // presenter drops the call while a request is running or when no more pages exist.
        if (position + 3 == itemCount) presenter?.loadMore()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
