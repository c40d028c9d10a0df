/*
 * Serves the pager a replaceable list of page fragments, reporting the list's size as the page
 * count.
 */
package com.pelvavo.ishow.ui.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelvavo.ishow.ui.base.BaseFragment

class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){
    /**
     * Starts empty, so the pager shows no pages until a caller assigns this list.
     */
    var fragments: ArrayList<BaseFragment> = ArrayList<BaseFragment>(2)
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
