/*
 * Shows a list of photos as a three-column grid of thumbnails and opens the full-screen viewer
 * when one is tapped. Both constructors inflate the widget layout into this view. Once XML
 * inflation finishes, init() sets up the grid and an inner adapter. The adapter keeps no copy of
 * the data: it reads the outer list field, which bind() replaces before asking for a full refresh.
 * A tap passes that same list and the tapped position to ImageListFragment.show() on the current
 * top activity.
 */
package com.pelvavo.ishow.ui.user.photowall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.ui.user.photowall.viewer.ImageListFragment
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog

import java.util.ArrayList

class MultiPhotoView : ConstraintLayout {
    private var adapter: Adapter? = null

    /**
     * Shared with the inner Adapter. It stays null until bind() is called, and while null the grid
     * is empty.
     */
    private var list: ArrayList<PhotoBean>? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate()
    }

    private fun inflate() {
        View.inflate(context, R.layout.widget_photo_view, this)
    }

    /**
     * init() looks up the RecyclerView that inflate() added in the constructor, so it runs here
     * after inflation has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    private fun init() {
        //ui
        val layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_images).layoutManager = layoutManager
        adapter = Adapter()
        findViewById<RecyclerView>(R.id.rv_images).adapter = adapter


    }


    /**
     * Keeps the caller's list object itself. If this is called before init(), the adapter is still
     * null, and the grid picks up the list once it is set up.
     */
    fun bind(list: ArrayList<PhotoBean>) {
        log("bind")
        this.list = list
        adapter?.notifyDataSetChanged()

        list.forEach {
            // A null entry or null URL logs as an empty line.
            log(it?.smallImageUrl ?: "")
        }
    }

    private fun log(msg: String) {
        LLog.d("MultiPhotoView", msg)
    }

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.widget_photo_view_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        /**
         * A null list or null item leaves the holder's image and click listener as they were.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list?.get(position)
            item?.run {
                holder.itemView.findViewById<ImageView>(R.id.iv_image).run {
                    ImageHelper.bindImage(this, smallImageUrl, R.drawable.bg)
                    setOnClickListener {
                        // Does nothing when no top activity is available. Otherwise the viewer
                        // opens at the tapped position on page 0 with hasMore false, in the
                        // default view style, using the logged-in user's id code.
                        ShowApplication.refTopActivity?.get()?.let {
                            ImageListFragment.show(
                                it as FragmentActivity,
                                list!!,
                                position,
                                0,
                                false,
                                userIdCode = LoginManager.instance.userIdCode!!
                            )
                        }
                    }
                }
            }

        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
