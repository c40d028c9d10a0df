/*
 * Shows PhotoBean items as zoomable full-size images in a RecyclerView, with a check overlay when
 * style is 1. The list arrives whole through bindList or grows page by page through addList, and
 * getList hands that same list back to the presenter for upload. Tapping a check overlay flips the
 * bean's checked flag and changes presenter.checkCount, so presenter must be assigned before any
 * overlay is tapped.
 */
package com.pelvavo.ishow.ui.user.photowall.viewer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ImageHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ortiz.touchview.TouchImageView

class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {

    /**
     * Null until bindList or addList runs, and getItemCount reports zero until then. bindList
     * keeps the caller's own ArrayList, so addList later grows that same object.
     */
    private var list: ArrayList<PhotoBean>? = null
    var style: Int = 0
    lateinit var presenter: ImageListContract.ImageListPresenter

    fun getList(): ArrayList<PhotoBean>? {
        return list
    }

    fun bindList(paramList: ArrayList<PhotoBean>) {
        list = paramList
        notifyDataSetChanged()
    }

    fun addList(paramList: ArrayList<PhotoBean>) {
        if (list == null) {
            list = ArrayList()
        }
        // The start is the count before adding: with 20 items and 10 new ones, rows 20 to 29 are
        // announced as inserted.
        val start = itemCount
        val count = paramList.size
        list?.addAll(paramList)
        notifyItemRangeInserted(start, count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_list, parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position)?.let {
            val loadingView = holder.itemView.findViewById<LoadingView>(R.id.loading_view)
            // The spinner is shown on every bind and hidden only in onResourceReady, so it stays
            // visible if the load fails.
            loadingView.visibility = View.VISIBLE
            ImageHelper.bindImageWithListener(
                holder.itemView.findViewById<TouchImageView>(R.id.iv_item),
                it.bigImageUrl,
                object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves Glide's default failure handling on the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val loadingView2 = holder.itemView.findViewById<LoadingView>(R.id.loading_view)
                        loadingView2.visibility = View.GONE
                        // Returning false lets Glide put the drawable into the TouchImageView
                        // itself.
                        return false
                    }
                }
            )
            if (style == 1) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_check).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_check).setBackgroundResource(
                    if (it.checked) R.drawable.photo_checked_bg else R.drawable.photo_not_checked_bg)
                // The number shown is the bean's checkIndex whether or not it is checked, and
                // toggling does not change it.
                holder.itemView.findViewById<TextView>(R.id.tv_check).text = "${it.checkIndex}"
                // The listener captures this bean. Each toggle moves presenter.checkCount by one,
                // and its setter pushes the new count to the view.
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_check).setOnClickListener { _ ->
                    it.checked = !it.checked
                    if (it.checked) {
                        presenter.checkCount++
                    } else {
                        presenter.checkCount--
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_check).setBackgroundResource(
                        if (it.checked) R.drawable.photo_checked_bg else R.drawable.photo_not_checked_bg)
                }
            }
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
