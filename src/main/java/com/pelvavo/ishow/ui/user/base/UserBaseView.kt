/*
 * Serves as the base for user-space list views. It inflates a layout holding a pull-to-refresh
 * container and an empty-state view, maps a list type to a service path, and sends manual refresh,
 * pull-down, empty-view taps and load-more into the subclass's load. Subclasses implement
 * load(refresh) and keep pageNo and hasMore up to date; init() must run before pull-to-refresh or
 * tapping the empty view does anything.
 */
package com.pelvavo.ishow.ui.user.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.util.ToastHelper

abstract class UserBaseView : RelativeLayout {
    interface OnDataGotListener {
        fun onGot(total: Int)
    }

    var pageNo = 1
        protected set
    var pathInService: String? = null
        protected set
    protected var hasMore = false
    protected var type: Int? = null
    var userIdCode: String? = null

    protected var onDataGotListener: OnDataGotListener? = null

    constructor(context: Context?) : super(context) {
        View.inflate(context, layout, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, layout, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    protected val layout: Int
        get() = R.layout.view_user_base

    /**
     * Only TYPE_WORK, TYPE_COLLECT_VIDEO and TYPE_LIKE set a path; any other value, such as
     * TYPE_COLLECT_MUSIC, stores the type but leaves pathInService as it was.
     */
    fun setType(type: Int) {
        this.type = type
        when (type) {
            TYPE_WORK -> pathInService = "user_space/get_user_video_list"
            TYPE_COLLECT_VIDEO -> pathInService = "user_space/get_user_collect_video_list"
            TYPE_LIKE -> pathInService = "user_space/get_user_like_video_list"
        }
    }

    fun refresh() {
        findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = true
        load(true)
    }

    /**
     * Does nothing while hasMore is false, so repeated scroll triggers on the last page send no
     * request; the subclass is responsible for setting hasMore.
     */
    fun loadMore() {
        if (hasMore) {
            load(false)
        }
    }

    open fun init() {
        findViewById<SwipeRefreshLayout>(R.id.layout_refresh)?.setOnRefreshListener {
            load(true)
        }

        // Tapping the empty-state view hides it and shows the refresh spinner before starting a
        // refreshing load.
        findViewById<TextView>(R.id.view_no_video)?.setOnClickListener {
            findViewById<TextView>(R.id.view_no_video)?.visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.layout_refresh)?.isRefreshing = true
            load(true)
        }
    }

    protected fun toast(msg: String) {
        ToastHelper.toast(msg)
    }

    protected abstract fun load(refresh: Boolean)

    companion object {
        const val TYPE_WORK = 4
        const val TYPE_COLLECT_VIDEO = 3
        const val TYPE_COLLECT_MUSIC = 1
        const val TYPE_COLLECT_NEWS = 2
        const val TYPE_LIKE = 5
    }

}
