package com.pelvavo.ishow.ui.play.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The progress bar of long videos in the play view. SeekBarContainerView feeds it the touches of
 * the strip around it.
 */
class PlaySeekBar : SeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
}
