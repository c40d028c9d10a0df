/*
 * Full-screen dialog listing the collected episodes of the user whose code is passed in its
 * arguments. onCreateView builds the presenter, gives it that code and attaches this view;
 * onViewCreated wires back, pull-to-refresh and retry, hands a new adapter to the presenter and
 * starts the first load with the spinner showing. The three view callbacks stop the spinner, and
 * failure or an empty result shows the no-data text, which also serves as a retry button.
 * onDestroyView detaches the presenter.
 */
package com.pelvavo.ishow.ui.main.home.episode.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment

import kotlinx.android.synthetic.main.frag_episode_collect.*

class EpisodeCollectFragment : FullScreenDialogFragment(), EpisodeCollectContract.EpisodeCollectView {

    companion object {
        /**
         * userIdCode goes in the arguments before the fragment is added so that onCreateView can
         * hand it to the presenter, also in a fragment that the system re-creates.
         */
        fun show(activity: FragmentActivity, userIdCode:String) {
            val frag = EpisodeCollectFragment()
            frag.arguments = bundleOf("userIdCode" to userIdCode)
            activity.supportFragmentManager.beginTransaction().add(frag, "episodeFrag").commit()
        }
    }

    // Created in onCreateView; touching it earlier throws because it is lateinit.
    override lateinit var presenter: EpisodeCollectContract.EpisodeCollectPresenter

    // Read from the arguments on each access.
    private val userIdCode: String? get() = arguments?.getString("userIdCode")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter = EpisodeCollectContract.EpisodeCollectPresenter()
        presenter.userIdCode = userIdCode
        // Attached before the adapter is set in onViewCreated.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_episode_collect, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            dismiss()
        }

        srl_episode_collect.run {
            setOnRefreshListener {
                presenter.refresh()
                // The no-data text is hidden while reloading; a failure or an empty result shows
                // it again.
                tv_no_data.visibility = View.INVISIBLE
            }
        }

        // Tapping the no-data text retries the load from page 1.
        tv_no_data.setOnClickListener {
            presenter.refresh()
            tv_no_data.visibility = View.INVISIBLE
        }
        // Assigned through the presenter so its setter links the adapter back before rows bind and
        // call loadMore.
        presenter.adapter = EpisodeCollectAdapter()
        rv_episode_collect.layoutManager = LinearLayoutManager(context)
        rv_episode_collect.adapter = presenter.adapter

        // Shows the spinner for the first load; onSuccess, onFail or onNoData turns it off.
        srl_episode_collect.isRefreshing = true
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the onAttach in onCreateView.
        presenter.onDetach()
    }

    // Only stops the spinner; the no-data text was already hidden when the refresh started.
    override fun onSuccess() {
        srl_episode_collect.isRefreshing = false
    }

    override fun onFail() {
        srl_episode_collect.isRefreshing = false
        tv_no_data.visibility = View.VISIBLE
    }

    override fun onNoData() {
        srl_episode_collect.isRefreshing = false
        tv_no_data.visibility = View.VISIBLE
    }


}
