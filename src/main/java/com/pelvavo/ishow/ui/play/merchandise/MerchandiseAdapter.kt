/*
 * Shows the merchandise rows for one video in a RecyclerView, each with a sequence number, image,
 * description, price, an explain icon and a buy button. Callers supply data through bind and
 * highlight a row through select. The stored index is the state onBindViewHolder compares against
 * to pick the icon. Tapping the icon asks viewMerchandise to seek, and tapping buy opens the
 * item's link and sends a click statistic tagged with videoIdCode.
 */
package com.pelvavo.ishow.ui.play.merchandise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoStat
import com.pelvavo.ishow.repository.remote.request.stat.MERCHANDISE_STAT_TYPE_CLICK
import com.pelvavo.ishow.repository.remote.request.stat.StatMerchandiseRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.ImageHelper

class MerchandiseAdapter(var videoIdCode: String) : RecyclerView.Adapter<MerchandiseAdapter.ViewHolder>() {
    private var list: ArrayList<VideoBean.MerchandiseBean>? = null
    /**
     * Position of the highlighted row, where -1 means none because no bound position can equal it.
     */
    private var index = -1
    /**
     * While this is null, taps on the explain icon do nothing.
     */
    var viewMerchandise: MerchandiseView? = null

    fun bind(pList: ArrayList<VideoBean.MerchandiseBean>) {
        list = pList
        notifyDataSetChanged()
    }

    /**
     * Redraws only the old and new selected rows, so moving from 0 to 2 refreshes rows 0 and 2,
     * and passing -1 clears the highlight.
     */
    fun select(pIndex: Int) {
        val i = index
        index = pIndex
        if (i >= 0) {
            notifyItemChanged(i)
        }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let { list ->
            list[position]?.let { bean ->
                with(holder.itemView) {
                    // Numbering is one-based, so position 0 shows 1.
                    findViewById<TextView>(R.id.tv_merchandise_seq).text = (position + 1).toString()
                    ImageHelper.bindImage(findViewById(R.id.iv_merchandise), bean.imageUrl)
                    findViewById<TextView>(R.id.tv_merchandise).text = bean.description
                    findViewById<TextView>(R.id.tv_merchandise_price).text = bean.price
                    findViewById<ImageView>(R.id.iv_explain).setImageResource(if (position == index) {
                        R.drawable.merchandise_explaining
                    } else {
                        R.drawable.merchandise_explain_view
                    })
                    findViewById<ImageView>(R.id.iv_explain).setOnClickListener {
                        // Rows without a start time ignore the tap; otherwise the value is
                        // multiplied by 1000 before seeking, so 12 becomes 12000.
                        bean.startTime?.let { start ->
                            viewMerchandise?.seek(start * 1000)
                        }
                    }
                    findViewById<TextView>(R.id.tv_merchandise_buy).setOnClickListener {
                        MerchandiseUtil.buyTaobao(context, bean.merchandiseUrl)
                        statClick(bean.merchandiseIdCode)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchandise, parent, false))
    }

    internal fun statClick(merchandiseIdCode: String?) {
        // A null merchandise id is sent as an empty string.
        StatMerchandiseRequest(
            merchandiseIdCode ?: "",
            videoIdCode,
            MERCHANDISE_STAT_TYPE_CLICK
        ).let {
            RepoStat.instance.statMerchandise(it, null)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
