/*
 * Shows one tag's videos for the home top tab as a vertical list that snaps one item at a time,
 * with data loaded through a presenter that is handed the adapter and started once the view
 * exists. Playback follows visibility: isShown requires the slide position, the fixed tab type and
 * the tag to all match, and lifecycle callbacks, visibility hints and EventBus events resume or
 * pause the adapter to match. When scrolling settles, the scroll listener starts the snapped item,
 * except while a pull-to-refresh is pending. onCreateView and onDestroyView pair the EventBus
 * registration and the presenter attach/detach, and comment, collect, follow and danmaku events
 * are passed on to the adapter.
 */
package com.pelvavo.ishow.ui.main.home.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.comment.CommentEvent
import com.pelvavo.ishow.ui.main.OnSlideEvent
import com.pelvavo.ishow.ui.main.home.toptab.OnTopTabHomeEvent
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.share.CollectEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.LeakCanaryHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideosFragment : BaseFragment(), VideosContract.VideosView {
    override lateinit var presenter: VideosContract.VideosPresenter

    private var TAG = "VideosFragment"
    private fun log(msg: String) = LLog.d(TAG, msg)

    private var llm: LinearLayoutManager? = null
    private var snapHelper: PagerSnapHelper? = null
    /**
     * Fixed at 2 and used twice: to build the presenter and to compare against TopTabHome.type in
     * isShown, so a fragment only counts as shown while the home tab of type 2 is selected.
     */
    private val topType: Int = 2
    /**
     * Set true by a pull-to-refresh and cleared on the next settle onto a PlayView, whether or not
     * that settle starts playback.
     */
    private var refreshing: Boolean = false
    private fun setRefreshing(value: Boolean) {
        refreshing = value
        log("set refreshing=$value")
    }
    private var adapter: VideosAdapter? = null

    /**
     * Starts at HAS_SLIDE_TO_VIDEO so the fragment can count as shown before any OnSlideEvent
     * arrives; only onSlideEvent changes it.
     */
    private var slideIndex: Int = OnSlideEvent.HAS_SLIDE_TO_VIDEO
    companion object {
        fun newInstance(tagIdCode: String): VideosFragment {
            val fragment = VideosFragment()
            // The tag is kept in the arguments too, so a fragment restored by the system builds
            // its presenter from them in onCreateView.
            fragment.arguments = bundleOf("tagIdCode" to tagIdCode)
            // topType is usable here because field initializers already ran in the constructor on
            // the line above.
            fragment.presenter = VideosContract.VideosPresenter(fragment.topType, tagIdCode)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        log("onCreateView()")
        EventBus.getDefault().register(this)
        // A fragment the system recreates through the no-argument constructor skips newInstance,
        // so the presenter is rebuilt from the arguments; this throws if the arguments or the tag
        // are missing.
        if (!::presenter.isInitialized) presenter = VideosContract.VideosPresenter(topType, requireArguments().getString("tagIdCode")!!)
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_videos, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("onViewCreated()")
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            setRefreshing(true)
            presenter.refresh()
        }


        // The refresh spinner's start and end offsets are pushed down by the status bar height,
        // e.g. offsets 0 and 64 with a 24px bar become 24 and 88; context!! throws if the fragment
        // is detached.
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(context!!)
        val offsetStart = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).progressViewStartOffset + statusBarHeight
        val offsetEnd = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).progressViewEndOffset + statusBarHeight
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setProgressViewOffset(false, offsetStart, offsetEnd)


        // recycle view
        llm = LinearLayoutManager(context)
        llm?.orientation = LinearLayoutManager.VERTICAL
        llm?.recycleChildrenOnDetach = true
        requireView().findViewById<RecyclerView>(R.id.rv_videos).layoutManager = llm
        snapHelper = PagerSnapHelper()
        // With the snap helper each fling comes to rest on a single item, which the scroll
        // listener later finds with findSnapView.
        snapHelper?.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_videos))
        adapter = VideosAdapter()
        adapter?.tabType = topType
        requireView().findViewById<RecyclerView>(R.id.rv_videos).adapter = adapter
        // Keeps up to three off-screen item views cached, so short swipes back and forth can reuse
        // them without a rebind.
        requireView().findViewById<RecyclerView>(R.id.rv_videos).setItemViewCacheSize(3)
        requireView().findViewById<RecyclerView>(R.id.rv_videos).addOnScrollListener(scrollListener)

        // The adapter is given to the presenter before start, so loaded data has somewhere to go.
        adapter?.let { presenter.setAdapter(it) }
        presenter?.start()

        initViews()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (llm != null) {
                    val view: View? = snapHelper?.findSnapView(llm)
                    if (view != null) {
                        if (view is PlayView) {
                            // Only the combination of a pending refresh and a settle at position 0
                            // is skipped; every other settle plays the snapped item.
                            if (refreshing && view.position == 0) {
                                // 刷新数据后会先回到第一页
                                // 收到刷新完成消息前不要执行播放操作
                                log("onScrollStateChanged() refreshing = true")
                            } else {
                                log("onScrollStateChanged() refreshing = false")
                                // Playback resumes on this exact view, then the adapter learns the
                                // new position, and the play info is shown and scheduled to hide.
                                view.setNeedPause(false)
                                adapter?.resume(view)
                                adapter?.scrolledToPosition(view.position)
                                view.showPlayInfo()
                                view.hidePlayInfoDelayed()
                            }
                            // Clearing here means only the first settle after a pull can be
                            // skipped; later scrolls play normally even if the refresh is still
                            // loading.
                            setRefreshing(false)
                        }
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        log("onResume()")
        // A fragment kept alive for another tag or behind the user slide resumes without starting
        // playback or page analytics.
        if (isShown()) {
            AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_MAIN)
            resumePlay()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isShown()) {
            AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_MAIN)
            pausePlay()
        }
    }

    override fun onStop() {
        super.onStop()
        presenter?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.release()

        presenter?.onDetach()
        EventBus.getDefault().unregister(this)

        LeakCanaryHelper.watch(this)
    }

    /**
     * Unlike onResume this does not consult isShown; before onViewCreated the adapter is null, so
     * these calls have no effect.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        log("setUserVisibleHint($isVisibleToUser)")
        if (isVisibleToUser) {
            resumePlay()
        } else {
            pausePlay()
        }
    }

    /**
     * Both error views retry the same way: they hide themselves and ask the presenter to reload.
     */
    private fun initViews() {
        requireView().findViewById<TextView>(R.id.txt_retry).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.layout_no_network).visibility=View.GONE
            presenter?.reloadWhileError()
        }
        requireView().findViewById<TextView>(R.id.tv_error_info).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_error_info).visibility=View.GONE
            presenter?.reloadWhileError()
        }
    }

    private fun resumePlay() {
        adapter?.resume()
    }

    private fun pausePlay() {
        adapter?.pause()
    }

    /**
     * Example: slide on video, TopTabHome.type 2 and TopTabHome.tagIdCode equal to this
     * presenter's tag gives true; a change to any of the three makes it false.
     */
    override fun isShown(): Boolean {
        return slideIndex == OnSlideEvent.HAS_SLIDE_TO_VIDEO
                && topType == TopTabHome.type
                && presenter.tagIdCode == TopTabHome.tagIdCode

    }

    /**
     * Every instance receives each tab change, so the one matching the new tab and tag resumes
     * while all the others pause and end the page analytics.
     */
    @Subscribe
    fun onTopTabEvent(event: OnTopTabHomeEvent) {
        // 切换类型
        // 或者切换tag
        if (isShown()) {
            // 显示的时候播放
            resumePlay()
            AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_MAIN)
        } else {
            // 不显示的时候，停止
            pausePlay()
            AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_MAIN)
        }
    }

    @Subscribe
    fun onSlideEvent(event: OnSlideEvent) {
        // Comparing the state before and after the update makes only real transitions act, e.g.
        // sliding to the user page while already hidden does not pause again; other slide values
        // just update slideIndex.
        val oldShown = isShown()
        slideIndex = event.slideTo
        val shown = isShown()
        when(event.slideTo) {
            OnSlideEvent.HAS_SLIDE_TO_USER -> {
                if (oldShown && !shown) {
                    pausePlay()
                }
            }
            OnSlideEvent.HAS_SLIDE_TO_VIDEO -> {
                if (!oldShown && shown) {
                    // 从资料页返回页面时会执行这里
                    // 之前已经调用了pause()，这里也要播放
                    resumePlay()
                }
            }
            else -> {
            }
        }
    }

    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
        // Only comments whose objType is "1" reach the adapter; objIdCode!! throws if such an
        // event has no id.
        if (event.objType == "1") {
            adapter?.notifyComment(event.objIdCode!!)
        }
    }

    @Subscribe
    fun onCollectEvent(event: CollectEvent) {
        adapter?.notifyCollect(event)
    }

    @Subscribe
    fun onFollowEvent(event: FollowEvent) {
        adapter?.onFollowEvent(event)
    }

    @Subscribe
    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        adapter?.onDanmakuSentEvent(event)
    }

    override fun onSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing=false
    }

    /**
     * Stops the spinner like onSuccess and also reveals the error text, which a tap hides again
     * before reloading.
     */
    override fun onError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing=false
        requireView().findViewById<TextView>(R.id.tv_error_info).visibility=View.VISIBLE
    }

    /**
     * Lets the presenter drive the same spinner that a pull-to-refresh shows.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing=show
    }


}
