/*
 * Shows an auto-scrolling image banner of ads with a row of dot indicators, and opens an ad's link
 * when its image is tapped. The ad list comes from SplashAdHelper if it already holds one,
 * otherwise from a network request. bindData then fills the adapter, builds one dot per ad and
 * starts the timer. The adapter reports 1024 pages per ad and maps each page back to an ad by
 * modulo, so starting in the middle lets the user swipe either way for a long time. The timer
 * runnable is posted to the main handler only while the view is attached, and it is removed on
 * detach.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.AdListRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.AdListResponse
import com.pelvavo.ishow.ui.splash.SplashAdHelper
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router
import kotlinx.android.synthetic.main.widget_crew_banner.view.*

/**
 * 影人信息页-banner
 */
class BannerView : ConstraintLayout {
    private lateinit var pagerAdapter: BannerPagerAdapter
    // interval between 2 scrolls
    private var interval: Long = 3000
    // True only while the pager's scroll state is idle (0), so the timer does not move the page
    // during a drag or settle.
    private var canScroll = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    // The pager and its listener must be set up before loadData, because the cached-list path
    // binds data synchronously inside this call.
    private fun init() {
        inflate(context, R.layout.widget_crew_banner, this)
        pagerAdapter = BannerPagerAdapter()
        vp_banner.adapter = pagerAdapter
        // listen page changes
        vp_banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the dots in step with page changes from both swipes and the timer.
                select(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                canScroll = state == 0
            }
        })
        loadData()
    }

    // A failed request, or a response without a list, leaves the banner empty and the timer
    // unstarted.
    private fun loadData() {
        val list = SplashAdHelper.getInstance().getAdList()
        if (list != null) {
            bindData(list)
        } else {
            RepoShow.getInstance().crewAdList(AdListRequest("1"), object : RepoShow.RequestListener<AdListResponse> {
                override fun onSuccess(data: AdListResponse) {
                    data.data?.list?.let {
                        bindData(it)
                    }
                }

                override fun onFailure(code: Int, msg: String) {

                }
            })
        }
    }

    private fun bindData(array: ArrayList<AdListResponse.DataBean.AdBean>) {
        pagerAdapter.array = array
        pagerAdapter.notifyDataSetChanged()
        // Starts in the middle. With 3 ads, start is 3 * 512 = 1536 out of 3072 pages, and 1536 %
        // 3 = 0, so the first ad shows.
        val start = array.size * (PAGER_SUPPLY shr 1)
        vp_banner.setCurrentItem(start, false)
        initIndicator(array.size)
        // The dots are added after setCurrentItem, so the starting dot is marked here.
        select(start)
        anim()
    }

    private fun initIndicator(size: Int) {
        for (i in 0 until size) {
            val indicator = LayoutInflater.from(context).inflate(
                    R.layout.banner_indicator_item,
                    ll_indicator,
                    false
            )
            ll_indicator.addView(indicator)
        }
    }

    private fun select(index: Int) {
        // Before any dots exist there is nothing to mark, and the modulo below would divide by
        // zero.
        if (ll_indicator.childCount == 0) {
            return
        }
        // Maps the virtual page to a dot. For example, page 1537 with 3 dots selects dot 1.
        val position = index % ll_indicator.childCount
        for (i in 0 until ll_indicator.childCount) {
            val indicatorItem = ll_indicator.getChildAt(i).findViewById<View>(R.id.indicator_item)
            if (i == position) {
                indicatorItem.setBackgroundResource(R.drawable.banner_indicator_selected)
            } else {
                indicatorItem.setBackgroundResource(R.drawable.banner_indicator_unselected)
            }
        }
    }

    // Advances one page each interval when the pager is idle. It reposts itself every time, so a
    // tick skipped during a drag does not end the loop.
    private val autoScroll = object : Runnable {
        override fun run() {
            if (canScroll) {
                vp_banner.setCurrentItem(vp_banner.currentItem + 1, true)
            }
            ThreadManager.getMainHandler().postDelayed(this, interval)
        }
    }

    // Removing first keeps at most one pending runnable, so repeated calls reset the delay instead
    // of stacking scrolls.
    private fun anim() {
        ThreadManager.getMainHandler().removeCallbacks(autoScroll)
        if (isAttachedToWindow) {
            ThreadManager.getMainHandler().postDelayed(autoScroll, interval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the timer on reattach only once data has been bound.
        if (pagerAdapter.count > 0) {
            anim()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the self-reposting loop while the view is detached.
        ThreadManager.getMainHandler().removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    // Pages are plain views created on demand, and the view itself is the key ViewPager tracks, as
    // isViewFromObject checks.
    class BannerPagerAdapter : PagerAdapter() {
        var array = ArrayList<AdListResponse.DataBean.AdBean>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView =  LayoutInflater.from(container.context).inflate(R.layout.item_banner, container, false)
            // Folds the virtual position onto a real ad. The size guard avoids a zero divisor, and
            // with an empty list getCount is 0, so no page is requested.
            val index = position % (if (array.size == 0) 1 else array.size)
            val adBean = array[index]
            val image = itemView.findViewById<ImageView>(R.id.iv_banner)
            ImageHelper.bindImage(image, adBean?.imageUrl)
            image.setOnClickListener {
                val url = adBean?.linkParam?.linkUrl
                // Taps on an ad with no link URL do nothing.
                if (!url.isNullOrEmpty()) {
                    Router.goWeb(container.context, url)
                }
            }
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            // 1024 virtual pages per ad make the loop look endless, and an empty list gives 0
            // pages.
            return array.size * PAGER_SUPPLY
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

    companion object {
        private const val PAGER_SUPPLY = 1024
    }
}
