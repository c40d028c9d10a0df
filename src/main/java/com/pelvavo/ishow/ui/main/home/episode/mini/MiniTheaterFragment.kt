/*
 * Shows the mini theater list in a vertical RecyclerView and auto-plays the rows that are mostly
 * on screen. onCreateView builds the presenter and hands it the adapter. onViewCreated starts the
 * first load, and the presenter reports back through onSuccess, onNoData and bindGroups. When
 * scrolling stops, onScrollIdle collects the adapter positions of rows that are at least 75%
 * visible, then either runs the banner at position 0 or starts the first such row; the adapter's
 * play-end callback then cycles through that list. Playback and analytics follow both the
 * lifecycle and the visible hint, and both are gated by isShown.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvavo.ishow.ui.main.home.toptab.TOP_TAB_TYPE_THEATER

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.login.LoginEvent
import com.pelvavo.ishow.ui.main.home.episode.mini.widget.group.EpisodeGroupEvent
import com.pelvavo.ishow.ui.main.home.episode.mini.widget.group.EpisodeGroupView
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.ui.play.widget.InteractSelectEvent
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.ui.web.LogoutEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MiniTheaterFragment : BaseFragment(), MiniTheaterContract.MiniTheaterView {

    companion object {
        private const val TAG = "MiniTheaterFragment"

        fun newInstance(): MiniTheaterFragment {
            val fragment =
                MiniTheaterFragment()
            return fragment
        }
    }

    private fun log(msg: String) {
        LLog.d(TAG, msg)
    }

    private var layoutManager: GridLayoutManager? = null
    override lateinit var presenter: MiniTheaterContract.MiniTheaterPresenter

    private var visibleToUser = false

    /**
     * The adapter is created with the fragment rather than with its view, and it is torn down in
     * onDestroyView.
     */
    override var miniAdapter: MiniTheaterAdapter = MiniTheaterAdapter(this)

    private fun isShown(): Boolean {
        // True only while the home top tab is the theater tab and the fragment has been marked
        // visible; onResume, onPause and playOrPause all depend on this check.
        return if (TopTabHome.type == TOP_TAB_TYPE_THEATER) {
            visibleToUser
        } else false
    }

    /**
     * Recomputed on every onScrolled. It stays at -1 until the first scroll callback, so until
     * then the loop in onScrollIdle runs zero times.
     */
    private var visibleCount = -1
    /**
     * Makes the first visible showing do a full scan through onScrollIdle instead of just resuming
     * playback.
     */
    private var firstTime = true

    /**
     * Adapter positions of the rows that passed the visibility threshold, in attached-child order,
     * rebuilt on each idle scan.
     */
    private var visibleList = ArrayList<Int>()
    private var indexOfVisible = -1
    /**
     * The adapter position last chosen for play; onScrollIdle compares against it so that the same
     * row is not restarted.
     */
    private var position: Int = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers receive
        // events only while the view exists.
        EventBus.getDefault().register(this)
        presenter = MiniTheaterContract.MiniTheaterPresenter()
        miniAdapter.playStateListener = object : PlayStateListener {
            override fun onPlayEnd() {
                if (visibleList.size > 0) {
                    // Wraps around the list: with 3 entries and index 2, the next index is (2+1)%3
                    // = 0, so play returns to the first qualifying row.
                    indexOfVisible = (indexOfVisible + 1) % visibleList.size
                    position = visibleList[indexOfVisible]
                    playInOrder()
                }
            }
        }
        presenter.adapter = miniAdapter
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_mini, container, false)
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        miniAdapter.onLoginOrLogout()
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        miniAdapter.onLoginOrLogout()
    }

    @Subscribe
    fun onInteractSelect(event: InteractSelectEvent) {
        miniAdapter.onInteractSelect(event)
    }

    @Subscribe
    fun onLikeEvent(event: LikeEvent) {
        miniAdapter.onLikeEvent(event)
    }

    @Subscribe
    fun onEpisodeGroupEvent(event: EpisodeGroupEvent) {
        // The group id is stored in the presenter's companion object, shared by every instance,
        // before refreshList runs.
        MiniTheaterContract.MiniTheaterPresenter.episodeGroupIdCode = event.groupIdCode
        presenter.refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = requireContext()
        val statusBarHeightPx = DisplayUtils.getStatusBarHeightPx(context)
        // The top padding clears the status bar plus 40dp; for example, a 63px status bar plus
        // 105px for 40dp gives 168px.
        val paddingHeight = statusBarHeightPx + DisplayUtils.dp2px(context, 40f)
        view.setPadding(0, paddingHeight, 0, 0)

        // Shifts the refresh spinner down by the same padding so that it is not drawn under the
        // padded area.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).setProgressViewOffset(
            false,
            paddingHeight + requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).progressViewStartOffset,
            paddingHeight + requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).progressViewEndOffset
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                // The banner is stopped before reloading, and onSuccess starts it again.
                miniAdapter.stopPlayBanner()
                presenter.refreshAll()
            })
        layoutManager = GridLayoutManager(requireContext(), 2)
        // A span size of 2 equals the span count, so every item fills a whole row and the grid
        // acts as a single column.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        layoutManager!!.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_mini).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_mini).adapter = miniAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_mini)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            onScrollIdle()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // For example, first position 3 and last position 6 give 4 visible children
                    // for the next idle scan.
                    visibleCount = lastVisibleItem - firstVisibleItem + 1
                }
            })
        presenter.refreshAll()

        requireView().findViewById<TextView>(R.id.tv_no_data).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).isRefreshing = true
            presenter.refreshAll()
        }

        requireView().findViewById<ImageView>(R.id.iv_up_to_top).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rv_mini).scrollToPosition(0)
        }
    }

    private fun onScrollIdle() {
        visibleList.clear()
        var percent: Float
        // i indexes attached child views, not adapter positions; each child's tag is read as its
        // adapter position, and negative tags are skipped.
        for (i in 0 until visibleCount) {
            layoutManager?.let { lm ->
                val view = lm.getChildAt(i)
                if (view != null) {
                    val position = view.tag as Int
                    if (position >= 0) {
                        val local = Rect()
                        view.getLocalVisibleRect(local) //显示的部分的视图
                        // A view 200px tall whose visible rect runs from 40 to 200 gives 160/200 =
                        // 0.8 and passes; a bottom of 0 or less counts as nothing shown.
                        percent = if (local.bottom > 0) {
                            (local.bottom - local.top) / (view.height * 1f)
                        } else {
                            0f
                        }

                        if (percent >= 0.75f) {
                            visibleList.add(position)
                        }
                    }
                }
            }
        }
        if (visibleList.size > 0) {
            // Position 0 is treated as the banner. When the topmost qualifying row is the banner,
            // only the banner is started.
            if (visibleList[0] == 0) {
                bannerPlaying = true
                miniAdapter.startPlayBanner()
            } else {
                // Leaving the banner: stop it and start the first qualifying row from index 0.
                if (bannerPlaying) {
                    bannerPlaying = false
                    miniAdapter.stopPlayBanner()
                    indexOfVisible = 0
                    position = visibleList[0]
                    playInOrder()
                } else {
                    // Play restarts only when the topmost qualifying row has changed, so a small
                    // scroll does not restart the same item.
                    if (position != visibleList[0]) {
                        indexOfVisible = 0
                        position = visibleList[0]
                        playInOrder()
                    }
                }
            }
        }
        layoutManager?.let {
            // The up-to-top button appears once the first visible position is beyond 1.
            if (it.findFirstVisibleItemPosition() > 1) {
                requireView().findViewById<ImageView>(R.id.iv_up_to_top).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_up_to_top).visibility =
                    View.INVISIBLE
            }
        }
    }

    private fun playInOrder() {
        // Guards against an empty list, and against an index left over from before visibleList was
        // rebuilt.
        if (visibleList.size == 0 || indexOfVisible >= visibleList.size) {
            return
        }
        miniAdapter.startPlay(visibleList[indexOfVisible])
    }

    /**
     * Starts as true, so the first idle scan that lands away from position 0 stops the banner and
     * starts a row.
     */
    private var bannerPlaying = true
    override fun onResume() {
        super.onResume()
        // Checked so that a hidden tab neither resumes play nor records a page start.
        if (isShown()) {
            resumePlay()
            onPageStart()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isShown()) {
            pausePlay()
            onPageEnd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
        miniAdapter.destroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A repeated value is ignored, so each page start or page end is logged once per real
        // visibility change.
        if (visibleToUser == isVisibleToUser) {
            return
        }
        visibleToUser = isVisibleToUser
        if (visibleToUser) {
            onPageStart()
        } else {
            onPageEnd()
        }
        playOrPause()
    }

    private fun resumePlay() {
        miniAdapter.resumePlay()
    }

    private fun pausePlay() {
        miniAdapter.pausePlay()
    }

    private fun playOrPause() {
        if (isShown()) {
            if (firstTime) {
                onScrollIdle()
                firstTime = false
            } else {
                // Resumes the banner when the topmost qualifying row is position 0; otherwise
                // resumes item playback.
                if (visibleList.size > 0 && visibleList[0] == 0) {
                    //Banner
                    miniAdapter.resumePlayBanner()
                } else {
                    miniAdapter.resumePlay()
                }
            }
        } else {
            // When hidden, both item playback and the banner are paused.
            miniAdapter.pausePlay()
            miniAdapter.pausePlayBanner()
        }
    }

    private fun onPageStart() {
        AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_ACTIVITY_SHOW)
    }

    private fun onPageEnd() {
        AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_ACTIVITY_SHOW)
    }

    override fun onNoData() {
        // Stops the spinner and shows the no-data text; tapping that text hides it and triggers
        // refreshAll again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).isRefreshing = false
        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
    }

    override fun onSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_mini).isRefreshing = false
        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        // The banner starts automatically after each successful load.
        miniAdapter.startPlayBanner()
    }

    override fun bindGroups(list: ArrayList<EpisodeGroupListResponse.Data.EpisodeGroupBean>) {
        requireView().findViewById<EpisodeGroupView>(R.id.view_episode_group).bind(list)
    }
}
