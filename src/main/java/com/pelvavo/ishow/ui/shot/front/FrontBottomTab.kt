/*
 * A two-tab bottom bar (upload and record) built from an inflated layout. Taps restyle the tabs
 * and then notify the listener, but select() only restyles, so outside code can drive the bar
 * without the change being reported back. While the bar is disabled, taps are ignored.
 */
package com.pelvavo.ishow.ui.shot.front

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R

class FrontBottomTab: ConstraintLayout {

    companion object {
        /**
         * These values are both what onSelect receives and what select() accepts; any other value
         * leaves the styling untouched.
         */
        const val TAB_UPLOAD = 0
        const val TAB_RECORD = 1
    }

    var listener: OnTabSelectListener? = null

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        init()
    }

    private fun init() {
        // The children are attached to this view here, in the constructor, which is why the
        // findViewById lookups in later methods find them.
        inflate(context, R.layout.widget_front_bottom_tab, this)
    }

    /**
     * This runs once the view is inflated from XML. Click handlers are wired only here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            // When disabled, a tap neither changes the style nor reaches the listener.
            if (isEnabled) {
                setStyle(TAB_UPLOAD)
                listener?.onSelect(TAB_UPLOAD)
            }
        }
        findViewById<TextView>(R.id.tv_record).setOnClickListener {
            if (isEnabled) {
                setStyle(TAB_RECORD)
                listener?.onSelect(TAB_RECORD)
            }
        }

    }

    /**
     * This restyles without calling the listener, so a caller that is reacting to a page change
     * does not start a second switch.
     */
    fun select(index: Int) {
        setStyle(index)
    }

    /**
     * The active tab gets black (upload) or white (record) text and a visible indicator, and the
     * other tab turns gray. INVISIBLE rather than GONE keeps the indicator's space in the layout,
     * so nothing shifts when switching.
     */
    private fun setStyle(select: Int) {
        when (select) {
            TAB_UPLOAD -> {
                findViewById<TextView>(R.id.tv_upload).setTextColor(Color.BLACK)
                findViewById<View>(R.id.indicator_upload).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_record).setTextColor(Color.parseColor("#c2c2c2"))
                findViewById<View>(R.id.indicator_record).visibility = View.INVISIBLE
            }
            TAB_RECORD -> {
                findViewById<TextView>(R.id.tv_upload).setTextColor(Color.parseColor("#c2c2c2"))
                findViewById<View>(R.id.indicator_upload).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_record).setTextColor(Color.WHITE)
                findViewById<View>(R.id.indicator_record).visibility = View.VISIBLE
            }
        }

    }

    interface OnTabSelectListener {
        fun onSelect(select: Int)
    }
}
