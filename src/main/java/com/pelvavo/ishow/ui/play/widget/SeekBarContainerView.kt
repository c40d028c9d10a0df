package com.pelvavo.ishow.ui.play.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The strip holding the thin PlaySeekBar. Touches anywhere on the strip drive the seek bar, as if
 * made on its middle line, so the bar is easy to grab.
 */
class SeekBarContainerView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val seekBar = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is PlaySeekBar }
        if (seekBar == null || seekBar.visibility != View.VISIBLE) return super.onTouchEvent(event)
        val forwarded = MotionEvent.obtain(event)
        forwarded.setLocation(event.x - seekBar.left, seekBar.height / 2f)
        val handled = seekBar.onTouchEvent(forwarded)
        forwarded.recycle()
        return handled
    }
}
