package com.pelvavo.ishow.ui.shot.subtitle.common.layer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A layer over the video preview holding the views placed on it, one of them selected at a time.
 */
class TCLayerViewGroup : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    var selectedView: View? = null
        private set
    private var selectListener: ((View?) -> Unit)? = null

    fun setOnSelectListener(listener: (View?) -> Unit) {
        selectListener = listener
    }

    /**
     * Adds the view and selects it.
     */
    fun addOperationView(view: View) {
        addView(view)
        select(view)
    }

    fun removeOperationView(view: View) {
        removeView(view)
        if (view === selectedView) select(null)
    }

    fun select(view: View?) {
        if (view === selectedView) return
        selectedView?.isSelected = false
        selectedView = view
        view?.isSelected = true
        selectListener?.invoke(view)
    }
}
