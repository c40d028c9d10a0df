/*
 * Vertical swipe-to-play screen with two lists: a page-snapped RecyclerView of PlayView items and
 * an episode selection panel. The presenter loads and binds data into both adapters, which it
 * receives in onViewCreated, and calls back through the view methods to scroll, select, hide the
 * panel, show the guide or quit. When the video list settles, the snapped PlayView resumes
 * playing, the panel highlights it and presenter.index is updated. EventBus events from the
 * horizontal player keep the position and playback time in sync, and the fragment is subscribed
 * from onCreateView until onDestroyView.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.home.toptab.GoTopTabHomeEvent
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.ui.play.danmaku.input.DanmakuSentEvent
import com.pelvavo.ishow.ui.play.guide.PlayGuideFragment
import com.pelvavo.ishow.ui.play.horizontal.HorizontalLastVideoPlayEndEvent
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayEvent
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlaybackTimeEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.LeakCanaryHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 垂直播放页
 */
class EpisodePlayFragment : BaseFragment(), EpisodePlayContract.EpisodePlayView {

    companion object {

        /**
         * 使用已有的视频列表创建
         */
        fun newInstance(
            list: ArrayList<VideoBean>, index: Int, pageNo: Int, hasMore: Boolean,
            episodeIdCode: String
        ) = EpisodePlayFragment().apply {
            // The list is kept on the fragment, not put into fragment arguments, and reaches the
            // presenter only through bind in onViewCreated.
            this.list = list
            presenter.index = index
            presenter.episodeIdCode = episodeIdCode
            presenter.pageNo = pageNo
            presenter.hasMore = hasMore
        }

        /**
         * 只有单个视频时创建，进入后加载全部剧集
         */
        fun newInstance(videoBean: VideoBean, index: Int, episodeIdCode: String): EpisodePlayFragment {
            LLog.d(
                "EpisodePlayFragment",
                "newInstance()  index=$index title=${videoBean.title}"
            )
            return EpisodePlayFragment().apply {
                presenter.index = index
                presenter.episodeIdCode = episodeIdCode
                // needLoadAll makes onViewCreated call loadAll instead of bind, so list stays null
                // here; pageNo 1 with hasMore true lets paging begin from the first page.
                presenter.needLoadAll = true
                presenter.videoBean = videoBean
                presenter.pageNo = 1
                presenter.hasMore = true
            }
        }
    }

    override var presenter: EpisodePlayContract.EpisodePlayPresenter =
        EpisodePlayContract.EpisodePlayPresenter()

    private var adapter: EpisodePlayAdapter? = null

    // 滑动播放列表
    private var videoLayoutManager: LinearLayoutManager? = null
    private var panelLayoutManager: LinearLayoutManager? = null
    private var panelAdapter: EpisodePanelAdapter? = null
    private var list: ArrayList<VideoBean>? = null
    private var snapHelper: PagerSnapHelper? = null

    // 延迟隐藏选集面板
    private val hidePanelHandler = Handler()

    // 选集面板滚动偏移距离
    private var offset: Int = -1

    private fun log(msg: String) {
        LLog.d("EpisodePlayFragment", msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaching and registering here are undone in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so these calls must stay paired.
        presenter.onAttach(this)
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_episode_play, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending hide runnable calls requireView(), which would throw once the view is
        // destroyed, so it is removed first.
        hidePanelHandler.removeCallbacksAndMessages(null)
        presenter.onDetach()
        adapter?.release()
        EventBus.getDefault().unregister(this)
        LeakCanaryHelper.watch(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity!!.finish()
        }
        videoLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_episode_list).layoutManager =
            videoLayoutManager
        // PagerSnapHelper snaps one item per fling, so findSnapView later identifies the single
        // PlayView on screen.
        snapHelper = PagerSnapHelper().also {
            it.attachToRecyclerView(requireView().findViewById(R.id.rv_episode_list))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_episode_list)
            .addOnScrollListener(videoScrollListener)

        adapter = EpisodePlayAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_episode_list).adapter = adapter
        presenter.adapter = adapter

        panelLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_episode_panel).layoutManager =
            panelLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_episode_panel)
            .addOnScrollListener(panelScrollListener)

        panelAdapter = EpisodePanelAdapter()
        presenter.panelAdapter = panelAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_episode_panel).adapter = panelAdapter

        requireView().findViewById<ConstraintLayout>(R.id.cl_panel).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.cl_panel).visibility = View.INVISIBLE
        }

        // On the bind path list!! throws unless the first newInstance set it.
        if (presenter.needLoadAll) {
            presenter.loadAll()
        } else {
            presenter.bind(list!!)
            panelAdapter?.select(presenter.index)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_episode_list)
            .scrollToPosition(presenter.index)

    }

    override fun onPause() {
        super.onPause()
        adapter?.pause()
    }

    override fun onResume() {
        super.onResume()
        adapter?.resume()
    }

    override fun selectVideo(pos: Int) {
        log("selectVideo()  pos=$pos")
        // scrollToPosition only requests a layout, so the snap lookup below is posted to run after
        // that layout; run now, it would find the previously snapped view.
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_episode_list)
        rv.scrollToPosition(pos)
        // 自动播放
        rv.post {
            (snapHelper?.findSnapView(videoLayoutManager!!) as? PlayView)?.let {
                log("onScrollStateChanged()-------idle  ${it.videoBean?.title}")
                it.setNeedPause(false)
                // adapter.start() is used here, while the scroll listener calls resume(it) for the
                // snapped view.
                adapter?.start()
                it.showPlayInfo()
                it.hidePlayInfoDelayed()
            }
        }
    }

    private val videoScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Acting only on idle keeps intermediate pages passed during a fling from starting
            // playback.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (snapHelper?.findSnapView(videoLayoutManager!!) as? PlayView)?.let {
                    log("onScrollStateChanged()-------idle  ${it.videoBean?.title}")
                    it.setNeedPause(false)
                    adapter?.resume(it)
                    it.showPlayInfo()
                    it.hidePlayInfoDelayed()
                    panelAdapter?.select(it.position)

                    // presenter.index tracks the snapped page and is what onHorizontalPlayEvent
                    // compares against.
                    presenter.index = it.position
                }
            }
        }
    }

    private val panelScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any scroll of the panel cancels the pending hide, so the panel stays visible until
            // hidePanelDelay runs again or the panel is tapped.
            cancelHidePanel()
        }
    }

    /**
     * offset is computed once, with -1 meaning unset: (screen height − 70dp) / 2. For example, a
     * 1920px screen at 3x density gives (1920 − 210) / 2 = 855px from the top for the selected
     * row.
     */
    private fun getOffset(): Int {
        if (offset == -1) {
            offset =
                (DisplayUtils.getScreenHeightPx(context!!) - DisplayUtils.dp2px(
                    context!!,
                    70f
                )) / 2
        }
        return offset
    }

    override fun selectPanel(pos: Int) {
        log("selectPanel() pos=$pos  offset=${getOffset()}")
        panelLayoutManager?.scrollToPositionWithOffset(pos, getOffset())
    }

    /**
     * Each call restarts the 2000 ms timer. The timer sets GONE, while tapping cl_panel sets
     * INVISIBLE.
     */
    override fun hidePanelDelay() {
        log("hidePanelDelay() ")
        cancelHidePanel()
        hidePanelHandler.postDelayed({
            requireView().findViewById<ConstraintLayout>(R.id.cl_panel).visibility =
                View.GONE
        }, 2000)
    }

    private fun cancelHidePanel() {
        log("cancelPanelDelay() ")
        // Passing null removes every message and callback on this handler, which only ever holds
        // the hide runnable.
        hidePanelHandler.removeCallbacksAndMessages(null)
    }

    override fun quit() {
        activity?.finish()
    }

    /**
     * The scroll is smooth, so playback starts through videoScrollListener once the scroll settles
     * to idle.
     */
    override fun scrollToPosition(pos: Int) {
        requireView().findViewById<RecyclerView>(R.id.rv_episode_list).layoutManager?.let {
            it.smoothScrollToPosition(
                requireView().findViewById<RecyclerView>(R.id.rv_episode_list),
                null,
                pos
            )
        }
    }

    override fun showPlayGuide() {
        // Both activity!! and episodeIdCode!! throw if null, for example when called after the
        // fragment is detached.
        PlayGuideFragment.show(activity!!, presenter.episodeIdCode!!)
    }

    @Subscribe
    fun onShowEpisodePanel(event: ShowEpisodePanelEvent) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_panel).visibility = View.VISIBLE
    }

    @Subscribe
    fun onFollowEvent(event: FollowEvent) {
        adapter?.onFollowEvent(event)
    }

    @Subscribe
    fun onDanmakuSentEvent(event: DanmakuSentEvent) {
        adapter?.onDanmakuSentEvent(event)
    }

    @Subscribe
    fun onHorizontalPlayEvent(event: HorizontalPlayEvent) {
        // The event must be for the same episode and for a different index, so a position this
        // list already shows causes no scroll.
        if (presenter.episodeIdCode == event.episodeIdCode && presenter.index != event.index) {
            requireView().findViewById<RecyclerView>(R.id.rv_episode_list).layoutManager?.let {
                it.smoothScrollToPosition(
                    requireView().findViewById<RecyclerView>(R.id.rv_episode_list),
                    null,
                    event.index
                )
            }
        }
    }

    @Subscribe
    fun onHorizontalPlaybackTimeEvent(event: HorizontalPlaybackTimeEvent) {
        // The seek applies only when the current PlayView holds the same video; get() may return
        // null, and then nothing happens.
        if (adapter?.refCurrentPlayView?.get()?.videoBean?.videoIdCode == event.videoIdCode) {
            adapter?.refCurrentPlayView?.get()?.seek(event.playTimeMs.toFloat())
        }
    }

    @Subscribe
    fun onHorizontalLastVideoPlayEndEvent(event: HorizontalLastVideoPlayEndEvent) {
        showPlayGuide()
    }

    @Subscribe
    fun onReplayLastVideoEvent(event: ReplayLastVideoEvent) {
        // The event's episodeIdCode is not compared; whichever view is current restarts.
        adapter?.refCurrentPlayView?.get()?.startPlay()
    }

    @Subscribe
    fun onGoTopTabHomeEvent(event: GoTopTabHomeEvent) {
        activity?.finish()
    }

}
