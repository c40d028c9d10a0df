/*
 * Shows a looping, auto-advancing carousel of ad titles in a ViewPager, and tapping a page opens
 * its link. Ads come from the cached splash list or, if none is cached, from a network request.
 * bindData filters them, fills the adapter and jumps to the middle of a virtual page range. A
 * main-thread Runnable then advances one page per interval while the view is attached and the
 * pager is idle, and a reflected FixedSpeedScroller makes every page change take a fixed duration.
 */
package com.pelvavo.ishow.ui.user.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.AdListRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.AdListResponse
import com.pelvavo.ishow.ui.splash.SplashAdHelper
import com.pelvavo.ishow.util.Router

class AdView : ConstraintLayout {
    private var pagerAdapter = PagerAdapter()
    /**
     * Delay between auto-advance ticks in ms. It equals the scroller duration set in init, so one
     * slide lasts about one tick.
     */
    private var interval = 3200L
    /**
     * True only while the pager is idle, so ticks during a drag or a settling slide are skipped.
     */
    private var canScroll = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.widget_ad, this)
        findViewById<ViewPager>(R.id.vp_ad).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.vp_ad).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        canScroll = state == ViewPager.SCROLL_STATE_IDLE
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }
                })
        // Swap the pager's scroller via reflection to slow down page transitions
        try {
            // If the field lookup or set throws, the error is logged and the pager keeps its
            // default scroller.
            val mScroller = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mScroller")
            val mInterpolator = LinearOutSlowInInterpolator()
            val mScroller1 = FixedSpeedScroller(context, mInterpolator)
            mScroller1.setmDuration(3200)
            mScroller.isAccessible = true
            mScroller.set(findViewById<ViewPager>(R.id.vp_ad), mScroller1)
        } catch (e: Exception) {
            Log.e("AdView ", e.message)
        }
        // Runs inside the constructor, so a cached list is bound before attachment. anim then
        // posts nothing, and onAttachedToWindow starts the loop.
        loadData()
    }

    private fun loadData() {
        val list = SplashAdHelper.getInstance().getAdList()
        if (list != null) {
            bindData(list)
        } else {
            RepoShow.getInstance().crewAdList(AdListRequest("1"), object : RepoShow.RequestListener<AdListResponse> {
                override fun onSuccess(data: AdListResponse) {
                    val adList = data.data?.list
                    if (adList != null) {
                        bindData(adList)
                    }
                }

                // On failure nothing is bound, so the carousel stays empty and no timer runs.
                override fun onFailure(code: Int, msg: String) {}
            })
        }
    }

    private fun bindData(paramArray: ArrayList<AdListResponse.DataBean.AdBean>) {
        val list = ArrayList<AdListResponse.DataBean.AdBean>()
        for (ad in paramArray) {
            // Keeps only ads whose locationList contains 2, and an ad with a null locationList is
            // dropped.
            if (ad.locationList?.contains(2) == true) {
                list.add(ad)
            }
        }
        pagerAdapter.array = list
        pagerAdapter.notifyDataSetChanged()
        // Start in the middle of the virtual page range so the carousel can loop both ways
        findViewById<ViewPager>(R.id.vp_ad).setCurrentItem((list.size * 512), false)
        anim()
    }

    private val autoScroll = object : Runnable {
        override fun run() {
            if (canScroll) {
                findViewById<ViewPager>(R.id.vp_ad).setCurrentItem(findViewById<ViewPager>(R.id.vp_ad).currentItem + 1, true)
            }
            anim()
        }
    }

    /**
     * Removing any pending post first keeps at most one autoScroll queued, even when both bindData
     * and onAttachedToWindow call this.
     */
    private fun anim() {
        // Reposts itself every interval while attached. A tick skipped while scrolling just waits
        // for the next one.
        ThreadManager.getMainHandler().removeCallbacks(autoScroll)
        if (isAttachedToWindow) {
            ThreadManager.getMainHandler().postDelayed(autoScroll, interval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no ads bound yet, starting the loop is left to bindData.
        if (pagerAdapter.array.isNotEmpty()) {
            anim()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending tick so nothing runs while detached, and onAttachedToWindow restarts
        // it.
        ThreadManager.getMainHandler().removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    public class PagerAdapter : androidx.viewpager.widget.PagerAdapter() {
        var array = arrayListOf<AdListResponse.DataBean.AdBean>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val childView = LayoutInflater.from(container.context).inflate(R.layout.item_ad, container, false)
            // Maps the virtual position onto a real ad. The size-0 guard avoids dividing by zero.
            val ad = array[position % (if (array.size == 0) 1 else array.size)]
            childView.findViewById<TextView>(R.id.tv_ad).setText(ad.title)
            childView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val linkUrl = ad.linkParam?.linkUrl
                    // Tapping an ad without a non-empty link does nothing.
                    if (linkUrl != null && !TextUtils.isEmpty(linkUrl)) {
                        Router.goWeb(container.context, linkUrl)
                    }
                }
            })
            container.addView(childView)
            return childView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val childView = `object` as View
            container.removeView(childView)
        }

        /**
         * 1024 virtual pages per ad let the carousel scroll far in both directions from the middle
         * start. An empty list gives 0 pages.
         */
        override fun getCount() = array.size * 1024

        /**
         * Each page is keyed by its own view, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`
    }

    /**
     * Makes every scroll last mDuration ms, whatever duration the caller asks for. Its default of
     * 1200 is set to 3200 by init.
     */
    public class FixedSpeedScroller : Scroller {
        var mDuration = 1200

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

        constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        /**
         * The requested duration is ignored, so the settle time ViewPager computes is replaced by
         * mDuration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        fun getmDuration(): Int {
            return mDuration
        }

        fun setmDuration(mDuration: Int) {
            this.mDuration = mDuration
        }
    }
}
