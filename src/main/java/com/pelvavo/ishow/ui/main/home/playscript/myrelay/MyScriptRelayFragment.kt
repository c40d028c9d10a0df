/*
 * Shows the current user's relay list with swipe-to-refresh, a back button and a back-to-top
 * button. onCreateView creates and attaches the presenter. onViewCreated wires the views, hands
 * one adapter to both the presenter and the RecyclerView, and then starts the first refresh. The
 * presenter fills rows directly through the adapter, and its onSuccess and onFail calls only stop
 * the refresh spinner.
 */
package com.pelvavo.ishow.ui.main.home.playscript.myrelay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseFragment

class MyScriptRelayFragment : BaseFragment(), MyScriptRelayContract.MyScriptRelayView {

    override lateinit var presenter: MyScriptRelayContract.MyScriptRelayPresenter

    companion object {
        fun newInstance(): MyScriptRelayFragment {
            return MyScriptRelayFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new presenter is built each time the view is created, so paging restarts at page 1.
        presenter = MyScriptRelayContract.MyScriptRelayPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_my_script_relay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.iv_up_to_top).setOnClickListener {
            // The tap hides the button with INVISIBLE; the scroll listener sets it again when the
            // scroll state next changes.
            requireView().findViewById<ImageView>(R.id.iv_up_to_top).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_my_script_relay).smoothScrollToPosition(0)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_my_script_relay).setOnRefreshListener {
            presenter.refresh()
        }
        requireView().findViewById<TextView>(R.id.tv_no_data).setOnClickListener {
            // The spinner is turned on by hand here, because only a swipe gesture shows it on its
            // own.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_my_script_relay).isRefreshing = true
            presenter.refresh()
        }

        val llm = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_my_script_relay).layoutManager = llm

        // Show the back-to-top button once the list is scrolled past the first few items
        requireView().findViewById<RecyclerView>(R.id.rv_my_script_relay).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This is checked only when the scroll state changes, not on every scrolled pixel.
                // The button appears once the item at index 3 (the fourth row) or later is the
                // first visible one, and it is GONE for indices 0 to 2.
                if (llm.findFirstVisibleItemPosition() >= 3) {
                    requireView().findViewById<ImageView>(R.id.iv_up_to_top).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_up_to_top).visibility = View.GONE
                }
            }

        })
        val adapter = MyScriptReplyAdapter()
        // The adapter must be set before refresh on the next lines; otherwise the presenter's
        // adapter calls are skipped and the first page is lost.
        presenter.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_my_script_relay).adapter = adapter

        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    /**
     * Success and failure both just end the spinner, because row updates happen in the presenter.
     */
    override fun onSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_my_script_relay).isRefreshing = false
    }

    override fun onFail() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_my_script_relay).isRefreshing = false
    }
}
