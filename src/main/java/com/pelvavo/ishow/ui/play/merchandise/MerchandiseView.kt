/*
 * Shows a video's merchandise as a panel with three states: nothing on sale, one item on sale
 * shown as a card, and an expanded list. bind() loads the items, resets the state and builds the
 * list, and must run first because it creates rvLayoutManager, which checkListExpose needs.
 * updateTime() is fed playback time, finds the item whose time window covers it and moves between
 * states. updateStyle() then redraws the panel for the current status. Exposure reports go through
 * statExpose and are sent once per (item id, status) pair per bind; buy clicks are reported
 * through statClick.
 */
package com.pelvavo.ishow.ui.play.merchandise

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoStat
import com.pelvavo.ishow.repository.remote.request.stat.MERCHANDISE_STAT_TYPE_CLICK
import com.pelvavo.ishow.repository.remote.request.stat.MERCHANDISE_STAT_TYPE_EXPOSE
import com.pelvavo.ishow.repository.remote.request.stat.StatMerchandiseRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import java.lang.ref.WeakReference

/**
 * 直播视频页 商品view
 */
class MerchandiseView : ConstraintLayout {
    /**
     * Status values; the same ints are passed to OnStatusChangeListener.
     */
    companion object {
        val STATUS_PREPARED = 0 // 无正在售卖的商品
        val STATUS_ON_SALE = 1 // 有正在售卖的商品，展示服务样式
        val STATUS_LIST = 2 // 展开列表
    }

    /**
     * Change only through setStatus so the listener hears of every change.
     */
    private var status = STATUS_PREPARED
    private var list: ArrayList<VideoBean.MerchandiseBean>? = null

    /**
     * Index into list of the item currently on sale, or -1 when none is.
     */
    private var indexOnSale = -1
    private var previousTime = -1L

    private var adapter: MerchandiseAdapter? = null
    /**
     * Held weakly, so seek does nothing once the PlayView is gone or was never set.
     */
    var refPlayView: WeakReference<PlayView>? = null

    var statusChangeListener: OnStatusChangeListener? = null

    private lateinit var rvLayoutManager: LinearLayoutManager

    private var videoIdCode: String? = null

    /**
     * Keys are (merchandise id, or "" when null, status), so one item may be reported once as the
     * on-sale card and once as a list row.
     */
    private val setOfExpose = HashSet<Pair<String, Int>>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun setStatus(value: Int) {
        status = value
        statusChangeListener?.onStatusChanged(value)
    }

    private fun init() {
        inflate(context, R.layout.view_merchandise, this)
    }

    /**
     * While the list is expanded, the parent is asked not to intercept, so touch gestures reach
     * the list instead of being taken by the parent.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (status == STATUS_LIST) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    private fun log(msg: String) {
        LLog.d("MerchandiseView", msg)
    }

    /**
     * Clears past exposures and the on-sale index, then rebuilds the list and starts in
     * STATUS_PREPARED, whatever the previous state was.
     */
    fun bind(title: String, pVideoIdCode: String, pList: ArrayList<VideoBean.MerchandiseBean>) {
        log("title=$title  size=${pList.size}")
        setOfExpose.clear()
        videoIdCode = pVideoIdCode
        pList.forEach {
            log(
                "${it?.merchandiseIdCode}  start=${it?.startTime} " +
                        "duration=${it?.duration} desc=${it?.description}"
            )
        }
        previousTime = -1L
        indexOnSale = -1
        findViewById<TextView>(R.id.tv_merchandise_title).text = title
        findViewById<TextView>(R.id.tv_merchandise_count).text = "${pList.size}件"
        list = pList
        bindList()
        setStatus(STATUS_PREPARED)
        updateStyle()
        // Expand toggles to the list from either collapsed state; collapsing returns to the card
        // only if an item is on sale now.
        findViewById<ImageView>(R.id.iv_merchandise_expand).setOnClickListener {
            if (status == STATUS_PREPARED || status == STATUS_ON_SALE) {
                setStatus(STATUS_LIST)
            } else if (status == STATUS_LIST) {
                if (indexOnSale >= 0) {
                    setStatus(STATUS_ON_SALE)
                } else {
                    setStatus(STATUS_PREPARED)
                }
            }
            updateStyle()
        }
    }

    /**
     * A new layout manager and adapter are made on every bind; the adapter reads videoIdCode,
     * which bind sets before calling this.
     */
    private fun bindList() {
        list?.also {
            rvLayoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rv_merchandise_list).apply {
                layoutManager = rvLayoutManager

                this@MerchandiseView.adapter = MerchandiseAdapter(videoIdCode ?: "")
                this@MerchandiseView.adapter?.viewMerchandise = this@MerchandiseView
                this@MerchandiseView.adapter?.bind(it)
                setAdapter(this@MerchandiseView.adapter)
            }
            findViewById<RecyclerView>(R.id.rv_merchandise_list).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Rows scrolled into view are reported only while the list is expanded.
                    if (status == STATUS_LIST) {
                        checkListExpose()
                    }
                }
            })
        }
    }

    /**
     * pTime is in milliseconds while startTime and duration are compared in seconds, e.g. 65500 ms
     * becomes 65, which falls in an item starting at 60 with duration 10 (window 60..70
     * inclusive).
     */
    fun updateTime(pTime: Long) {
        if (pTime == previousTime) {
            return
        }
        val time = pTime / 1000
        list?.also { ls ->
            // 倒序查找正在售卖的商品
            indexOnSale = -1
            // Searching from the end means that, when windows overlap, the later item in the list
            // wins.
            for (i in ls.lastIndex downTo 0) {
                val item = ls[i]
                if (item != null) {
                    // A null startTime gives a start of Long.MAX_VALUE, so that item never
                    // matches; a null duration makes the window just its start second.
                    val start: Long = item.startTime ?: Long.MAX_VALUE
                    val end: Long = (item.startTime ?: 0) + (item.duration ?: 0)

                    if (time >= start && time <= end) {
                        log("indexOnSale =$i")
                        indexOnSale = i
                        break
                    }
                }
            }
            when {
                // Going on sale lets updateStyle fill the card and report its exposure.
                status == STATUS_PREPARED -> {
                    if (indexOnSale >= 0) {
                        setStatus(STATUS_ON_SALE)
                        updateStyle()
                    }
                }
                // The card is rebound on every new time, so it follows a change of item;
                // statExpose drops repeat reports for the same item.
                status == STATUS_ON_SALE -> {
                    if (indexOnSale >= 0) {
                        log("changeStatus() index=$indexOnSale  >=0 !!")
                        ls[indexOnSale]?.also {
                            bindOnSale(it)
                            statExpose(it.merchandiseIdCode)
                        }
                    } else {
                        setStatus(STATUS_PREPARED)
                        updateStyle()
                    }
                }
                // The list stays open; only the highlighted row follows the time, and -1 is passed
                // when nothing is on sale.
                status == STATUS_LIST -> {
                    adapter?.select(indexOnSale)
                }
            }
        }
    }

    /**
     * Each branch sets the top background, the expand icon, which of card and list is visible, the
     * top's right margin (107dp collapsed, 11dp expanded) and the height of bottom_view.
     */
    private fun updateStyle() {
        if (status == STATUS_PREPARED) {
            findViewById<ConstraintLayout>(R.id.cl_merchandise_top).setBackgroundResource(
                R.drawable.merchandisze_bg
            )
            findViewById<ImageView>(R.id.iv_merchandise_expand).setImageResource(
                R.drawable.merchandise_expand
            )
            findViewById<ConstraintLayout>(R.id.cl_on_sale).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_merchandise_list).visibility = View.INVISIBLE
            // 修改布局
            (findViewById<ConstraintLayout>(R.id.cl_merchandise_top)
                .layoutParams as LayoutParams).apply {
                rightMargin = DisplayUtils.dp2px(context, 107f)
            }
            (findViewById<View>(R.id.bottom_view)
                .layoutParams as LayoutParams).apply {
                height = DisplayUtils.dp2px(context, 11f)
            }

            requestLayout()
        } else if (status == STATUS_ON_SALE) {
            findViewById<ConstraintLayout>(R.id.cl_merchandise_top).setBackgroundResource(
                R.drawable.merchandisze_bg_top
            )
            findViewById<ImageView>(R.id.iv_merchandise_expand).setImageResource(
                R.drawable.merchandise_expand
            )
            findViewById<ConstraintLayout>(R.id.cl_on_sale).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_merchandise_list).visibility = View.INVISIBLE
            // 修改布局
            (findViewById<ConstraintLayout>(R.id.cl_merchandise_top)
                .layoutParams as LayoutParams).apply {
                rightMargin = DisplayUtils.dp2px(context, 107f)
            }
            (findViewById<View>(R.id.bottom_view)
                .layoutParams as LayoutParams).apply {
                // bottom_view reserves the card's current height plus 11dp below the top bar.
                height = findViewById<ConstraintLayout>(R.id.cl_on_sale).height +
                        DisplayUtils.dp2px(context, 11f)
            }

            // Reached only with indexOnSale >= 0, since STATUS_ON_SALE is set only after a
            // matching item was found.
            list?.also {
                it[indexOnSale]?.also {
                    log("updateStyle() on sale $indexOnSale")
                    bindOnSale(it)
                    statExpose(it.merchandiseIdCode)
                }
            }
        } else if (status == STATUS_LIST) {
            findViewById<ConstraintLayout>(R.id.cl_merchandise_top).setBackgroundResource(
                R.drawable.merchandisze_bg_top
            )
            findViewById<ImageView>(R.id.iv_merchandise_expand).setImageResource(
                R.drawable.merchandise_collapse
            )
            findViewById<ConstraintLayout>(R.id.cl_on_sale).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_merchandise_list).visibility = View.VISIBLE
            // 修改布局
            (findViewById<ConstraintLayout>(R.id.cl_merchandise_top)
                .layoutParams as LayoutParams).apply {
                rightMargin = DisplayUtils.dp2px(context, 11f)
            }
            (findViewById<View>(R.id.bottom_view)
                .layoutParams as LayoutParams).apply {
                // Same as above but sized to the list's current height.
                height = findViewById<ConstraintLayout>(R.id.cl_merchandise_list).height +
                        DisplayUtils.dp2px(context, 11f)
            }
            // Rows already visible on expanding are reported here, since no scroll event may
            // follow.
            checkListExpose()
        }
    }

    /**
     * The buy listener is replaced on each call, so it always acts on the item last bound.
     */
    private fun bindOnSale(bean: VideoBean.MerchandiseBean) {
        ImageHelper.bindImage(findViewById<ImageView>(R.id.iv_on_sale), bean.imageUrl)
        findViewById<TextView>(R.id.tv_on_sale).text = bean.title
        findViewById<TextView>(R.id.tv_on_sale_price).text = bean.price
        findViewById<TextView>(R.id.tv_on_sale_buy).setOnClickListener {
            MerchandiseUtil.buyTaobao(context, bean.merchandiseUrl)
            statClick(bean.merchandiseIdCode)
        }
    }

    /**
     * Converts to the Float the PlayView's seek takes.
     */
    fun seek(timeMs: Long) {
        refPlayView?.get()?.seek(timeMs.toFloat())
    }

    private fun statClick(merchandiseIdCode: String?) {
        // Null ids are sent as "" and no callback is passed, so the result is not observed here.
        RepoStat.instance.statMerchandise(
            StatMerchandiseRequest(
                merchandiseIdCode ?: "", videoIdCode
                    ?: "", MERCHANDISE_STAT_TYPE_CLICK
            ), null
        )
    }

    private fun statExpose(merchandiseIdCode: String?) {
        // The log includes a stack trace of the caller to show which path asked for the report.
        log("statExpose()  $merchandiseIdCode status=$status${Log.getStackTraceString(Throwable())}")
        val pair = Pair(merchandiseIdCode ?: "", status)
        if (setOfExpose.contains(pair)) {
            log("statExpose() already contains ")
            return
        }
        log("statExpose() report ")
        RepoStat.instance.statMerchandise(
            StatMerchandiseRequest(
                merchandiseIdCode ?: "", videoIdCode
                    ?: "", MERCHANDISE_STAT_TYPE_EXPOSE
            ), null
        )
        // Recorded once the request is issued, whatever its outcome, so it is not resent in this
        // bind.
        setOfExpose.add(pair)
    }

    private fun checkListExpose() {
        var first = rvLayoutManager.findFirstVisibleItemPosition()
        val last = rvLayoutManager.findLastVisibleItemPosition()
        // Either position is negative when no row is laid out, and then nothing is reported.
        if (first >= 0 && last >= 0) {
            list?.also {
                if (first <= last) {
                    for (i in first..last) {
                        // Adapter positions are used directly as indexes into list.
                        statExpose(it[i]?.merchandiseIdCode)
                    }
                }
            }
        }
    }

    /**
     * Called for every setStatus, including when the value is unchanged, as bind does with
     * STATUS_PREPARED.
     */
    interface OnStatusChangeListener {
        fun onStatusChanged(newStatus: Int)
    }
}
