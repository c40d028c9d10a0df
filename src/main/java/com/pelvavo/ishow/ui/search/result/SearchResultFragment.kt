/*
 * Shows search results as two swipeable pages, videos and users, under a strip of clickable
 * hot-word chips. Hot words come from the activity-scoped SearchViewModel. They are drawn once
 * from the current value and again on each change, and tapping a chip passes its word back to the
 * model's search. Tapping a tab label switches the pager, and the pager's page-selected callback
 * moves the underline, so labels, swipes and underline stay in step. All view work goes through a
 * nullable binding that is set in onCreateView and cleared in onDestroyView.
 */
package com.pelvavo.ishow.ui.search.result

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.FragSearchResultBinding
import com.pelvavo.ishow.repository.remote.response.search.HotWordResponse.Data.WordBean
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.search.SearchViewModel
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class SearchResultFragment : BaseFragment() {

    companion object {
        fun newInstance() = SearchResultFragment()
    }

    private val model by activityViewModels<SearchViewModel>()

    private var binding: FragSearchResultBinding? = null // can be null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragSearchResultBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {

            // Draws any words already loaded. The observer below may deliver the same list again,
            // which is harmless because addHotWords clears the old chips first.
            val data = model.hotWords.value
            data?.let {
                log("value  ${it.size}")
                addHotWords(it)
            }
            model.hotWords.observe(viewLifecycleOwner, object : Observer<ArrayList<WordBean>> {
                override fun onChanged(t: ArrayList<WordBean>) {
                    log("observe  ${t.size}")

                    addHotWords(t)

                }

            })

            // setup adapter
            val tabsAdapter: FragmentStateAdapter = SearchResultPagerAdapter(this@SearchResultFragment)
            vpSearchResult.adapter = tabsAdapter

            tvVideos.setOnClickListener { vpSearchResult.currentItem = INDEX_VIDEOS }
            tvUsers.setOnClickListener { vpSearchResult.currentItem = INDEX_USERS }

            // setup state changed
            vpSearchResult.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectTab(position)
                }
            })

        }

        // Sets the videos underline for the first page before any page callback arrives.
        selectTab(0)
    }

    private fun addHotWords(list: ArrayList<WordBean>) {
        val hPadding = DisplayUtils.dp2px(requireContext(), 10F)
        val hPaddingMargin = DisplayUtils.dp2px(requireContext(), 10F)
        val vPadding = DisplayUtils.dp2px(requireContext(), 8F)
        val vPaddingMargin = DisplayUtils.dp2px(requireContext(), 8F)

        // Each call replaces any earlier chips in llHotWords with one chip per word.
        binding?.llHotWords?.removeAllViews()
        for (it in list.iterator()) {
            val tview = TextView(context)
            tview.text = it.word
            tview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            tview.setTextColor(ColorUtil.getColor(requireContext(), R.color.colorTextG3))

            // Padding is 10dp on the left and right and 8dp on the top and bottom.
            tview.setPadding(hPadding, vPadding, hPaddingMargin, vPaddingMargin)

            // -2 is WRAP_CONTENT for both width and height. Chips are spaced by an 8dp margin
            // above and below and a 10dp left margin, with no right margin.
            val layoutParams = ViewGroup.MarginLayoutParams(-2,-2)
            layoutParams.topMargin = vPadding
            layoutParams.bottomMargin = vPadding

            layoutParams.leftMargin = hPaddingMargin

            tview.layoutParams = layoutParams

            tview.setBackgroundResource(R.drawable.search_hot_word_bg)

            tview.setOnClickListener(object :View.OnClickListener {
                override fun onClick(p0: View?) {
                    // A null word searches for an empty string.
                    model.search(it.word ?: "")
                }

            })


            binding?.llHotWords?.addView(tview)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone stops the fragment holding on to dead views,
        // and the binding?. guards turn any later calls into no-ops.
        this.binding = null
    }

    private fun selectTab(index: Int) {
        binding?.run {
            // Any index other than INDEX_VIDEOS shows the users underline. INVISIBLE rather than
            // GONE keeps the hidden line's space in the layout.
            if (index == INDEX_VIDEOS) {
                lineVideos.visibility = View.VISIBLE
                lineUsers.visibility = View.INVISIBLE
            } else {
                lineVideos.visibility = View.INVISIBLE
                lineUsers.visibility = View.VISIBLE
            }
        }
    }

    private fun log(msg:String) {
        LLog.d("SearchResultFragment", msg)
    }

}
