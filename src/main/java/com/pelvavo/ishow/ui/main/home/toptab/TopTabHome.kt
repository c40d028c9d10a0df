/*
 * Builds a horizontally scrolling row of tabs from a list of tab beans and styles whichever tab is
 * selected. initTab adds one vertical item per bean to the inflated top_tab_container, holding a
 * label and a short indicator bar below it, and keeps each item in viewList. A click or a call to
 * selectPosition writes the chosen index, its tab type and its tagIdCode into companion fields
 * that all instances share. It then restyles every item on a later message and scrolls the chosen
 * item into view. A click also posts an OnTopTabHomeEvent on the default EventBus and calls the
 * single registered listener.
 */
package com.pelvavo.ishow.ui.main.home.toptab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.response.videos.RecommendTabResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import org.greenrobot.eventbus.EventBus

class TopTabHome : HorizontalScrollView {

    lateinit var tabBeanList: ArrayList<RecommendTabResponse.TabBean> //接口获取tab数据
    private var listener:TabClickListener? = null
    /**
     * Holds one item per bean in list order. Child 0 of each item is its TextView and child 1 is
     * its indicator bar, and setStyle reads them by those positions.
     */
    private var viewList = ArrayList<LinearLayout>()



    constructor(context: Context) : super(context) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The inflated layout must contain top_tab_container, because initTab adds every item to it.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.widget_top_tab_home, this, true)
        isHorizontalScrollBarEnabled = false
    }

    fun setTabClickListener(listener: TabClickListener){
        this.listener = listener
    }

    /**
     * 初始化tab数据
     */
    fun initTab(list: ArrayList<RecommendTabResponse.TabBean>){
        // tabBeanList is lateinit, so getTabTypeByPosition, getTagIdCode and getPositionByTabType
        // throw if they are called before this assignment.
        tabBeanList = list

        list.forEachIndexed { j,bean ->
            if (j == 0){
                tagIdCode = bean.tagIdCode
            }

            val mContext = context

            val linearLayout = LinearLayout(mContext)
            val linearLayoutParams =
                LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            linearLayoutParams.gravity = Gravity.CENTER
            linearLayout.layoutParams = linearLayoutParams
            linearLayout.orientation = LinearLayout.VERTICAL

            val textView = TextView(context)
            textView.tag = bean.tabIndex
            textView.text = bean.tabName
            textView.setTextColor(Color.BLACK)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            val textPadding = DisplayUtils.dp2px(context, 6f)
            textView.setPadding(2 * textPadding, textPadding, 2 * textPadding, 0)
            textView.minWidth = DisplayUtils.dp2px(context, 40f)
            textView.minHeight = DisplayUtils.dp2px(context, 40f)
            textView.gravity = Gravity.CENTER
            val textLayoutParams =
                LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            textLayoutParams.gravity = Gravity.CENTER
            textView.layoutParams = textLayoutParams

            // The order matters: selectPosition updates the companion fields first, so the event
            // and the listener then see the new index. The bean's tabIndex is used directly as a
            // position in tabBeanList and viewList, and a null tabIndex becomes 0.
            textView.setOnClickListener { v ->
                selectPosition(bean.tabIndex?:0)
                val event = OnTopTabHomeEvent(bean.tabIndex?:0)
                EventBus.getDefault().post(event)
                listener?.apply {
                    onClick(index)
                }

            }

            // This is the indicator bar, 20dp by 3dp. It is white on the recommend tab and
            // primary_red on all other tabs, and setStyle shows it only under the selected item.
            val view = View(context)
            view.setPadding(0,0,0,textPadding)
            val viewLayoutParams =
                LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(context,20f),
                    DisplayUtils.dp2px(context,3f)
                )
            viewLayoutParams.gravity = Gravity.CENTER
            view.layoutParams = viewLayoutParams
            view.setBackgroundColor(
                ColorUtil.getColor(
                    context,
                    if (bean.tabType == TOP_TAB_TYPE_RECOMMEND) R.color.white else R.color.primary_red
                )
            )

            linearLayout.addView(textView)
            linearLayout.addView(view)

            val container = findViewById<LinearLayout>(R.id.top_tab_container)
            container.addView(linearLayout)
            viewList.add(linearLayout)
        }

        // This runs on a later main-thread message, so the container and this view normally have
        // measured widths by then. If all the tabs together are narrower than this view, the
        // container is centred. Its params can be cast to FrameLayout.LayoutParams because
        // HorizontalScrollView is a FrameLayout.
        ThreadManager.getMainHandler().post{
            log( "initTab"+ "  container width = "+findViewById<LinearLayout>(R.id.top_tab_container).width+" this.width="+width+"  " )
            if (findViewById<LinearLayout>(R.id.top_tab_container).width < width) {
                (findViewById<LinearLayout>(R.id.top_tab_container).layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
                findViewById<LinearLayout>(R.id.top_tab_container).requestLayout()
            }
        }
    }

    /**
     * Returns null for any position outside tabBeanList, including a negative one.
     */
    fun getTabTypeByPosition(position: Int): Int? {
        if (tabBeanList.indices.contains(position)){
            return tabBeanList[position].tabType
        }else{
            return null
        }
    }

    private fun getTagIdCode(position: Int):String?{
        if (tabBeanList.indices.contains(position)){
            return tabBeanList[position].tagIdCode
        }
        return null
    }

    /**
     * Returns the tabIndex of the first bean with a matching type, not its list position. It
     * returns null if no bean matches.
     */
    fun getPositionByTabType(tabType:Int): Int? {
        tabBeanList.forEach {
            if (it.tabType == tabType){
                return it.tabIndex
            }
        }
        return null
    }


    fun selectPosition(pos:Int) {
        // Reselecting the stored index reapplies its type and style too.
        index = pos

        // An out-of-range pos sets type to recommend and tagIdCode to null. index still keeps pos,
        // so setStyle then styles no item as selected.
        type = getTabTypeByPosition(pos) ?: TOP_TAB_TYPE_RECOMMEND
        tagIdCode = getTagIdCode(index)

        // Styling is posted so it runs after pending layout work; the on-screen positions that
        // setStyle reads depend on that.
        post {
            setStyle()
        }

    }

    private fun setStyle() {
        // For theater, play-script and mall tabs, the selected colour and the unselected colour
        // are both opaque black. Only text size and the indicator then mark the selected tab.
        // Other tab types use white for the selected tab and translucent white for the others.
        val selectedColor = when (type) {
            TOP_TAB_TYPE_THEATER,TOP_TAB_TYPE_PLAY_SCRIPT,TOP_TAB_TYPE_MALL -> Color.BLACK
            else -> Color.WHITE
        }
        val unselectedColor = when (type) {
            TOP_TAB_TYPE_THEATER,TOP_TAB_TYPE_PLAY_SCRIPT,TOP_TAB_TYPE_MALL -> Color.parseColor("#FF000000")
            else -> Color.parseColor("#90ffffff")
        }
        // The selected item gets 18dp text and a visible bar. All other items get 15dp text and an
        // invisible bar, which still takes up space, so the row height does not change.
        viewList.forEachIndexed { j, linearLayout ->
            val textView = linearLayout.getChildAt(0) as TextView
            val v = linearLayout.getChildAt(1)
            if (j == index) {
                textView.setTextColor(selectedColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                v.visibility = View.VISIBLE
                log("--------------" + textView.text.toString() + "--------")


                val location = IntArray(2)
                getLocationOnScreen(location)
                val viewLeft = location[0]
                val viewRight = location[0] + width
                linearLayout.getLocationOnScreen(location)
                val itemLeft = location[0]
                val itemRight = location[0] + linearLayout.width
                log( "view l:$viewLeft r:$viewRight  item l:$itemLeft r:$itemRight")
                // For example, if this view spans 0 to 1080 on screen and the item spans 1000 to
                // 1200, the item overflows on the right, so the view scrolls by 120. An item that
                // is already fully visible causes no scroll.
                if (itemLeft < viewLeft) {
                    log("scroll left!")
                    smoothScrollBy(itemLeft - viewLeft, 0)
                } else if (itemRight > viewRight) {
                    log("scroll right!")
                    smoothScrollBy(itemRight - viewRight, 0)
                }
            } else {
                textView.setTextColor(unselectedColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                v.visibility = View.INVISIBLE
            }
        }
    }


    private fun log(msg:String){
        LLog.d("TopTabHome",msg)
    }

    interface TabClickListener{
        fun onClick(tabIndex:Int)
    }

    /**
     * These fields are static, so every TopTabHome instance and any other reader share one
     * selected index, type and tagIdCode. type can be changed only from inside this class.
     */
    companion object {

        var index = 0
        var type = TOP_TAB_TYPE_RECOMMEND
            private set
        var tagIdCode: String? = ""
    }

}

/**
 * These are the tab type codes that are compared with TabBean.tabType; setStyle and the indicator
 * colour pick their colours from these codes.
 */
const val TOP_TAB_TYPE_THEATER = 1
const val TOP_TAB_TYPE_RECOMMEND = 2
const val TOP_TAB_TYPE_PLAY_SCRIPT = 3
const val TOP_TAB_TYPE_TOPIC = 4
const val TOP_TAB_TYPE_MALL = 5
