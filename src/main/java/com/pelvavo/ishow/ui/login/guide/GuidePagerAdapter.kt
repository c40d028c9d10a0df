/*
 * Supplies ViewPager pages, each an inflated item_guide layout whose image view is bound through
 * ImageHelper to the string at that position; the page count follows list and is zero while list
 * is null.
 */
package com.pelvavo.ishow.ui.login.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.pelvavo.ishow.R
import com.pelvavo.ishow.util.ImageHelper

class GuidePagerAdapter : PagerAdapter() {
    var list: ArrayList<String>? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity check matches
        // each view to its page.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_guide, container, false)
        val iv = view.findViewById<ImageView>(R.id.iv_guide)
        val image = list?.get(position)
        image?.let {
            ImageHelper.bindImage(iv, it)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }
}
