/*
 * Supplies the two pages of the search result pager, videos at position 0 and users at position 1.
 * The position constants are shared with the fragment's tab handling.
 */
package com.pelvavo.ishow.ui.search.result

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvavo.ishow.ui.search.result.users.SearchUserFragment
import com.pelvavo.ishow.ui.search.result.videos.SearchVideoFragment

const val INDEX_VIDEOS = 0
const val INDEX_USERS = 1

class SearchResultPagerAdapter(frag: SearchResultFragment) : FragmentStateAdapter(frag) {

    private val tabFragments = mapOf(
        INDEX_VIDEOS to { SearchVideoFragment() },
        INDEX_USERS to { SearchUserFragment() }
    )



    override fun getItemCount(): Int = tabFragments.size

    /**
     * Each call builds a new fragment from the factory for that position, and a position missing
     * from the map throws.
     */
    override fun createFragment(position: Int): Fragment =
        tabFragments[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
