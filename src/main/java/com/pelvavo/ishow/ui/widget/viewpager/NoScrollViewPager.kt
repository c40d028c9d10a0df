/*
 * ViewPager whose finger swiping can be switched off through canScroll. When it is off, touches
 * are neither intercepted nor handled, so child pages still get them. Page changes made through
 * setCurrentItem still work and are logged.
 */
package com.pelvavo.ishow.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.pelvavo.ishow.util.log

/**
 * desc:不可滑动的 ViewPager
 */
open class NoScrollViewPager : ViewPager {
    /**
     * Defaults to true, giving normal ViewPager swiping; every change is logged.
     */
    var canScroll = true
        set(value) {
            field = value
            log("NoScrollViewPager","value=$value")
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Not intercepting leaves every touch to the child pages.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onTouchEvent(ev)
        } else {
            // Not consuming the event lets it return to the parent instead of dragging pages.
            false
        }
    }

    /**
     * setCurrentItem(int item)会走这个方法
     */
    override fun setCurrentItem(item: Int) {
        // Changing pages from code is unaffected by canScroll.
        super.setCurrentItem(item)
        log("NoScrollViewPager","setCurrentItem $item")
    }

    /**
     * setCurrentItem(int item,boolean smoothScroll)会走这个方法
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
        log("NoScrollViewPager","setCurrentItem $item  smooth=$smoothScroll")
    }
}
