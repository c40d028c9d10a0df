/*
 * Hosts a vertical, page-snapping list of videos and passes its lifecycle, scroll and EventBus
 * signals to a PlayListAdapter and a PlayListPresenter. newInstance packs either a PlayListInfo or
 * a user and video id pair into the arguments. onViewCreated wires the views, then builds the
 * presenter, copies those arguments into it and starts it. The presenter answers through showItem,
 * onSuccess, onError, onDeleteAll and quit, while onResume, onPause and scroll-idle resume or
 * pause playback. The EventBus registration in onCreateView is paired with the unregistration in
 * onDestroyView.
 */
package com.pelvavo.ishow.ui.play.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.comment.CommentEvent
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.share.CollectEvent
import com.pelvavo.ishow.ui.user.works.AddOrDeleteVideoEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.NetworkUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlayListFragment : BaseFragment(), PlayListContract.PlayListView {

    /**
     * Created in onViewCreated; the scroll listener and showItem dereference it with !!, so they
     * depend on onViewCreated having run first.
     */
    private var llm: LinearLayoutManager? = null
    /**
     * Makes each fling settle on exactly one item, and findSnapView on it picks the item treated
     * as current for playback.
     */
    private var snapHelper: PagerSnapHelper? = null
    private lateinit var adapter: PlayListAdapter
    override lateinit var presenter: PlayListContract.PlayListPresenter

    companion object {
        /**
         * Stores the whole list description under one key; onViewCreated reads it back, and the id
         * codes then stay null.
         */
        fun newInstance(info: PlayListInfo) = PlayListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("playListInfo", info)
            }
        }

        /**
         * Both ids are strings, so onViewCreated can read them with getString, and playListInfo
         * then stays null.
         */
        fun newInstance(userIdCode: String, videoIdCode: String) = PlayListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("userIdCode", userIdCode)
                putSerializable("videoIdCode", videoIdCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log("onCreateView()")
        val view = inflater.inflate(R.layout.frag_play_list, container, false)
        EventBus.getDefault().register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("onViewCreated()")

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            presenter.refresh()
        }
        // Moves both ends of the refresh spinner's travel down by the status bar height, so with a
        // 63px bar an end offset of 100 becomes 163 and the spinner is not drawn under the bar.
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(requireContext())
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setProgressViewOffset(
            false,
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).progressViewStartOffset + statusBarHeight,
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).progressViewEndOffset + statusBarHeight
        )
        // While the layout stays disabled, pulling cannot trigger the refresh listener above, but
        // onSuccess and onError still clear the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isEnabled = false

        llm = LinearLayoutManager(context)
        llm?.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_videos).layoutManager = llm

        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(requireView().findViewById(R.id.rv_videos))

        adapter = PlayListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_videos).adapter = adapter

        // With a cache size of 0, items scrolled off screen are not kept as ready views and must
        // be rebound when they return.
        requireView().findViewById<RecyclerView>(R.id.rv_videos).setItemViewCacheSize(0)

        requireView().findViewById<RecyclerView>(R.id.rv_videos).addOnScrollListener(scrollListener)

        initClick()

        // The view and every argument field are handed to the presenter before start(), so they
        // are already set when it starts.
        presenter = PlayListContract.PlayListPresenter()
        presenter.onAttach(this)
        presenter.playListInfo = arguments?.getSerializable("playListInfo") as? PlayListInfo
        presenter.userIdCode = arguments?.getString("userIdCode")
        presenter.videoIdCode = arguments?.getString("videoIdCode")
        presenter.setAdapter(adapter)
        presenter.start()
    }

    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
        // Hides the no-network panel that onError shows, then asks the presenter to retry.
        requireView().findViewById<TextView>(R.id.txt_retry).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.layout_no_network).visibility = View.GONE
            presenter.reloadWhileError()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        // Only when scrolling stops does the snapped item become current: its pause flag is
        // cleared, the adapter resumes it, and its info overlay is shown and then hidden after a
        // delay. A null snap view, as with an empty list, does nothing.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val view = snapHelper!!.findSnapView(llm!!)
                if (view != null) {
                    (view as PlayView).needPause = false
                    adapter.resume(view)
                    view.showPlayInfo()
                    view.hidePlayInfoDelayed()
                }
            }
        }
    }

    private fun resumePlay() {
        adapter.resume()
    }

    private fun pausePlay() {
        adapter.pause()
    }


    /**
     * Playback follows the fragment's visibility: it resumes here and pauses in onPause, beside
     * the page-start and page-end analytics calls.
     */
    override fun onResume() {
        log("onResume()")
        super.onResume()
        AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_MAIN);
        resumePlay()
    }

    override fun onPause() {
        log("onPause()")
        super.onPause()
        AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_MAIN);
        pausePlay()
    }

    /**
     * Detaches the presenter and releases the adapter, then unregisters from EventBus so the bus
     * stops delivering events to a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        adapter.release()
        EventBus.getDefault().unregister(this)
        LeakCanaryHelper.watch(this)
    }

    @Subscribe
    fun onVideoDeleted(event: AddOrDeleteVideoEvent) {
        // Null or empty id codes are ignored; any other id is passed to the presenter for removal.
        if (!TextUtils.isEmpty(event.videoIdCode)) {
            presenter.deleteVideo(event.videoIdCode!!)
        }
    }

    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
        // Only comment events whose objType is "1" update the adapter; all other comment events
        // are dropped.
        if (event.objType == "1") {
            adapter.notifyComment(event.objIdCode!!)
        }
    }

    @Subscribe
    fun onCollectEvent(event: CollectEvent) {
        adapter.notifyCollect(event)
    }

    @Subscribe
    fun onFollowEvent(event: FollowEvent) {
        adapter.onFollowEvent(event)
    }

    @Subscribe
    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        adapter.onDanmakuSentEvent(event)
    }

    /**
     * Records the starting position in the adapter and jumps to it. If the item is not laid out
     * yet, findSnapView returns null and no playback starts here.
     */
    override fun showItem(position: Int) {
        log("showItem() $position")
        adapter.setInitPosition(position)
        llm!!.scrollToPosition(position)
        val view = snapHelper!!.findSnapView(llm!!)
        if (view != null) {
            adapter.startPlay(view as PlayView)
        }
    }

    override fun onSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
    }

    /**
     * Clears the spinner, and shows the no-network panel only when the device has no network;
     * other errors leave the screen as it is.
     */
    override fun onError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
        if (NetworkUtil.isNetworkAvailable(requireContext())
                .not()
        ) {
            // 没有网络
            requireView().findViewById<ConstraintLayout>(R.id.layout_no_network).visibility = View.VISIBLE
        }
    }

    /**
     * requireActivity throws if the fragment is detached, whereas quit uses activity?, which then
     * does nothing.
     */
    override fun onDeleteAll() {
        requireActivity().finish()
    }

    override fun quit() {
        activity?.finish()
    }

    /**
     * Every lifecycle and showItem trace goes out under this single tag.
     */
    private fun log(msg: String) {
        LLog.d("PlayList_www_frag", msg)
    }
}
