/*
 * Lists local videos with a cover loaded from the file path, a formatted duration and a selection
 * mark. It keeps a single selection through each LocalFileInfo.isSelected flag together with a
 * cached index. Setting the list recomputes that index. Tapping an unselected item clears and
 * refreshes the previously selected row, marks the tapped row on its holder and reports the item
 * to the listener.
 */
package com.pelvavo.ishow.ui.shot.front.upload

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.TimeUtil
import java.io.File

class LocalVideoAdapter: RecyclerView.Adapter<LocalVideoAdapter.ViewHolder>() {

    var list: ArrayList<LocalFileInfo>? = null
        set(value) {
            field = value
            // The index of the first flagged item is cached, or -1 when none is flagged or the
            // list is null. For example, flags [false, true, true] give 1, and item 2 stays marked
            // but untracked.
            indexSelected = value?.indexOfFirst { it.isSelected } ?: -1
            notifyDataSetChanged()
        }

    /**
     * -1 means no item is currently tracked as selected.
     */
    private var indexSelected: Int = -1

    var listener: OnVideoSelectListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_upload_video, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list!![position]
        ImageHelper.bindImage(holder.ivCover, Uri.fromFile(File(info.filePath)))
        holder.tvDuration.text = TimeUtil.millsecondToMinuteSecond(info.duration)
        if (info.isSelected) {
            holder.ivSelect.setImageResource(R.drawable.ic_effect5)
        } else {
            holder.ivSelect.setImageResource(R.drawable.upload_not_selected)
        }
        holder.itemView.setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View) {
                // Tapping the item that is already selected does nothing, so there is no way to
                // deselect.
                if(indexSelected != position) {
                    // The bounds check skips clearing when the cached index is -1 or lies outside
                    // the current list.
                    if (indexSelected >= 0 && indexSelected < (list?.size ?: 0)) {
                        list?.get(indexSelected)?.isSelected = false
                        notifyItemChanged(indexSelected)
                    }
                    indexSelected = position
                    info.isSelected = true
                    // The tapped row's mark is set directly on its holder instead of through
                    // notifyItemChanged.
                    holder.ivSelect.setImageResource(R.drawable.ic_effect5)
                    listener?.onVideoSelect(info)
                }
            }

        })
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var ivCover: ImageView = view.findViewById(com.xiangxin.ishow.R.id.iv_cover)
        var tvDuration: TextView = view.findViewById(com.xiangxin.ishow.R.id.tv_duration)
        var ivSelect: ImageView = view.findViewById(R.id.iv_select)
    }

    interface OnVideoSelectListener {
        fun onVideoSelect(info: LocalFileInfo)
    }
}
