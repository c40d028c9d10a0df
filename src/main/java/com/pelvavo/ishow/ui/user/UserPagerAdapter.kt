/*
 * Serves a list of pre-built views as ViewPager pages, and each view is its own page key. addView
 * and clear change the list and call notifyDataSetChanged so the pager counts its pages again.
 * release lets UserWorksView and UserVideosView free their resources but keeps every view in the
 * list.
 */
package com.pelvavo.ishow.ui.user

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.pelvavo.ishow.ui.user.video.UserVideosView
import com.pelvavo.ishow.ui.user.works.UserWorksView

import java.util.ArrayList

class UserPagerAdapter : PagerAdapter() {
    private val views: ArrayList<View> = ArrayList(4)

    fun addView(view: View) {
        views.add(view)
        Log.d(TAG, "addView: $view")
        notifyDataSetChanged()
    }

    fun clear() {
        views.clear()
        notifyDataSetChanged()
    }

    fun release() {
        views.forEach {
            if (it is UserWorksView) {
                it.release()
            }
            if (it is UserVideosView) {
                it.release()
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (position >= views.size) {
            return super.instantiateItem(container, position)
        }
        return views[position].apply {
            tag = position
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view. It stays in the list and is added again when its page comes
        // back.
        container.removeView(obj as View)
    }

    override fun getCount(): Int = views.size

    /**
     * Views no longer in the list report POSITION_NONE, so notifyDataSetChanged drops their pages.
     */
    override fun getItemPosition(obj: Any): Int {
        val index = views.indexOf(obj)
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity works because instantiateItem returns the view itself as the page key.
        return view === obj
    }

    companion object {
        private const val TAG = "UserPagerAdapter"
    }
}
