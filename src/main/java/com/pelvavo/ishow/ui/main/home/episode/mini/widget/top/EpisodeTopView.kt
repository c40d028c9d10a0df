/*
 * Shows a horizontally snapping banner carousel with page indicators, plus up to three "latest"
 * video cards filled from whichever banner entry is currently snapped. When the layout is inflated
 * from XML, a presenter is built around this view and the adapter and starts loading data. A
 * scroll listener stops playback whenever the carousel moves. Once scrolling goes idle, it reads
 * the snapped page, rebinds the cards and indicator, and may schedule playback. Playback always
 * starts through a one-second Handler post, and hasPlayDelayed records whether that post is
 * pending so that pause and resume can cancel and repost it.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.top

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.single.PlayActivity
import com.pelvavo.ishow.ui.play.widget.InteractSelectEvent
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.ui.web.WebViewActivity
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import kotlinx.android.synthetic.main.view_episode_top.view.*

class EpisodeTopView : ConstraintLayout {
    // Created in init and later passed to the presenter in onFinishInflate, so init must run
    // first; both constructors guarantee this.
    private lateinit var adapter: EpisodeTopBannerAdapter
    lateinit var presenter: EpisodeTopPresenter
    private var pagerSnapHelper: PagerSnapHelper? = null
    // Adapter position of the snapped page, taken from the view tag. It can exceed the banner list
    // size, so list and indicator lookups wrap it with a modulo.
    private var currentPosition: Int = 0
    // The no-argument Handler posts to the creating thread's Looper.
    // removeCallbacksAndMessages(null) drops every pending start at once.
    private var playHandler = Handler()
    private var interval = 1_000L
    // True only from playDelayed until its runnable runs or stopPlay() clears it. pause() cancels
    // the post but leaves this true so resume() knows to repost.
    private var hasPlayDelayed = false
    // Gates the automatic start after scrolling settles. stopPlay(false) turns it off and
    // startPlay() turns it back on.
    private var playFlag: Boolean = true
    // Backs the three cards. clear() empties this same list object in place.
    private var latestVideoList: ArrayList<VideoBean>? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun setPlayFlag(pPlayFlag: Boolean) {
        playFlag = pPlayFlag
        log("setPlayFlag=$playFlag")
    }

    // Advances one page with animation, for example from 4 to 5. When that scroll settles, the
    // idle branch updates currentPosition and, if playFlag is set, schedules the next start.
    fun onPlayEnd() {
        rv_top_banner.smoothScrollToPosition(currentPosition + 1)
    }

    private fun init() {
        // Attaching the layout to this view here is what makes rv_top_banner and ll_indicator
        // resolvable below.
        View.inflate(context, R.layout.view_episode_top, this)

        rv_top_banner.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Makes each fling settle on exactly one item, which findSnapView then reports.
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper?.attachToRecyclerView(rv_top_banner)
        adapter = EpisodeTopBannerAdapter(this)
        rv_top_banner.adapter = adapter

        rv_top_banner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both cancel any pending start and stop the adapter's
                // current playback.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    stopPlay()
                } else {
                    log("onScrollStateChanged()  idle")
                    pagerSnapHelper?.let {
                        val view: View? = it.findSnapView(rv_top_banner.layoutManager)
                        if (view != null) {
                            // The cast throws if the snapped view's tag is not an Int.
                            currentPosition = view.tag as Int
                            val size = adapter.list?.size ?: 0
                            if (size > 0) {
                                // For example, with 3 entries and position 7, modPos is 1. The
                                // second entry's videos then fill the cards and indicator 1 is
                                // highlighted.
                                val modPos = currentPosition % size
                                adapter.list?.get(modPos)?.let {
                                    it.videoList?.let { videoList ->
                                        bindLatestVideoList(videoList)
                                    }
                                }
                                selectIndicator(modPos)
                            }
                            // Playback uses the unwrapped adapter position, not modPos.
                            if (playFlag) {
                                playDelayed(currentPosition)
                            }
                        }
                    }
                }
            }
        })
    }

    // Reposts only when a start was pending at pause time, then lets the list accept touches
    // again.
    fun resume() {
        log("resume()")
        adapter.resume()
        if (hasPlayDelayed) {
            playDelayed(currentPosition)
        }
        rv_top_banner.isEnabled = true
    }

    // Besides cancelling a pending start, this disables the RecyclerView so it stays inert while
    // paused.
    fun pause() {
        log("pause()")
        adapter.pause()
        if (hasPlayDelayed) {
            playHandler.removeCallbacksAndMessages(null)
        }
        rv_top_banner.isEnabled = false
    }

    // Passing false also blocks the automatic start on the next idle scroll, until startPlay() is
    // called.
    fun stopPlay(pPlayFlag: Boolean) {
        log("stopPlay($pPlayFlag)")
        setPlayFlag(pPlayFlag)
        stopPlay()
    }

    private fun stopPlay() {
        log("stopPlay() ")
        playHandler.removeCallbacksAndMessages(null)
        hasPlayDelayed = false
        adapter.stopPlay()
    }

    // Schedules playback of the current page after the interval rather than starting it
    // immediately.
    fun startPlay() {
        log("startPlay()")
        setPlayFlag(true)
        playDelayed(currentPosition)
        rv_top_banner.isEnabled = true
    }

    private fun log(info: String) {
        LLog.d("EpisodeTopVIew", info)
    }

    // Runs only when this view is inflated from XML; that is where the presenter is created and
    // loading begins.
    override fun onFinishInflate() {
        super.onFinishInflate()
        presenter = EpisodeTopPresenter(this, adapter)
        presenter.loadData()
    }

    // Jumps without animation and records the position directly, so a later startPlay() targets
    // this page.
    fun scrollToPosition(pos: Int) {
        currentPosition = pos
        rv_top_banner.scrollToPosition(pos)
    }

    // Rebuilds the row from scratch with one indicator per entry and highlights the first.
    fun initIndicator(size: Int) {
        ll_indicator.removeAllViews()
        for (i in 0 until size) {
            LayoutInflater.from(context).inflate(
                R.layout.banner_indicator_item,
                ll_indicator,
                false
            ).run {
                // The qualified this is needed because the plain this inside run is the inflated
                // indicator view.
                this@EpisodeTopView.ll_indicator.addView(this)
            }
        }
        selectIndicator(0)
    }

    private fun selectIndicator(index: Int) {
        // Without this guard, the modulo below would divide by zero.
        if (ll_indicator.childCount == 0) return
        // For example, with 3 indicators, index 4 selects indicator 1.
        val curIndex = index % ll_indicator.childCount
        for (i in 0 until ll_indicator.childCount) {
            (ll_indicator.getChildAt(i).findViewById<View>(R.id.indicator_item)).run {
                if (i == curIndex) {
                    this.setBackgroundResource(R.drawable.banner_indicator_selected)
                } else {
                    this.setBackgroundResource(R.drawable.banner_indicator_unselected)
                }
            }
        }
    }

    // Removing earlier posts first keeps at most one start pending. The runnable captures pos and
    // clears the flag before starting playback.
    private fun playDelayed(pos: Int) {
        playHandler.removeCallbacksAndMessages(null)
        hasPlayDelayed = true
        playHandler.postDelayed({
            hasPlayDelayed = false
            adapter.startPlay(pos)
        }, interval)
    }

    // Empties the list rather than nulling it, so the latest block stays visible with all three
    // cards cleared.
    fun clear() {
        this.latestVideoList?.clear()
        internalBindLatestVideoList()
        adapter.clear()
    }

    // A null list hides the whole latest block; an empty one keeps it and clears the cards.
    fun bindLatestVideoList(pList: ArrayList<VideoBean>?) {
        this.latestVideoList = pList
        internalBindLatestVideoList()
    }

    // Slot n is filled when the list has more than n entries and cleared otherwise. For example,
    // with 2 entries, cards 1 and 2 are bound and card 3 is hidden. A null entry skips its slot,
    // which then keeps whatever it showed before.
    private fun internalBindLatestVideoList() {
        val pList: ArrayList<VideoBean>? = this.latestVideoList
        pList?.also {
            val latestView = findViewById<ConstraintLayout>(R.id.cl_latest)
            latestView.visibility = View.VISIBLE
            if (it.size > 0) {
                pList[0]?.run {
                    bindLatestVideoItem(
                        this, findViewById(R.id.cv_top_1), findViewById<ImageView>(R.id.iv_top_1),
                        findViewById<TextView>(R.id.tv_title_1), findViewById<TextView>(R.id.tv_num_1),
                        findViewById<TextView>(R.id.tv_hot_num_1), findViewById<RelativeLayout>(R.id.rl_mask_1),
                        findViewById<ImageView>(R.id.iv_tag_1)
                    )
                }
            } else {
                clearLatestVideoItem(
                    findViewById(R.id.cv_top_1), findViewById<ImageView>(R.id.iv_top_1),
                    findViewById<TextView>(R.id.tv_title_1), findViewById<TextView>(R.id.tv_num_1),
                    findViewById<ImageView>(R.id.iv_tag_1)
                )
            }
            if (it.size > 1) {
                pList[1]?.run {
                    bindLatestVideoItem(
                        this, findViewById(R.id.cv_top_2), findViewById<ImageView>(R.id.iv_top_2),
                        findViewById<TextView>(R.id.tv_title_2), findViewById<TextView>(R.id.tv_num_2),
                        findViewById<TextView>(R.id.tv_hot_num_2), findViewById<RelativeLayout>(R.id.rl_mask_2),
                        findViewById<ImageView>(R.id.iv_tag_2)
                    )
                }
            } else {
                clearLatestVideoItem(
                    findViewById(R.id.cv_top_2), findViewById<ImageView>(R.id.iv_top_2),
                    findViewById<TextView>(R.id.tv_title_2), findViewById<TextView>(R.id.tv_num_2),
                    findViewById<ImageView>(R.id.iv_tag_2)
                )
            }
            if (it.size > 2) {
                pList[2]?.run {
                    bindLatestVideoItem(
                        this, findViewById(R.id.cv_top_3), findViewById<ImageView>(R.id.iv_top_3),
                        findViewById<TextView>(R.id.tv_title_3), findViewById<TextView>(R.id.tv_num_3),
                        findViewById<TextView>(R.id.tv_hot_num_3), findViewById<RelativeLayout>(R.id.rl_mask_3),
                        findViewById<ImageView>(R.id.iv_tag_3)
                    )
                }
            } else {
                clearLatestVideoItem(
                    findViewById(R.id.cv_top_3), findViewById<ImageView>(R.id.iv_top_3),
                    findViewById<TextView>(R.id.tv_title_3), findViewById<TextView>(R.id.tv_num_3),
                    findViewById<ImageView>(R.id.iv_tag_3)
                )
            }
        } ?: run {
            // No list: hide the latest block
            findViewById<ConstraintLayout>(R.id.cl_latest).visibility = View.INVISIBLE
        }
    }

    // Null isInteractionLocked or isVip counts as false, so the mask and VIP tag stay hidden. The
    // click listener captures this bean.
    private fun bindLatestVideoItem(
        bean: VideoBean, itemView: View,
        ivCover: ImageView, tvTitle: TextView,
        tvNum: TextView, tvHotNum: TextView, maskView: View, tagView: View
    ) {
        itemView.visibility = View.VISIBLE
        ImageHelper.bindImage(ivCover, bean.videoFrontCover)
        tvTitle.text = bean.title
        tvNum.text = "第${bean.listOrder}集"
        tvHotNum.text = "  ${bean.hotNum}"
        itemView.setOnClickListener {
            goLatestVideo(bean)
        }
        maskView.visibility = if (bean.isInteractionLocked == true) View.VISIBLE else View.INVISIBLE
        tagView.visibility = if (bean.isVip == true) View.VISIBLE else View.INVISIBLE
    }

    // Interactive videos that are locked open the detail web page for logged-in users and the
    // login screen otherwise. Unlocked interactive videos open the player directly. All other
    // videos go to episode playback, with an empty album id when none is set.
    private fun goLatestVideo(bean: VideoBean) {
        if (bean.isInteractive == true) {
            if (bean.isInteractionLocked == true) {
                if (LoginManager.instance.isLogined()) {
                    WebViewActivity.show(context, bean.albumInteractionDetailUrl ?: "")
                } else {
                    Router.goLogin()
                }
            } else {
                PlayActivity.show(context, bean)
            }
        } else {
            Router.goEpisodePlay(context, bean, bean.albumIdCode ?: "")
        }
    }

    // Dropping the click listener keeps a hidden card from navigating. The hot count and mask are
    // left as they were.
    private fun clearLatestVideoItem(
        cvCard: CardView, ivVideo: ImageView,
        tvTitle: TextView, tvNum: TextView, ivTag: ImageView
    ) {
        cvCard.visibility = View.INVISIBLE
        cvCard.setOnClickListener(null)
        ivTag.visibility = View.INVISIBLE
        ivVideo.setImageDrawable(null)
        tvTitle.text = ""
        tvNum.text = ""
    }

    fun onLoadSuccess(info: String) {
        log("onLoadSuccess  info=$info")
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        visibility = View.VISIBLE
    }

    fun onLoadFailed() {
        log("onLoadFailed")
        // A one-pixel height collapses the block while keeping it in the layout.
        layoutParams.height = 1
        visibility = View.INVISIBLE
    }

    // Unlocks only the first video whose video id and album id both match, and rebinds the cards
    // so its mask disappears. The adapter receives the event whether or not a card matched.
    fun onInteractSelect(event: InteractSelectEvent) {
        latestVideoList?.let { list ->
            for (it in list) {
                if (it?.videoIdCode == event.videoIdCode && it?.albumIdCode == event.episodeIdCode) {
                    it.isInteractionLocked = false
                    internalBindLatestVideoList()
                    break
                }
            }
        }
        adapter.onInteractSelect(event)
    }

    fun onLikeEvent(event: LikeEvent) {
        // Only object type "1" is handled. Like state and count are updated in the cache without
        // rebinding, since the cards do not display them.
        if (event.objType == "1") {
            latestVideoList?.forEach {
                if (it != null && it.videoIdCode == event.objIdCode) {
                    it.hasLiked = event.isLike
                    it.likeNum = if (event.isLike) it.likeNum + 1 else it.likeNum - 1
                }
            }
        }
    }

}
