/*
 * Makes isFocused always return true, so the TextView runs its marquee scrolling as if it held
 * focus, even when it does not.
 */
package com.pelvavo.ishow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 跑马灯TextView,不失去焦点不能用
 */
class MarqueeTextView : TextView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {}

    /**
     * TextView only scrolls a marquee while focused or selected; answering true here keeps it
     * scrolling without calling requestFocus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
