/*
 * Shows a horizontal row of tab items, declared in XML or inflated at runtime, and turns taps into
 * position callbacks. Each child stores its position under a tag keyed by the item layout id, and
 * onClick reads that tag and hands it to the TabSelectListener. A tap does not restyle the tabs,
 * so select must be called to recolor the names and move the bottom line.
 */
package com.pelvavo.ishow.ui.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.util.ColorUtil

class UserTab : LinearLayout, View.OnClickListener {
    /**
     * Stays null until setTabSelectListener is called, and taps before that are dropped.
     */
    private var tabSelectListener: TabSelectListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Gives each XML-declared child its index as both the plain and the keyed tag, so onClick
     * works for them as it does for added items.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            getChildAt(index).tag = index
            getChildAt(index).setTag(R.layout.widget_user_tab_item, index)
            getChildAt(index).setOnClickListener(this)
        }
    }

    fun clearTabs() {
        removeAllViews()
    }

    fun addItemView(id: String, name: String, totalNumber: String?) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.widget_user_tab_item, this, false)
        // Tabs share the available width equally
        val layoutParams = itemView.layoutParams as LayoutParams
        layoutParams.weight = 1f
        layoutParams.width = 0
        // Read before addView, so the new item's position equals the number of items already
        // present; for example, the third item gets 2.
        val childCount = childCount
        with(itemView) {
            findViewById<TextView>(R.id.tv_item_name)!!.text = "$name${totalNumber ?: ""}"
            // Only the first added item shows its bottom line at first, until select sets the
            // lines for all items.
            if (childCount == 0) {
                findViewById<View>(R.id.bottom_line)!!.visibility = View.VISIBLE
            }
            setOnClickListener(this@UserTab)
            // Here the plain tag holds the caller's id, while XML children hold their index in it.
            tag = id
            setTag(R.layout.widget_user_tab_item, childCount)
            setTag(R.id.tv_item_name, totalNumber)
            addView(this)
        }
    }

    override fun onClick(v: View) {
        // Both ways of adding children set this keyed Int tag, so the cast relies on no other path
        // adding views.
        val position = v.getTag(R.layout.widget_user_tab_item) as Int
        tabSelectListener?.onSelected(position)
    }

    /**
     * Expects every child to be a ConstraintLayout with both views, or the cast or !! throws. A
     * position outside the range leaves every tab unselected.
     */
    fun select(position: Int) {
        for (index in 0 until childCount) {
            with(getChildAt(index) as ConstraintLayout) {
                val itemName = findViewById<TextView>(R.id.tv_item_name)
                val bottomLine = findViewById<View>(R.id.bottom_line)
                if (position == index) {
                    itemName!!.setTextColor(ColorUtil.getColor(context, R.color.colorTextG4))
                    bottomLine!!.visibility = View.VISIBLE
                } else {
                    itemName!!.setTextColor(ColorUtil.getColor(context, R.color.colorTextG3))
                    bottomLine!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setTabSelectListener(listener: TabSelectListener) {
        tabSelectListener = listener
    }

    interface TabSelectListener {
        fun onSelected(position: Int)
    }
}
