/*
 * Feeds a RecyclerView with photo groups, one item per group, each showing its images in a
 * MultiPhotoView under a date label. The presenter replaces the list through bindList on refresh
 * and appends pages through addList. Binding near the end of the list asks the presenter for the
 * next page.
 */
package com.pelvavo.ishow.ui.user.photowall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoListResponse
import com.pelvavo.ishow.ui.user.photowall.widget.MultiPhotoView

class PhotoWallAdapter : RecyclerView.Adapter<PhotoWallAdapter.ViewHolder>() {

    private var list: ArrayList<PhotoListResponse.Data.PhotoGroupBean>? = null
    var presenter: PhotoWallContract.PhotoWallPresenter? = null
    private var lastData: String? = ""

    // List size at which the last load-more request was sent.
    private var loadMoreRequestedSize = -1

    fun bindList(list: ArrayList<PhotoListResponse.Data.PhotoGroupBean>) {
        this.list = list
        // Reset so a fresh list can trigger load-more again, even at the same size as the last
        // request.
        loadMoreRequestedSize = -1
        notifyDataSetChanged()
    }

    fun addList(list: ArrayList<PhotoListResponse.Data.PhotoGroupBean>) {
        if (this.list == null) {
            this.list = arrayListOf()
        }
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_wall, parent, false)
        )
    }

    override fun getItemCount() = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val bean = it[position]
            bean?.let { data ->
                lastData = if (position > 0) it[position - 1]?.publishTime else null
                if (lastData == data.publishTime) {
                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_date).text = data.publishTime
                }
                data.imageList?.let { imgList ->
                    holder.itemView.findViewById<MultiPhotoView>(R.id.pv_photo).bind(imgList)
                }
            }
        }
        // Request the next page once binding reaches three items before the end
        list?.let {
            // With 20 items, binding position 17 requests and records 20, so rebinding 17 does
            // nothing; after addList grows the list to 40, position 37 requests again. Lists under
            // three items never request.
            if (position + 3 == it.size && it.size != loadMoreRequestedSize) {
                loadMoreRequestedSize = it.size
                presenter?.loadMore()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
