/*
 * Shows a two-option filter, certified or not certified, where the text and the icon of each
 * option both act as its button. A click records the choice in flag, restyles both options so only
 * the chosen one is white and checked, and then tells the listener.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.widget_crew_popup.view.*

/**
 * 影人信息页-筛选弹层
 */
class CrewPopupView : ConstraintLayout {
    private val TAG = "CrewPopupView"
    // Holds the current choice, 1 for certified and 0 for not. Only clicks can change it, through
    // doClick.
    var flag = 1
        private set
    var listener : OnSelectListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        val view = inflate(context, R.layout.widget_crew_popup, this)
        view.findViewById<View>(com.xiangxin.ishow.R.id.tv_certified).setOnClickListener { doClick(1) }
        view.findViewById<View>(com.xiangxin.ishow.R.id.iv_certified).setOnClickListener { doClick(1) }
        view.findViewById<View>(com.xiangxin.ishow.R.id.tv_not_certified).setOnClickListener { doClick(0) }
        view.findViewById<View>(com.xiangxin.ishow.R.id.iv_not_certified).setOnClickListener { doClick(0) }
    }

    private fun updateStyle() {
        // Any value other than 1 gets the not-certified style.
        if (flag == 1) {
            tv_certified.setTextColor(Color.WHITE)
            iv_certified.setImageResource(R.drawable.crew_select_checked)
            tv_not_certified.setTextColor(context.resources.getColor(R.color.colorGray4))
            iv_not_certified.setImageResource(R.drawable.crew_select_not_checked)
        } else {
            tv_certified.setTextColor(context.resources.getColor(R.color.colorGray4))
            iv_certified.setImageResource(R.drawable.crew_select_not_checked)
            tv_not_certified.setTextColor(Color.WHITE)
            iv_not_certified.setImageResource(R.drawable.crew_select_checked)
        }
    }

    private fun doClick(flag: Int) {
        LLog.d(TAG, "doClick() flag="+flag)
        // The field is set before updateStyle and the callback, since both of them read it.
        this.flag = flag
        updateStyle()
        listener?.onSelect(this.flag)
    }

    interface OnSelectListener {
        /**
         * params flag 1-已认证 0-未认证
         */
        fun onSelect(flag:Int)
    }
}
