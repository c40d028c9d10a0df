/*
 * Shows one topic page of the home screen: a top bar sized below the status bar, a list driven by
 * TopicAdapter, and a list header that is resumed or paused by checkPlayerArea. The presenter is
 * created in newInstance or, after a restore, in onCreateView. It loads the topic once the view
 * exists, and bind colours the page and hands the topic to the adapter. The play check runs again
 * when scrolling settles, in onResume and when the visibility hint turns on. The header is paused
 * in onPause and when the hint turns off, and it is destroyed in onDestroyView.
 */
package com.pelvavo.ishow.ui.main.home.topic

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

/**
 * 首页主题列表中的一项
 */
class TopicFragment : BaseFragment(), TopicContract.TopicView {

    override lateinit var presenter: TopicContract.TopicPresenter

    companion object {
        fun newInstance(topicIdCode: String, index: Int): TopicFragment {
            val f = TopicFragment()
            f.arguments = bundleOf("topicIdCode" to topicIdCode, "index" to index)
            // Setting the presenter here lets onCreateView skip building one; a fragment restored
            // by the system lacks it and rebuilds it from the arguments.
            f.presenter = TopicContract.TopicPresenter(topicIdCode)
            return f
        }

        var soundOn = true
    }

    // Kept in the arguments, so a fragment restored by the system still has its topic and index.
    private val topicIdCode: String? get() = arguments?.getString("topicIdCode")

    /**
     * Title of the bound topic, used only to tag log lines; it stays empty until bind runs.
     */
    private var tagName = ""

    private var adapter: TopicAdapter? = null

    /**
     * Falls back to -1 when no index was passed; isFragVisible compares this value against
     * TopTabHome.index.
     */
    private val index: Int get() = arguments?.getInt("index", -1) ?: -1

    private fun log(msg: String) {
        LLog.d("TopicFragment_$tagName", msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This covers a fragment restored by the system, which builds it from the arguments; one
        // with no topic id loads with an empty one.
        if (!::presenter.isInitialized) {
            presenter = TopicContract.TopicPresenter(topicIdCode ?: "")
        }
        // Attached on every view creation and detached in onDestroyView, so each view's lifetime
        // has one attach and one detach.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置头部大小
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(context!!)
        // For example, a 63 px status bar plus 105 px returned by dp2px for 40 gives a 168 px top
        // bar.
        val barHeight = statusBarHeight + DisplayUtils.dp2px(context!!, 40f)
        requireView().findViewById<ConstraintLayout>(R.id.cl_top)
            .apply {
                layoutParams.height = barHeight
            }
        adapter = TopicAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_topic).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_topic).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_topic)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    log("onScrolled()")
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    log("onScrollStateChanged()  " + newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkPlayerArea()
                    }
                }
            })
        // Loading starts only after the adapter is set, because bind passes the result to the
        // adapter and looks views up through requireView.
        presenter.load()
    }

    /**
     * 检测播放区域是否大部分可见，大部分可见的话播放
     */
    private fun checkPlayerArea() {
        log("checkPlayerArea()")
        // Guards calls made while no view exists, such as a visibility hint arriving before
        // onCreateView, where requireView would throw.
        if (view?.findViewById<RecyclerView>(R.id.rv_topic) == null) {
            log("checkPlayerArea()  rv_topic is null!!")
            return
        }
        requireView().findViewById<RecyclerView>(R.id.rv_topic)?.run {
            layoutManager?.run {
                // Only the header at position 0 plays. Once it is scrolled out, findViewByPosition
                // returns null and playback is paused.
                if (findViewByPosition(0) == null) {
                    this@TopicFragment.adapter?.pause()
                }
                findViewByPosition(0)?.let {
                    val r = Rect()
                    it.getLocalVisibleRect(r)
                    val visibleHei = r.bottom - r.top
                    log("onScrollIdle() visibleHeight=$visibleHei  height=${it.height}")
                    // More than half of the header must show. For a 600 px header, 301 visible px
                    // resumes it and 300 pauses it. A fragment that is not visible always pauses
                    // it.
                    if (visibleHei > it.height / 2 && isFragVisible()) {
                        this@TopicFragment.adapter?.resume()
                    } else {
                        this@TopicFragment.adapter?.pause()
                    }
                }
            }
        }
    }

    private fun isFragVisible(): Boolean {
        // Needs both the visibility hint and a match between this fragment's index and
        // TopTabHome.index. An index of -1 matches only if TopTabHome.index is also -1.
        var visible = userVisibleHint && index == TopTabHome.index
        log("isFragVisible()  $visible")
        return visible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        // Destroys the header the adapter last created, because the view holding it is gone.
        adapter?.destroy()
    }

    override fun onResume() {
        super.onResume()
        log("onResume()")
        if (isFragVisible()) {
            checkPlayerArea()
        }
    }

    override fun onPause() {
        super.onPause()
        log("onPause()")
        adapter?.pause()
    }

    /**
     * Can run before the view or adapter exists; in that case checkPlayerArea returns early, and
     * the pause is skipped because adapter is null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        log("setUserVisibleHint($isVisibleToUser)")
        if (isFragVisible()) {
            checkPlayerArea()
        } else {
            adapter?.pause()
        }
    }

    override fun onLoadResult(success: Boolean) {
    }

    override fun bind(topicBean: TopicResponse.TopicBean) {
        // Set before logging so this log line and every later one carry the topic title.
        tagName = topicBean.title ?: ""
        log("bind()")
        // The whole page background takes the topic's thematicColour as converted by ColorUtil.
        requireView().findViewById<ConstraintLayout>(R.id.cl_topic_root).setBackgroundColor(
            ColorUtil.parseColorString(topicBean.thematicColour)
        )
        adapter?.bind(topicBean)
    }
}
