/*
 * Feeds a strip of recent crew covers with a header cell in front. Position 0 shows only the
 * header text. Each later position shows the cover of list[position - 1], and a tap opens that
 * bean's h5Url through Router.goWeb.
 */
package com.pelvavo.ishow.ui.user.recentcrew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewRecentResp
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class CrewRecentAdapter : RecyclerView.Adapter<CrewRecentAdapter.ViewHolder>() {
    var list: ArrayList<CrewRecentResp.DataBean.CrewRecentBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crew_recent, parent, false)
        return ViewHolder(view)
    }

    // One extra slot for the header at position 0
    override fun getItemCount(): Int {
        // A null list still yields the header alone; a list of three beans gives four rows.
        return if (list != null) list!!.size + 1 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Shifts the position past the header, so i is -1 only for the header; for example,
        // position 2 binds list[1].
        val i = position - 1
        if (i == -1) {
            // INVISIBLE keeps each view's space in the layout, unlike GONE.
            holder.ivRecent.visibility = View.INVISIBLE
            holder.tvHeader.visibility = View.VISIBLE
        } else {
            holder.ivRecent.visibility = View.VISIBLE
            holder.tvHeader.visibility = View.INVISIBLE
            val bean = list?.get(i)
            ImageHelper.bindImage(holder.ivRecent, bean?.frontCover)
            holder.ivRecent.setOnClickListener {
                Router.goWeb(holder.itemView.context,
                    bean?.h5Url)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivRecent: ImageView
        var tvHeader: TextView

        init {
            ivRecent = view.findViewById<ImageView>(R.id.iv_crew_recent)
            tvHeader =
                view.findViewById(R.id.tv_crew_recent_header)
        }
    }
}
