/*
 * Hosts the paged play-script list with pull-to-refresh, an empty-state retry text and a
 * back-to-top button. It creates and attaches the presenter when its view is inflated. Once the
 * view exists, it wires the adapter and presenter together and starts the first refresh. It
 * detaches the presenter when the view is destroyed, and presenter callbacks only stop the spinner
 * and toggle the empty state.
 */
package com.pelvavo.ishow.ui.main.home.playscript.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.DisplayUtils

import kotlinx.android.synthetic.main.frag_script_list.view.*

class ScriptListFragment : BaseFragment(), ScriptListContract.ScriptListView {

    override lateinit var presenter: ScriptListContract.ScriptListPresenter

    companion object {
        fun newInstance() = ScriptListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        presenter = ScriptListContract.ScriptListPresenter().apply { onAttach(this@ScriptListFragment) }
        return inflater.inflate(R.layout.frag_script_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top inset is the status bar height plus 40dp, applied as padding so the content
        // starts below that area.
        val top = DisplayUtils.getStatusBarHeightPx(requireContext()) + DisplayUtils.dp2px(
            requireContext(),
            40f
        )
        view.setPadding(0, top, 0, 0)
        // The refresh spinner's start and end offsets move down by the same inset, so it appears
        // below the padding instead of behind it.
        val startOffset = top + requireView().srl_play_script_list.progressViewStartOffset
        val endOffset = top + requireView().srl_play_script_list.progressViewEndOffset
        requireView().srl_play_script_list.setProgressViewOffset(false, startOffset, endOffset)
        requireView().srl_play_script_list.setOnRefreshListener { presenter.refresh() }

        val llm = LinearLayoutManager(requireContext()).apply { this@ScriptListFragment.requireView().rv_play_script_list.layoutManager = this }

        val adapter = ScriptListAdapter().apply {
            // Going through the presenter's adapter setter also sets the adapter's presenter,
            // which load-more depends on.
            this@ScriptListFragment.presenter.adapter = this
        }
        requireView().rv_play_script_list.adapter = adapter

        presenter.refresh()

        requireView().iv_up_to_top.setOnClickListener {
            requireView().rv_play_script_list.scrollToPosition(0)
            requireView().iv_up_to_top.visibility = View.INVISIBLE
        }
        requireView().rv_play_script_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This is checked only when the scroll state changes. The button appears once the
                // fourth row or a later one is the first visible row.
                if (llm.findFirstVisibleItemPosition() >= 3) {
                    requireView().iv_up_to_top.visibility = View.VISIBLE
                } else {
                    requireView().iv_up_to_top.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }


    /** --------  ScriptListView */
    override fun onSuccess() {
        requireView().srl_play_script_list.isRefreshing = false
        requireView().tv_no_data.visibility = View.GONE
    }

    override fun onFail(isRefresh: Boolean) {
        requireView().srl_play_script_list.isRefreshing = false
        // Only a failed refresh shows the no-data text, and tapping it shows the spinner and
        // retries. A failed load-more just stops the spinner.
        if (isRefresh) {
            requireView().tv_no_data.visibility = View.VISIBLE
            requireView().tv_no_data.setOnClickListener {
                requireView().srl_play_script_list.isRefreshing = true
                requireView().tv_no_data.visibility = View.GONE
                presenter.refresh()
            }
        }
    }
}
