package com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.databinding.ItemVideoProgressThumbnailBinding
import com.pelvavo.ishow.databinding.LayoutVideoProgressBinding
import com.pelvavo.ishow.util.DisplayUtils

/**
 * The video timeline: a scrolling strip of thumbnails with half the view width of blank space at
 * each end, so the middle of the view marks the current time. Range sliders are laid over it.
 */
class VideoProgressView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private val binding = LayoutVideoProgressBinding.inflate(LayoutInflater.from(context), this, true)
    val recyclerView: RecyclerView get() = binding.rvVideoThumbnail
    /** Width of one thumbnail, in px. */
    val thumbnailWidth = DisplayUtils.dp2px(context, 40f)
    var thumbnailCount = 0
        private set
    private var viewWidth = 0

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setViewWidth(width: Int) {
        viewWidth = width
    }

    fun setThumbnailData(thumbnails: List<Bitmap>) {
        thumbnailCount = thumbnails.size
        recyclerView.adapter = ThumbnailAdapter(thumbnails)
    }

    /**
     * How far the strip is scrolled, in px: 0 when its start is at the middle of the view.
     */
    fun scrolledX(): Int {
        val first = recyclerView.getChildAt(0) ?: return 0
        val position = recyclerView.getChildAdapterPosition(first)
        val before = if (position <= 0) 0 else viewWidth / 2 + (position - 1) * thumbnailWidth
        return before - first.left
    }

    /**
     * A blank of half the view width, the thumbnails, then another blank.
     */
    private inner class ThumbnailAdapter(private val thumbnails: List<Bitmap>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = thumbnails.size + 2

        override fun getItemViewType(position: Int) = if (position == 0 || position == itemCount - 1) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) {
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(viewWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT) }
            } else {
                ItemVideoProgressThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false).root.apply {
                    layoutParams = RecyclerView.LayoutParams(thumbnailWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                ItemVideoProgressThumbnailBinding.bind(holder.itemView).ivVideoProgressThumbnail.setImageBitmap(thumbnails[position - 1])
            }
        }
    }
}
