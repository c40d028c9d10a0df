/*
 * Hosts video search results in a two-column grid and switches a no-result panel on or off. Each
 * list emitted by the shared view model goes to the adapter. The adapter's paging requests come
 * back through moreVideos to the view model.
 */
package com.pelvavo.ishow.ui.search.result.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.pelvavo.ishow.databinding.FragSearchResultListBinding
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.search.SearchViewModel

class SearchVideoFragment: BaseFragment() {
    /**
     * Set in onCreateView and null before it.
     */
    private var binding: FragSearchResultListBinding? = null

    /**
     * Scoped to the activity, so it is shared with any other fragment there that uses
     * activityViewModels.
     */
    private val model: SearchViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding=FragSearchResultListBinding.inflate(inflater,container,false)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let{vb->
            vb.rvList.layoutManager= GridLayoutManager(requireContext(),2)
            val adapter= SearchVideoAdapter(this)
            vb.rvList.adapter=adapter

            // Tied to the view lifecycle, so updates stop once this view is destroyed.
            model.videoData.observe(viewLifecycleOwner){
                if(it.size==0){
                    vb.clNoResult.visibility= View.VISIBLE
                }else{
                    vb.clNoResult.visibility= View.GONE
                }
                adapter.bind(it)
            }
        }
    }

    /**
     * Called by the adapter when a row near the end of the list is attached.
     */
    fun moreVideos(){
        model.moreVideos()
    }
}
