/*
 * Hosts the feed list. It builds a fresh presenter for each view it creates, links the presenter
 * and adapter to each other, and starts a refresh once the view exists. Pull-to-refresh and a tap
 * on the error text both run the same refresh. The presenter reports back through onSuccess and
 * onError, which stop the spinner and switch between the list and the error text. The presenter is
 * attached in onCreateView and detached in onDestroyView, so each presenter serves one view.
 */
package com.pelvavo.ishow.ui.main.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class FeedsFragment : BaseFragment(), FeedsContract.FeedsView {

    override lateinit var presenter: FeedsContract.FeedsPresenter

    /**
     * Created with the fragment rather than with its view, so it survives view recreation; each
     * new presenter is linked to it again in onViewCreated.
     */
    private val adapter = FeedsAdapter()

    companion object {
        fun newInstance(): FeedsFragment = FeedsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter = FeedsContract.FeedsPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_feeds, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(
            0,
            DisplayUtils.getStatusBarHeightPx(ShowApplication.application!!.applicationContext),
            0,
            0
        )
        // Both links must be set before the first refresh: replies are handed to
        // presenter.adapter, and while that is null the items are dropped.
        presenter.adapter = adapter
        adapter.presenter = presenter
        val lm = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_feeds).layoutManager = lm
        requireView().findViewById<RecyclerView>(R.id.rv_feeds).adapter = adapter
        presenter.refresh()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_feeds)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.refresh()
                }
            })
        requireView().findViewById<TextView>(R.id.tv_error)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Hides the error text straight away; onSuccess never touches it, so it stays
                    // hidden unless this refresh fails too.
                    requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
                    presenter.refresh()
                }
            })
    }

    override fun onSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_feeds)?.let {
            it.isRefreshing = false
        }
        // Undoes the INVISIBLE that onError sets after a failed refresh.
        requireView().findViewById<RecyclerView>(R.id.rv_feeds).visibility = View.VISIBLE
    }

    override fun onError(refresh: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_feeds)?.let {
            it.isRefreshing = false
        }
        // Only a failed refresh swaps the list for the error text, so a failed load-more keeps the
        // items already shown. INVISIBLE keeps the list's layout space.
        if (refresh) {
            requireView().findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_feeds).visibility = View.INVISIBLE
        }
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_feeds).isRefreshing = true
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.rv_feeds).scrollToPosition(0)
    }

    private fun log(msg: String) {
        LLog.d("FeedsFragment", msg)
    }
}
