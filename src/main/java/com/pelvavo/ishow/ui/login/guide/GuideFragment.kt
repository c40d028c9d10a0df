/*
 * Shows a swipeable image guide with a row of dot indicators, plus a reminder card that takes the
 * pager's place when the close icon is tapped. The image list from the fragment arguments feeds
 * both GuidePagerAdapter and the indicator row, and each page change re-highlights the matching
 * dot. onResume always switches back to the guide view, so the reminder card is hidden whenever
 * the fragment resumes. Both profile buttons open ProfileActivity and finish the host activity,
 * and skip only finishes it.
 */
package com.pelvavo.ishow.ui.login.guide

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.user.namecard.ProfileActivity
import com.pelvavo.ishow.util.ColorUtil

import kotlinx.android.synthetic.main.frag_guide.*

class GuideFragment : BackPressedFragment() {
    // Created with the fragment but given its list only in onViewCreated.
    private val adapter: GuidePagerAdapter = GuidePagerAdapter()
    private var list: ArrayList<String>? = null

    companion object {
        fun newInstance(imageList: ArrayList<String>): GuideFragment {
            val frag = GuideFragment()
            val bundle = Bundle()
            bundle.putSerializable("imageList", imageList)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the list stored by newInstance under the same key.
        list = arguments?.getSerializable("imageList") as ArrayList<String>
        vp_guide.adapter = adapter
        vp_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                select(position)
            }

        })
        // Runs only when the arguments held a list; notifying the adapter makes the pager pick up
        // its page count, and this first select highlights the current page's dot before any swipe
        // happens.
        list?.apply {
            adapter.list = this
            adapter.notifyDataSetChanged()
            initIndicator(this.size)
            select(vp_guide.currentItem)
        }

        val remindSpan = buildString {
            append("尊敬的用户，")
            append("在您完成")
            append("个人资料填写完成度超过80%")
            append("之前，您将无法参与试镜及各种赛事活动，建议您先将个人信息进行全面完善")
        }.let {
            SpannableString(it)
        }
        // Indices 10 to 24 cover exactly the 14-character phrase about exceeding 80% profile
        // completion: the 6-character greeting and the 4 characters after it end at index 9, and
        // the end index is exclusive.
        remindSpan.setSpan(
            ForegroundColorSpan(ColorUtil.getColor(requireContext(), R.color.primary_red)),
            10,
            24,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_remind.text = remindSpan

        // The close icon swaps in the reminder card instead of leaving the screen.
        iv_close.setOnClickListener { showRemind() }
        tv_go_profile.setOnClickListener { goProfile() }

        tv_skip.setOnClickListener { quit() }
        tv_go_profile_2.setOnClickListener {
            goProfile()
        }
    }

    // Inflates one indicator item per page without attaching it during inflation, then adds it to
    // ll_indicator.
    private fun initIndicator(count: Int) {
        for (i in 0 until count) {
            val view = LayoutInflater.from(requireContext()).inflate(
                R.layout.banner_indicator_item, ll_indicator, false
            )
            ll_indicator.addView(view)
        }
    }

    private fun select(index: Int) {
        if (ll_indicator.childCount == 0) return
        // With 3 dots, index 4 maps to dot 1; while the dot count equals the page count, the
        // modulo leaves the index unchanged.
        val i = index % ll_indicator.childCount
        ll_indicator.children.forEachIndexed { j, v ->
            val iv = v.findViewById<View>(R.id.indicator_item)
            if (j == i) {
                iv.setBackgroundResource(R.drawable.banner_indicator_selected)
            } else {
                iv.setBackgroundResource(R.drawable.banner_indicator_unselected)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showGuide()
    }

    private fun goProfile() {
        ProfileActivity.show(requireContext(), null)
        quit()
    }

    private fun quit() {
        requireActivity().finish()
    }

    private fun showGuide() {
        vp_guide.visibility = View.VISIBLE
        iv_close.visibility = View.VISIBLE
        tv_go_profile.visibility = View.VISIBLE
        card_view_remind.visibility = View.GONE
    }

    private fun showRemind() {
        vp_guide.visibility = View.GONE
        iv_close.visibility = View.GONE
        tv_go_profile.visibility = View.GONE
        card_view_remind.visibility = View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
