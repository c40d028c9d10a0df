/*
 * Shows a scrollable panel of episode videos, each row with a cover, title, VIP tag and a
 * highlight when it is selected. The list is set by bind and extended by addList. Selection is
 * held both in each VideoBean's selected flag and in presenter.index, and select and selectOnPanel
 * keep the two in step.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.item_episode_panel.view.*

class EpisodePanelAdapter : RecyclerView.Adapter<EpisodePanelAdapter.ViewHolder>() {

    // Null until bind is called; while null the adapter reports zero items and addList discards
    // its input.
    private var list: ArrayList<VideoBean>? = null

    // Must be assigned before the first bind, since binding and clicks read presenter.index and
    // call the presenter.
    lateinit var presenter: EpisodePlayContract.EpisodePlayPresenter

    fun bind(pList: ArrayList<VideoBean>) {
        list = pList
        notifyDataSetChanged()
    }

    fun addList(pList: ArrayList<VideoBean>) {
        list?.addAll(pList)
        notifyDataSetChanged()
    }

    // Moves the highlight from presenter.index to pos, redraws only those two rows, then calls
    // selectPanel. The old flag is cleared first, so when pos equals the current index the row
    // still ends up selected.
    fun select(pos: Int) {
        LLog.d("EpisodePanelAdapter", "select() pos=$pos")
        list?.get(presenter.index)?.selected = false
        list?.get(pos)?.selected = true
        notifyItemChanged(presenter.index)
        notifyItemChanged(pos)
        presenter.selectPanel(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode_panel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position)?.run {
            ImageHelper.bindImage(holder.itemView.iv_cover, videoFrontCover)
            holder.itemView.tv_name.text = title
            holder.itemView.iv_vip_tag.visibility = if (isVip == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (selected == true) {
                holder.itemView.cover_bg.setBackgroundResource(R.drawable.episode_panel_item_bg)
                holder.itemView.tv_name.setTextColor(ColorUtil.getColor(holder.itemView.context ,R.color.primary_red))
            } else {
                holder.itemView.cover_bg.setBackgroundColor(Color.TRANSPARENT)
                holder.itemView.tv_name.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.white))
            }
            holder.itemView.setOnClickListener {
                // A tap on the row that is already current does nothing.
                if (presenter.index == position) {
                    return@setOnClickListener
                }
                if (isVip == true) {
                    selectOnPanel(holder, position)
                } else {
                    selectOnPanel(holder, position)
                }
            }
            // Ask for the next page shortly before the end of the list is reached
            if (position + 3 == itemCount) {
                // For example, with 20 items, binding position 17 requests more. Only that exact
                // position triggers it, so binding that row again can repeat the request.
                presenter.loadMore()
            }
        }
    }

    // Unlike select, only the old row is notified, and the tapped row is restyled directly through
    // its holder. presenter.index is read for the old row before selectVideo runs, and the panel
    // is hidden last.
    internal fun selectOnPanel(holder: ViewHolder, position: Int) {
        list?.get(presenter.index)?.selected = false
        list?.get(position)?.selected = true
        notifyItemChanged(presenter.index)
        holder.itemView.cover_bg.setBackgroundResource(R.drawable.episode_panel_item_bg)
        holder.itemView.tv_name.setTextColor(holder.itemView.context.resources.getColor(R.color.primary_red))
        presenter.selectVideo(position)
        presenter.hidePanel()
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
