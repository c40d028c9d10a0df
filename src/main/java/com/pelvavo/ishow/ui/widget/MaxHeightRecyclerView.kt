/*
 * RecyclerView whose height can be capped by a styled attribute. The cap is read once in the
 * two-argument constructor. During measuring, it replaces the parent's height spec with an AT_MOST
 * limit whenever the cap is positive.
 */
package com.pelvavo.ishow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R

/**
 * 可以配置最大高度的recyclerView
 */
class MaxHeightRecyclerView : RecyclerView {
    /**
     * Zero or below means no cap; the one- and three-argument constructors leave it at 0.
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private fun init(context: Context, attributeSet: AttributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView)
        // Reads the first attribute of the styleable array. Values such as match_parent or
        // wrap_content come back negative, so the check in onMeasure treats them as no cap.
        maxHeight = ta.getLayoutDimension(0, maxHeight)
        ta.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0)
            // The parent's own height spec is dropped. With maxHeight 300 px, a list with 120 px
            // of content measures 120 px, and one with 900 px of content measures 300 px and
            // scrolls.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
