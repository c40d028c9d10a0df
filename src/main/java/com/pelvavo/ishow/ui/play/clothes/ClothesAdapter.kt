/*
 * Shows the clothing video items of one type as rows with a cover image and a title, and
 * highlights the row that is playing. A row click only hands the item id to the owning
 * ClothesPanel through playVideo. The panel later calls selectPlaying with the result, which moves
 * or clears the highlight. playingIndex is the only selection state, and -1 means no row is
 * highlighted.
 */
package com.pelvavo.ishow.ui.play.clothes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.log

import kotlinx.android.synthetic.main.item_clothes_video.view.*

class ClothesAdapter(private var panel: ClothesPanel) : RecyclerView.Adapter<ClothesAdapter.ViewHolder>() {
    private var list: ArrayList<VideoBean.ClothesBean.ClothesType.TypeItemBean>? = null
    // Changed only by bindList, setPlaying, selectPlaying and clearSelected, so every highlight
    // change also notifies the affected rows.
    private var playingIndex = -1

    fun bindList(pList: ArrayList<VideoBean.ClothesBean.ClothesType.TypeItemBean>) {
        list = pList
        // A new list starts with no row highlighted and is shown at once.
        playingIndex = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_clothes_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = holder.itemView ?: return
        val ll = list ?: return
        val item = ll[position] ?: return
        ImageHelper.bindImage(v.iv_clothes_video, item.typeFrontCover)
        v.tv_clothes_video.text = item.title

        // Both branches set a background because row views are recycled, and a reused view would
        // otherwise keep the highlight drawable from an earlier position.
        if (playingIndex == position) {
            v.cl_clothes_video.setBackgroundResource(R.drawable.clothes_item_bg)
        } else {
            v.cl_clothes_video.background = null
            v.cl_clothes_video.setBackgroundColor(ColorUtil.getColor(v.context, R.color.white))
        }

        // Items with a null typeItemIdCode ignore clicks, and a click never changes the highlight
        // here; that waits for the event that comes back through selectPlaying.
        v.setOnClickListener {
            item.typeItemIdCode?.let { id ->
                panel.playVideo(id)
            }
        }
    }

    fun selectPlaying(typeItemIdCode: String, playing: Boolean, typeMode: String?, singleInCom: Boolean) {
        val ll = list ?: return
        if (playing) {
            // Every row is scanned, so if several items share the id the last match keeps the
            // highlight; for example, matches at rows 1 and 4 leave row 4 highlighted.
            for (i in ll.indices) {
                if (this.list!![i].typeItemIdCode == typeItemIdCode) {
                    setPlaying(i)
                }
            }
        } else {
            if (playingIndex < 0) return
            // In "composite" mode a stop leaves the current highlight in place unless the event
            // was flagged singleInCom.
            if (typeMode == "composite" && !singleInCom) {
                return
            }
            val old = playingIndex
            playingIndex = -1
            notifyItemChanged(old)
        }
    }

    fun clearSelected() {
        if (playingIndex < 0) return
        val old = playingIndex
        playingIndex = -1
        notifyItemChanged(old)
    }

    private fun setPlaying(position: Int) {
        log("wyx_ClothesAdapter${this}", " setPlaying() $position")
        val ll = list ?: return
        val old = playingIndex
        playingIndex = position

        // old may be -1, so only valid positions are notified.
        if (old in ll.indices) {
            notifyItemChanged(old)
        }

        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
