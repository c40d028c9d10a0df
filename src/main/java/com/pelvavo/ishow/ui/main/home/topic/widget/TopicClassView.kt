/*
 * A ConstraintLayout that inflates its own layout in either constructor and, on bind, shows a
 * classification's title above its videos in a two-column grid. Each bind creates a new
 * TopicClassAdapter, sets a grid layout manager and adds a column-gap decoration. It then hands
 * the video list and both color strings to that adapter, while the title uses only the first
 * color. If videoList is null, the adapter never receives data and the grid shows no rows.
 */
package com.pelvavo.ishow.ui.main.home.topic.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import kotlinx.android.synthetic.main.view_topic_class.view.*

class TopicClassView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_topic_class, this, true)
    }

    fun bind(
        color1: String,
        color2: String,
        classBean: TopicResponse.TopicBean.Classification
    ) {
        tv_title.text = classBean.title
        tv_title.setTextColor(ColorUtil.parseColorString(color1))

        val adapter = TopicClassAdapter()

        rv_list.layoutManager = GridLayoutManager(context, 2)
        rv_list.adapter = adapter

        var padding = 0

        // The gap is 1.5dp, converted to pixels for the current screen density.
        DisplayUtils.dp2px(context, 1.5f).let {
            padding = it
        }

        // Gap between the two grid columns: right-column items pad left, left-column items pad right
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Odd positions sit in the right column: position 3 gets left padding and position
                // 2 gets right padding, so neighbours end up two paddings (3dp) apart.
                if ((rv_list.getChildAdapterPosition(view) % 2) != 0) {
                    outRect.left = padding
                } else {
                    outRect.right = padding
                }
            }
        })
        classBean.videoList?.let {
            adapter.bind(color1, color2, it)
        }
    }
}
