/*
 * Shows local files in a grid, binding each item's cover from its file path, a duration label when
 * type is 0, and a selection mark. Tapping an item makes it the only selected item, or clears the
 * selection if it was already selected. Selection is stored in each LocalFileInfo's isSelected
 * flag, and the presenter hands over the same list instance it keeps, so its choose() reads the
 * taps made here.
 */
package com.pelvavo.ishow.ui.shot.choose.file

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.TimeUtil
import java.io.File

class FileChooseAdapter : RecyclerView.Adapter<FileChooseAdapter.ViewHolder>() {

    /**
     * Null until the runnable posted by setFileInfoList runs; getItemCount reports 0 until then,
     * so no row is bound without a list.
     */
    private var fileInfoList: List<LocalFileInfo>? = null
    /**
     * Set by the fragment from its "type" argument; 0 means videos, and only then is the duration
     * shown.
     */
    var type: Int = 0

    fun setFileInfoList(fileInfoList: List<LocalFileInfo>) {
        // Callers may run off the main thread (the presenter loads on the file thread), so the
        // list is replaced and refreshed on the main handler.
        ThreadManager.getMainHandler().post(Runnable {
            this.fileInfoList = fileInfoList
            notifyDataSetChanged() })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_item_video_choose, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val localFileInfo = fileInfoList!![position]

        // The cover is loaded from a file Uri built from the item's path.
        ImageHelper.bindImage(holder.imgCover, Uri.fromFile(File(localFileInfo.filePath)))
        // type 0 lists videos, which show their duration
        if (type == 0) {
            holder.tvDuration.text = TimeUtil.millsecondToMinuteSecond(localFileInfo.duration)
        } else {
            holder.tvDuration.visibility = View.GONE
        }

            Log.d(TAG,"onBindViewHolder: sel="+localFileInfo.isSelected)
        if (localFileInfo.isSelected) {
            holder.imgSelectStatus.visibility = View.VISIBLE
        } else {
            holder.imgSelectStatus.visibility = View.GONE
        }

        // A new listener is set on every bind, capturing the item bound at this position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping a selected item gives sel=true, clears all, then sets false, leaving
                // nothing selected; tapping an unselected one clears all, then sets it true.
                val sel = localFileInfo.isSelected
                clearSelectStatus()
                localFileInfo.isSelected = !sel
                // A full refresh is needed because clearSelectStatus may have changed any other
                // visible row.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Resets every item's flag, which keeps at most one item selected once the tapped item is set.
     */
    private fun clearSelectStatus() {
        for (localFileInfo in fileInfoList!!) {
            localFileInfo.setSelected(false)
        }
    }

    override fun getItemCount(): Int {
        return fileInfoList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgCover: ImageView
        var tvDuration: TextView
        var imgSelectStatus: ImageView
        var tvSelectSeq: TextView

        /**
         * The casts throw if the layout gives one of these ids to another kind of view.
         */
        init {
            imgCover = itemView.findViewById<View>(R.id.img_cover) as ImageView
            tvDuration = itemView.findViewById<View>(R.id.tv_duration) as TextView
            imgSelectStatus = itemView.findViewById<View>(R.id.img_select_status) as ImageView
            tvSelectSeq = itemView.findViewById<View>(R.id.tv_select_seq) as TextView
        }
    }

    companion object {
        private val TAG = "FileChooseAdapter"
    }
}
