/*
 * Shows a single line of text notices that advances to the next one every interval, looping
 * without end. The notice list is requested once when the view is built. bindData then fills the
 * adapter, jumps to the middle page and starts the timer. The adapter reports 1024 pages per
 * notice and picks the notice for a page by modulo. The tick runnable reschedules through anim,
 * which posts it again only while the view is attached, and it is cancelled on detach.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.filmcrew.NoticeListResponse
import kotlinx.android.synthetic.main.widget_crew_notice.view.*

/**
 * 影人信息页-文本广告
 */
class NoticeView : ConstraintLayout {
    private lateinit var pagerAdapter: NoticePagerAdapter
    // interval between 2 scrolls
    private var interval: Long = 3000
    // True only while the pager is idle (scroll state 0), so a tick during a drag or settle does
    // not move the page.
    private var canScroll = true
    // Rescheduling through anim rather than posting directly means a tick that runs after detach
    // does not post again.
    private val tick = Runnable {
        if (canScroll) {
            vp_notice.setCurrentItem(vp_notice.currentItem + 1, true)
        }
        anim()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.widget_crew_notice, this)
        pagerAdapter = NoticePagerAdapter()
        vp_notice.adapter = pagerAdapter
        // listen page changes
        vp_notice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                canScroll = state == 0
            }
        })
        loadData()
    }

    // A failed request, or a response without a list, leaves the view empty and the timer
    // unstarted.
    private fun loadData() {
        RepoShow.getInstance().crewNoticeList(object : RepoShow.RequestListener<NoticeListResponse> {
            override fun onSuccess(data: NoticeListResponse) {
                data.data?.list?.let {
                    bindData(it)
                }
            }

            override fun onFailure(code: Int, msg: String) {

            }
        })
    }

    private fun bindData(array: ArrayList<NoticeListResponse.DataBean.NoticeBean>) {
        pagerAdapter.array = array
        pagerAdapter.notifyDataSetChanged()
        // Starts in the middle. With 4 notices, start is 4 * 512 = 2048 of 4096 pages, and 2048 %
        // 4 = 0, so the first notice shows.
        val start = array.size * (PAGER_SUPPLY shr 1)
        vp_notice.setCurrentItem(start, false)
        anim()
    }

    // Removing first keeps at most one pending tick, so a call from bindData while a tick is
    // pending resets the delay rather than doubling the pace.
    private fun anim() {
        ThreadManager.getMainHandler().removeCallbacks(tick)
        if (isAttachedToWindow) {
            ThreadManager.getMainHandler().postDelayed(tick, interval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the timer on reattach only once notices are bound.
        if (pagerAdapter.array.isNotEmpty()) {
            anim()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the self-rescheduling loop while the view is detached.
        ThreadManager.getMainHandler().removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    class NoticePagerAdapter : PagerAdapter() {
        var array = ArrayList<NoticeListResponse.DataBean.NoticeBean>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView =  LayoutInflater.from(container.context).inflate(R.layout.item_notice, container, false)
            // Folds the virtual position onto a real notice. The guard avoids a zero divisor, and
            // an empty list yields 0 pages, so no page is requested then.
            val index = position % (if (array.size == 0) 1 else array.size)
            val noticeBean = array[index]
            val textView = itemView.findViewById<TextView>(R.id.tv_notice)
            textView.text = noticeBean.notice
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            // 1024 virtual pages per notice make the loop look endless, and an empty list gives 0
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
