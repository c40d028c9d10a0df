/*
 * Shows a three-column grid of photo thumbnails and opens an image list viewer at the tapped
 * photo. Each constructor inflates the grid layout into this view, onFinishInflate then sets up
 * the grid and its adapter, and bind swaps in a photo list and redraws. The inner adapter reads
 * the view's list field directly, so the list last passed to bind is its data until the next bind.
 */
package com.pelvavo.ishow.ui.main.feeds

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

class MultiImageView : ConstraintLayout {

    private var list: ArrayList<PhotoBean>? = null

    /**
     * Stays null until init runs from onFinishInflate, so a bind before that only stores the list
     * and redraws nothing.
     */
    private var adapter: Adapter? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        inflate()
    }

    private fun inflate() {
        inflate(context, R.layout.widget_multi_image_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    private fun init() {
        val lm = GridLayoutManager(context, 3);
        findViewById<RecyclerView>(R.id.rv_images).layoutManager = lm
        adapter = Adapter()
        findViewById<RecyclerView>(R.id.rv_images).adapter = adapter
    }

    fun bind(list: ArrayList<PhotoBean>) {
        this.list = list
        adapter?.notifyDataSetChanged()
    }

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.widget_multi_image_view_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            // A view that was never bound shows no cells.
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            list?.get(position)?.let { photoBean ->
                val iv: ImageView = holder.itemView.findViewById(com.xiangxin.ishow.R.id.iv_image)
                ImageHelper.bindImage(iv, photoBean.smallImageUrl)
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Opens the viewer on the current top activity, which must be a
                        // FragmentActivity or the cast throws; nothing opens if no activity is
                        // held.
                        ShowApplication.refTopActivity?.get()?.let {
                            it as FragmentActivity
                            // Passes the whole list and the tapped position so the viewer starts
                            // at that photo; userIdCode must be non-null, or the tap throws.
                            ImageListFragment.show(
                                it,
                                list!!,
                                position,
                                0,
                                false,
                                userIdCode = LoginManager.getInstance().userIdCode!!
                            )
                        }
                    }
                })
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    private fun log(msg: String) {
        LLog.d("MultiImageView", msg)
    }
}
