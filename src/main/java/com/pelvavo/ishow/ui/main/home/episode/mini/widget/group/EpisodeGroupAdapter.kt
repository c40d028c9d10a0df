/*
 * Shows episode groups as a horizontal row of tags and keeps one tag highlighted. Tapping a tag
 * moves the highlight and posts an EpisodeGroupEvent with that group's code on the default
 * EventBus. bind sets the list and the first selection, and select redraws only the two rows that
 * change.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.group

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse
import com.pelvavo.ishow.ui.main.home.episode.mini.MiniTheaterContract
import com.pelvavo.ishow.util.ColorUtil

import org.greenrobot.eventbus.EventBus

class EpisodeGroupAdapter : RecyclerView.Adapter<EpisodeGroupAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row. bind sets it before any row is shown, and select changes it
     * when a tag is tapped.
     */
    private var selectedPos = -1
    private var list: ArrayList<EpisodeGroupListResponse.Data.EpisodeGroupBean>? = null

    fun bind(pList: ArrayList<EpisodeGroupListResponse.Data.EpisodeGroupBean>) {
        // Preselect the first group matching the presenter's current group code
        this.selectedPos = 0
        // Only the first match counts, and with no match the first group stays selected. For
        // example, codes A, B, C with presenter code B give selectedPos 1.
        for (i in pList.indices) {
            if (MiniTheaterContract.MiniTheaterPresenter.episodeGroupIdCode == pList[i].albumGroupIdCode) {
                this.selectedPos = i
                break
            }
        }
        this.list = pList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_episode_group, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = this.list?.get(position) ?: return
        val textView: TextView? = holder.itemView.findViewById(R.id.tv_episode_group)
        textView?.let {
            it.text = bean.title
            // The listener keeps the position from this bind, so select gets the row index as it
            // was when the row was bound.
            it.setOnClickListener { _ ->
                select(position)
                // A null group code is posted as an empty string, so subscribers always receive a
                // non-null value.
                EventBus.getDefault().post(EpisodeGroupEvent(bean.albumGroupIdCode ?: ""))
            }
            // Each bind sets both the text color and the background, because a recycled holder
            // still has the previous row's styling.
            if (position == this.selectedPos) {
                it.setTextColor(ColorUtil.getColor(it.context, R.color.primary_red))
                it.setBackgroundResource(R.drawable.index_tag_bg_selected)
            } else {
                it.setTextColor(ColorUtil.getColor(it.context, R.color.black))
                it.setBackgroundResource(R.drawable.index_tag_bg_not_selected)
            }
        }
    }

    internal fun select(position: Int) {
        val oldPos = this.selectedPos
        this.selectedPos = position
        // Redrawing only the old and new rows is enough to move the highlight, since no other
        // row's styling changes.
        notifyItemChanged(oldPos)
        notifyItemChanged(this.selectedPos)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
