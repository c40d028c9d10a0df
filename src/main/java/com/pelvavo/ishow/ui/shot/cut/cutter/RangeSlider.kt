package com.pelvavo.ishow.ui.shot.cut.cutter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvavo.ishow.databinding.LayoutRangeSliderBinding

/**
 * The start and end handles framing the chosen range over a thumbnail strip (layout
 * layout_range_slider). Only the layout new_video_edit_view holds it.
 */
class RangeSlider : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        LayoutRangeSliderBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
