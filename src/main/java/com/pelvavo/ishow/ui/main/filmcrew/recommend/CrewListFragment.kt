/*
 * Shows the recommended crew list in a RecyclerView, acting as the view half of CrewListContract.
 * After the layout is inflated it builds the presenter, pads the screen for the status bar, and
 * connects the swipe refresh, the search icon and the adapter. It then starts the first refresh.
 * Presenter callbacks switch the loading view and the error text, and a sticky EventBus
 * subscription records the index of the selected bottom tab.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend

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
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.BottomTabEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CrewListFragment : BaseFragment(), CrewListContract.CrewListView {

    companion object {
        fun newInstance() = CrewListFragment()
    }

    private var bottomTabIndex = 0
    override lateinit var presenter: CrewListContract.CrewListPresenter

    private var isShow = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is matched by unregistering in onDestroyView, so each created view
        // registers once. Because the subscriber is sticky, the most recently posted
        // BottomTabEvent is delivered right after registering.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_crew_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter must exist before initCertified runs, because that method links it to the
        // adapter and calls refresh.
        presenter = CrewListContract.CrewListPresenter(this)

        val statusBarHeightPx = DisplayUtils.getStatusBarHeightPx(context!!)
        // The root is padded down by the status bar height, so the swipe spinner offsets below are
        // shifted by the same amount to keep the spinner under the status bar and not behind it.
        view.setPadding(0, statusBarHeightPx, 0, 0)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            Router.goWeb(context!!,UrlHelper.getInstance().urlBean?.searchIndexUrl)
        }
        val progressViewStartOffset = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_crew).progressViewStartOffset + statusBarHeightPx
        val progressViewEndOffset = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_crew).progressViewEndOffset + statusBarHeightPx
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_crew).setProgressViewOffset(false,progressViewStartOffset,progressViewEndOffset)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_crew).setOnRefreshListener {
            // The swipe spinner is cleared at once, and progress is shown by the LoadingView that
            // refresh turns on through showLoading.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_crew).isRefreshing = false
            presenter.refresh()
        }
        initCertified()
    }

    private fun initCertified() {
        val adapter = CrewListAdapter()
        val manager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_crew).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_crew).adapter = adapter
        // The adapter is linked both ways before refresh, since the presenter reads its adapter
        // when a response succeeds.
        adapter.presenter = presenter
        presenter.adapter = adapter
        presenter.refresh()
    }

    override fun showLoading(show: Boolean) {
        // Both showing and hiding the loading view also hide the error text, so a new load clears
        // an earlier error.
        view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = if(show)View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.tv_error)?.visibility = View.GONE
    }

    override fun onSuccess() {
        showLoading(false)
        view?.findViewById<TextView>(R.id.tv_error)?.visibility = View.GONE
    }

    override fun onError(refresh: Boolean) {
        showLoading(false)
        // Only a failed refresh shows the error text and lets the user tap it to retry. A failed
        // load more keeps the current list and just shows a toast.
        if (refresh) {
            view?.findViewById<TextView>(R.id.tv_error)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_error)?.setOnClickListener {
                presenter.refresh()
                // refresh has already hidden the error text through showLoading, so this line
                // repeats that after the call.
                requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
            }
        } else {
            ToastHelper.toast("无法加载更多数据")
        }
    }


    @Subscribe(sticky = true)
    fun onBottomTabEvent(event: BottomTabEvent) {
        bottomTabIndex = event.index
    }

    private fun isShow(): Boolean {
        return this.bottomTabIndex == 1
    }
}
