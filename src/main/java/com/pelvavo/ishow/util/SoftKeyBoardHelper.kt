/*
 * Detects whether the soft keyboard is open by comparing the bottom of the window's visible frame
 * with the display height on every global layout pass, and reports each change with the keyboard
 * height. The only way to create a helper is setListener. The constructor registers the layout
 * listener on the decor view and, for LifecycleOwner activities, removes it on ON_DESTROY. The
 * companion also offers stateless calls that show or hide the keyboard through InputMethodManager.
 */
package com.pelvavo.ishow.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 软键盘管理工具
 */
class SoftKeyBoardHelper private constructor(activity: Activity) {

    companion object {

        /**
         * The helper is not returned; it stays reachable through the layout listener registered on
         * the decor view, so it cannot be kept or unregistered by the caller.
         */
        fun setListener(
            activity: Activity,
            onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener
        ) {
            val softKeyBoardHelper = SoftKeyBoardHelper(activity)
            softKeyBoardHelper.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
        }

        fun closeKeyboard(mEditText: EditText, mContext: Context) {
            (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                mEditText.windowToken,
                0
            )
            // After hiding, the EditText stops being focusable and cannot take focus again until
            // the caller makes it focusable.
            mEditText.isFocusable = false
        }

        /**
         * HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
         */
        fun hideKeyboard(view: View, context: Context) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * 打开软键盘
         */
        fun showKeyboard(view: View, context: Context) {
            //设置有焦点且打开键盘
            if (view.requestFocus()) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    /**
     * Holds the last reported state so each show or hide is reported once per change, not on every
     * layout pass.
     */
    var isShow: Boolean = false

    /**
     * 屏幕高度
     */
    private var screenBottom: Int = 0

    /**
     * 窗口的decorView
     */
    private lateinit var rootView: View

    /**
     * Example: screenBottom 2340 and a visible frame ending at 1500 give keyBoardShow(840); the
     * hide callback comes once the bottom is back at 2340 or more.
     */
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        println("rect============$isShow===${rect.toShortString()}===$screenBottom")
        if (!isShow && screenBottom > rect.bottom) {
            isShow = true
            onSoftKeyBoardChangeListener?.keyBoardShow(screenBottom - rect.bottom)
        } else if (isShow && rect.bottom >= screenBottom) {
            isShow = false
            onSoftKeyBoardChangeListener?.keyBoardHide()
        }
    }

    //软键盘显示/隐藏回调
    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide()
    }

    init {
        //获取rootView
        val decorView = activity.window
        // Keeps the low four bits of softInputMode, which are compared with the two visible-state
        // constants below.
        val softInputMode = decorView.attributes.softInputMode and 0x0F
        if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            || softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        ) {
            // If the window asks for the keyboard at start, the helper assumes it is open, so the
            // first layout with the keyboard up reports nothing and a later full-height layout
            // reports hide.
            isShow = true
        }
        this.rootView = decorView.decorView

        //获取屏幕高度
        val windowManager = activity.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        // The display height is the reference bottom for every later comparison and is read only
        // once.
        screenBottom = defaultDisplay.height

        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        addLifeObServer(activity)
    }

    private fun addLifeObServer(activity: Activity) {
        // Activities that are not LifecycleOwner keep the layout listener registered for the life
        // of the decor view.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(GenericLifecycleObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    rootView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                }
            })
        }
    }
}
