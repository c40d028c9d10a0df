/*
 * Hosts the upload and record pages in a pager and keeps the bottom tab bar in step both ways:
 * page changes restyle the tab, and tab taps set the pager's item. On recreation it reuses the
 * pages that the child fragment manager still holds. It forwards a "draftInfo" argument to the
 * record page and hands back presses to whichever page is showing. enableScroll locks or unlocks
 * both the pager swiping and the tabs together.
 */
package com.pelvavo.ishow.ui.shot.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.front.upload.UploadFragment
import com.pelvavo.ishow.ui.shot.record.RecordFragment
import com.pelvavo.ishow.ui.widget.viewpager.NoScrollViewPager
import com.pelvavo.ishow.util.LLog

/**
 * 视频拍摄的 首页
 */
class FrontFragment : BackPressedFragment() {

    /**
     * Both fields are filled in onViewCreated, and each page receives this fragment through
     * frontFrag.
     */
    private var uploadFrag: UploadFragment? = null
    private var recordFrag: RecordFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_front, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // After recreation, FragmentPagerAdapter restores the fragment found under its tag instead
        // of calling getItem. Reusing that instance keeps these fields pointing at the page
        // actually shown, with frontFrag set on it.
        uploadFrag = (pageByTag(0) as? UploadFragment ?: UploadFragment()).apply {
            frontFrag = this@FrontFragment
        }

        recordFrag = (pageByTag(1) as? RecordFragment ?: RecordFragment()).apply {
            frontFrag = this@FrontFragment
        }

        // Only the "draftInfo" entry is copied, into a new Bundle that replaces the record page's
        // arguments. Without that entry, the record page's arguments are left as they were.
        arguments?.let {

            it.getSerializable("draftInfo")?.let { data ->
                val bundle = Bundle()
                bundle.putSerializable("draftInfo", data)
                recordFrag?.arguments = bundle
            }
        }
        // List order fixes the page positions (0 upload, 1 record). This matches FrontBottomTab's
        // TAB_UPLOAD/TAB_RECORD values and the positions passed to pageByTag.
        val list = arrayListOf<BackPressedFragment>().apply {
            add(uploadFrag!!)
            add(recordFrag!!)
        }
        // The list is assigned before the adapter is set on the pager, because getItem
        // dereferences it with !!.
        val pagerAdapter = FrontPagerAdapter(childFragmentManager)
        pagerAdapter.list = list
        this@FrontFragment.view!!.findViewById<NoScrollViewPager>(R.id.vp_front).adapter = pagerAdapter
        this@FrontFragment.view!!.findViewById<NoScrollViewPager>(R.id.vp_front)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // select() only restyles, so this update does not call the tab listener and start
                // a loop with it.
                override fun onPageSelected(position: Int) {
                    this@FrontFragment.view!!.findViewById<FrontBottomTab>(R.id.front_bottom_tab)
                        .select(position)
                }

            })
        // A tap moves the pager. If the page changes, onPageSelected then calls select() with the
        // style the tap has already applied.
        this@FrontFragment.view!!.findViewById<FrontBottomTab>(R.id.front_bottom_tab).listener =
            object : FrontBottomTab.OnTabSelectListener {
                override fun onSelect(select: Int) {
                    this@FrontFragment.view!!.findViewById<NoScrollViewPager>(R.id.vp_front).currentItem =
                        select
                }
            }
    }

    override fun onBackPressed(): Boolean {
        // Position 0 asks the upload page and any other position asks the record page. A missing
        // page counts as handled (true).
        when (view!!.findViewById<NoScrollViewPager>(R.id.vp_front).currentItem) {
            0 -> {
                return uploadFrag?.onBackPressed() ?: true
            }
            else -> {
                return recordFrag?.onBackPressed() ?: true
            }
        }

    }

    // Page already held by the child fragment manager, under the tag FragmentPagerAdapter gives it.
    private fun pageByTag(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_front}:$position")

    /**
     * 切换 ViewPager 是否可滑动以及底部 Tab 是否可用
     */
    fun enableScroll(enable: Boolean) {
        LLog.d("FrontFragment", "enableScroll: $enable")
        // The same flag goes to the pager's canScroll and to the tab bar's isEnabled, so while the
        // pager is locked the user cannot switch pages by swiping or by tapping.
        if (enable) {
            view!!.findViewById<NoScrollViewPager>(R.id.vp_front).canScroll = true
            view!!.findViewById<FrontBottomTab>(R.id.front_bottom_tab).isEnabled = true
        } else {
            view!!.findViewById<NoScrollViewPager>(R.id.vp_front).canScroll = false
            view!!.findViewById<FrontBottomTab>(R.id.front_bottom_tab).isEnabled = false
        }
    }

    class FrontPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * While this is null, getCount reports 0 pages.
         */
        var list: ArrayList<BackPressedFragment>? = null

        override fun getItem(position: Int): Fragment {
            return list!![position]
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }
    }

}
