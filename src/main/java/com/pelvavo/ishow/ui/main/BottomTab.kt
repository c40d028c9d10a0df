/*
 * Draws the bottom tab bar and turns taps into a shared selection. Each child of the tabs layout
 * is tagged with its position, and a tap runs onTabSelected. That method may record analytics,
 * posts a sticky BottomTabEvent, updates the companion's bottomTabIndex and restyles every tab.
 * The selected index lives in the companion object, so every instance shares it. setStyle needs
 * that index set first, because the background choice reads it.
 */
package com.pelvavo.ishow.ui.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.Router
import org.greenrobot.eventbus.EventBus

class BottomTab : ConstraintLayout {

    /**
     * Pair of drawable ids for one tab: the unselected icon and the selected icon.
     */
    inner class TabImage(var resNormal: Int, var resSelected: Int)

    /**
     * Keyed by the TAB_ constants, and setStyle looks entries up by child position, so every child
     * position needs an entry here.
     */
    private var arrayMap: ArrayMap<Int, TabImage>? = null

    private var tabsLayout: ConstraintLayout? = null
    private var ivInfoNotify: View? = null

    private var topTabIndex = 1

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private val page: String get() = AnalyticsUtil.PAGE_FOOTER
    /**
     * Casts the context, so clickAnalytics requires this view to sit inside an Activity.
     */
    private val stage: String get() = AnalyticsUtil.getCurStage(context as Activity)

    private fun intImages() {
        arrayMap = ArrayMap<Int, TabImage>(4)
        arrayMap!!.put(TAB_HOME, TabImage(R.drawable.tab_home, R.drawable.tab_home_selected))
        arrayMap!!.put(TAB_ANNOUNCE, TabImage(R.drawable.tab_announce, R.drawable.tab_announce_selected))
        arrayMap!!.put(TAB_FEEDS, TabImage(R.drawable.tab_feeds, R.drawable.tab_feeds_selected))
        arrayMap!!.put(TAB_ARTIST, TabImage(R.drawable.tab_artist, R.drawable.tab_artist_selected))
        arrayMap!!.put(TAB_MY, TabImage(R.drawable.tab_my, R.drawable.tab_my_selected))
    }

    private fun init() {
        intImages()
        // Inflates the widget layout with this view as parent, so the lookups below find its
        // children.
        View.inflate(context, R.layout.widget_bottom_tab, this)
        tabsLayout = findViewById(R.id.tabs_layout) as ConstraintLayout
        ivInfoNotify = findViewById(R.id.iv_info_notify)

        val count = tabsLayout!!.childCount
        for (i in 0 until count) {
            val view = tabsLayout!!.getChildAt(i)
            // The tag is the child's position, so the layout's child order must match the TAB_
            // constants; for example, the fifth child acts as TAB_MY.
            view.tag = i
            view.setOnClickListener { v ->
                val tag = v.tag as Int
                onTabSelected(tag)
            }
        }

        // The index is set before setStyle because setBgStyle reads it; startup sends no event and
        // no analytics.
        bottomTabIndex = TAB_HOME
        setStyle(TAB_HOME)
    }

    fun select(index: Int) {
        onTabSelected(index)
    }

    fun showNotify(hasNotify: Boolean) {
        Log.d(TAG, "showNotify()")
        // Posted to the view's queue, so the change runs on the UI thread even when this is called
        // from another thread.
        ivInfoNotify!!.post { ivInfoNotify!!.visibility = if (hasNotify) View.VISIBLE else View.GONE }
    }

    private fun onTabSelected(index: Int) {

        when (index) {
            TAB_HOME -> clickAnalytics("main")
            TAB_MY -> {
                // A logged-out user is sent to login, and the return skips the event and the
                // restyle, so the previous tab stays selected.
                if (!LoginManager.getInstance().isLogined) {
                    Router.goLogin()
                    return
                }
                showNotify(false)
                clickAnalytics("personal")
            }
        }

        val event = BottomTabEvent()
        event.index = index
        // Sticky, so a subscriber that registers later still receives the last selected index.
        EventBus.getDefault().postSticky(event)

        bottomTabIndex = index
        setStyle(index)
    }


    private fun clickAnalytics(buttonId: String) {
        val map = ArrayMap<String, String>(1)
        map.put("curStage", stage)
        AnalyticsUtil.onEvent(page, buttonId, map)
    }

    fun setTopTabIndex(topTabIndex: Int) {
        this.topTabIndex = topTabIndex
        setBgStyle()
    }

    private fun setBgStyle() {
        // Home gets a transparent background; any other tab gets the fixed dark color.
        if (bottomTabIndex == TAB_HOME) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setBackgroundColor(Color.parseColor("#201F25"))
        }
    }

    private fun setStyle(index: Int) {

        setBgStyle()
        val count = tabsLayout!!.childCount
        for (i in 0 until count) {
            // Each tab child must be a ViewGroup with its icon at position 0 and its label at
            // position 1.
            val viewGroup = tabsLayout!!.getChildAt(i) as ViewGroup
            val imageView = viewGroup.getChildAt(0) as ImageView
            val textView = viewGroup.getChildAt(1) as TextView

            // Example: index 2 gives child 2 tab_feeds_selected and white text, and every other
            // child its normal icon and gray text.
            if (index == i) {
                val tabImage = arrayMap!!.get(i)!!
                imageView.setImageResource(tabImage.resSelected)
                textView.setTextColor(Color.WHITE)

            } else {
                val tabImage = arrayMap!!.get(i)!!
                imageView.setImageResource(tabImage.resNormal)
                textView.setTextColor(ColorUtil.getColor(context, R.color.bottom_text_gray))
            }
        }
    }

    companion object {
        private val TAG = "BottomTab"

        const val TAB_HOME = 0
        const val TAB_ANNOUNCE = 1
        const val TAB_FEEDS = 2
        const val TAB_ARTIST = 3
        const val TAB_MY = 4

        //当前选中的底部标签索引
        var bottomTabIndex = 0
            private set
    }
}
