/*
 * Hosts the list of user search results and reads them from a SearchViewModel scoped to the host
 * activity. Once the view exists, it attaches a SearchUserAdapter to the recycler and observes
 * userData. An empty list shows the no-result panel, and every list is passed to the adapter. The
 * adapter calls follow, unfollow and moreUsers, which only forward to the view model.
 */
package com.pelvavo.ishow.ui.search.result.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.databinding.FragSearchResultListBinding
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.search.SearchViewModel

class SearchUserFragment : BaseFragment() {
    /**
     * Set in onCreateView. Because it is nullable, every use goes through a safe call.
     */
    private var binding: FragSearchResultListBinding? = null
    private val model: SearchViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragSearchResultListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            val adapter = SearchUserAdapter(this@SearchUserFragment)
            rvList.adapter = adapter
            // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so no list
            // is delivered once the view is destroyed.
            model.userData.observe(viewLifecycleOwner, {
                if (it.size == 0)
                    clNoResult.visibility = View.VISIBLE
                else
                    clNoResult.visibility = View.GONE
                adapter.bind(it)
            })
        }
    }

    fun follow(userIdCode: String) {
        model.follow(userIdCode)
    }

    fun unfollow(userIdCode: String) {
        model.unfollow(userIdCode)
    }

    fun moreUsers() {
        model.moreUsers()
    }
}
