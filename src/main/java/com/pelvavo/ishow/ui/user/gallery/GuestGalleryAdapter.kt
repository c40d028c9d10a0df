/*
 * Feeds a horizontal gallery strip with photos for GuestGalleryView. It holds the photo list and
 * binds each item's small image. When the last item is bound, it asks its owning view for the next
 * page, and a tap opens the full-screen viewer. Each item's position is stored as the view tag,
 * and the owning view reads it back to update its page counter.
 */
package com.pelvavo.ishow.ui.user.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.ui.user.photowall.viewer.ImageListFragment
import com.pelvavo.ishow.util.ImageHelper

class GuestGalleryAdapter(private var galleryView: GuestGalleryView) :
    RecyclerView.Adapter<GuestGalleryAdapter.ViewHolder>() {
    /**
     * Null until the first page arrives; until then getItemCount reports 0.
     */
    private var list: ArrayList<PhotoBean>? = null

    fun bindList(paramList: ArrayList<PhotoBean>) {
        this.list = paramList
        notifyDataSetChanged()
    }

    /**
     * Appends a following page to the existing list, creating the list if no page was bound yet,
     * so earlier positions stay unchanged.
     */
    fun addList(paramList: ArrayList<PhotoBean>) {
        if (this.list == null) {
            this.list = arrayListOf()
        }
        this.list!!.addAll(paramList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_guest_gallery, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The owning view's scroll listener reads this tag from the snapped item to show position
        // + 1 over the total.
        holder.itemView.tag = position
        // Reaching the last item triggers loading of the next page
        if (position + 1 == itemCount) {
            galleryView.loadMoreImages()
        }
        list?.let { list ->
            list[position]?.let {
                ImageHelper.bindImage(holder.itemView.findViewById(R.id.iv_image), it.smallImageUrl)
            }
        }
        holder.itemView.setOnClickListener {
            // The viewer gets the whole loaded list, the tapped position and the current page
            // state, so it can keep paging from where the strip stopped.
            ImageListFragment.show(
                ShowApplication.refTopActivity?.get() as FragmentActivity,
                list!!,
                position,
                galleryView.pageNo,
                galleryView.hasMore,
                userIdCode = galleryView.userIdCode!!
            )
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
