/*
 * Shows a vertical, centered list of interactive-video choices with a timed default. bind()
 * inflates one item per VideoBean, highlights the first, and shrinks that item's bar to zero width
 * over countDown seconds. If the bar empties without a tap, the first choice is taken; a tap
 * instead picks that item and stops the bar. Either way, updateUIAfterSelect hides the other items
 * and enlarges the chosen title, and CountDownListener.onFinish fires one second later. Callers
 * can then read getSelectedVideoBean and send it with reportSelect.
 */
package com.pelvavo.ishow.ui.play.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.InteractVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.LLog
import org.greenrobot.eventbus.EventBus

class InteractOptionView : LinearLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Called one second after a choice is settled, whether by a tap or by the countdown ending.
     */
    var countDownListener: CountDownListener? = null
    private var list: ArrayList<VideoBean>? = null
    /**
     * Countdown length in seconds. It is null until bind. Zero or below starts no animation, so
     * only a tap completes the choice.
     */
    private var countDown: Int? = null
    /**
     * Position in list of the current choice. It is reset to 0 in bind, so the first option is the
     * default when time runs out.
     */
    private var selectedIndex: Int = 0

    private var animator: ObjectAnimator? = null
    private var wrapper:ViewWrapper?=null

    /**
     * Set before each animator cancel. Android also calls onAnimationEnd after a cancel, and this
     * flag stops that callback from taking the default choice and firing onFinish again.
     */
    private var clicked: Boolean = false

    private fun log(msg: String) {
        LLog.d("InteractOptionView_TTT", msg)
    }

    /**
     * Afterwards list is null, so hasOptions returns false, getSelectedVideoBean returns null, and
     * a pending reportSelect sends nothing.
     */
    fun onStop() {
        log("onStop()")
        clicked = true
        animator?.cancel()
        list = null
    }

    /**
     * Unlike onStop, keeps the list, so the current choice can still be read and reported.
     */
    fun stopAnimation() {
        clicked = true
        animator?.cancel()
    }


    private fun init() {
        View.inflate(context, R.layout.view_play_interact_options, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun getSelectedVideoBean(): VideoBean? {
        // Returns null when bind received null or after onStop.
        return list?.get(selectedIndex)
    }

    fun hasOptions(): Boolean {
        // Elvis binds tighter than >, so this reads (size or 0) > 0. A null or empty list gives
        // false.
        return list?.size ?: 0 > 0
    }

    fun bind(pList: ArrayList<VideoBean>?, pCountDown: Int) {
        // Drops every existing child, so options from an earlier bind do not pile up.
        removeAllViews()
        selectedIndex = 0
        clicked = false
        list = pList
        countDown = pCountDown
        list?.apply {
            forEachIndexed { idx, videoBean ->
                val view = inflate(context, R.layout.view_play_interact_options_item, null)
                // The tag stores the item's position, and the click handler reads it back as
                // selectedIndex. For example, tapping the third item sets 2.
                view.tag = idx
                val textView = view.findViewById<TextView>(R.id.tv_interact_option)
                textView.text = videoBean.title

                view.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        log("onClick select=======")
                        // Set before cancelling, so the end callback that cancel triggers skips
                        // the default path.
                        clicked = true
                        selectedIndex = view.tag as Int
                        animator?.cancel()
                        updateUIAfterSelect()

                        // Waits 1000 ms, the same span as the title enlargement in
                        // updateUIAfterSelect, before telling the listener.
                        ThreadManager.getMainHandler()
                            .postDelayed({
                                log("onFinish() after click=======")
                                countDownListener?.onFinish()
                            }, 1000)
                    }
                })

                // An item inflated with a null parent has no layout params of its own, so they are
                // set here before adding.
                view.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                addView(view)
            }
            updateUI()
            // The countdown bar runs on the first item, which updateUI has just highlighted as
            // selectedIndex 0.
            animCountDown(getChildAt(0))
        }

    }

    //上报选择的视频
    fun reportSelect() {
        // Nothing is reported for a user who is not logged in.
        if (LoginManager.getInstance().isLogined.not()) {
            return
        }
        ThreadManager.executeOnNetWorkThread(
            Runnable {
                // list and selectedIndex are read when the task runs on the network thread, not
                // when reportSelect is called. If onStop clears the list in between, no request is
                // made.
                list?.apply {
                    val videoBean = this[selectedIndex]
                    videoBean?.apply {
                        // Both ids must be present; the !! calls below rely on this check.
                        if (albumIdCode != null && videoIdCode != null) {
                            val request = InteractVideoRequest(albumIdCode!!, videoIdCode!!)
                            RepoShow.getInstance().interactVideoSelect(
                                request,
                                object : RepoShow.RequestListener<BaseResponse> {
                                    override fun onSuccess(data: BaseResponse) {
                                        // The same event is posted on success and on failure, so
                                        // subscribers hear of the choice either way. Its second
                                        // argument, albumIdCode, fills the event's episodeIdCode.
                                        EventBus.getDefault().post(
                                            InteractSelectEvent(videoIdCode!!, albumIdCode!!)
                                        )
                                    }

                                    override fun onFailure(code: Int, msg: String) {
                                        EventBus.getDefault().post(
                                            InteractSelectEvent(videoIdCode!!, albumIdCode!!)
                                        )
                                    }

                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Paints view_bg of the selected item primary_red and all others transparent. It runs once per
     * bind, while selectedIndex is 0.
     */
    private fun updateUI() {
        val childCount = this.childCount
        (0 until childCount).forEach { index ->
            val color = ColorUtil.getColor(
                context,
                if (selectedIndex == index) R.color.primary_red else R.color.transparent
            )
            val childAt = getChildAt(index)
            val layout = childAt.findViewById<RelativeLayout>(R.id.view_bg)
            layout.setBackgroundColor(color)
        }
    }

    /**
     * Hides the other items with INVISIBLE rather than GONE, so they keep their space and the
     * chosen item does not shift.
     */
    private fun updateUIAfterSelect() {
        log("updateUIAfterSelect()---------")
        val childCount = this.childCount
        (0 until childCount).forEach { index ->
            val childAt = getChildAt(index)
            if (index == selectedIndex) {
                animator?.cancel()
                childAt?.apply {
                    //隐藏背景图片
                    val imageView = this.findViewById<ImageView>(R.id.iv_bg)
                    imageView.visibility = View.INVISIBLE

                    //去掉侧边框
                    val layout = this.findViewById<RelativeLayout>(R.id.view_bg)
                    layout.visibility = View.INVISIBLE

                    //放大选中标签
                    val textView = this.findViewById<TextView>(R.id.tv_interact_option)
                    // Grows the title to 1.2 times its size over 1000 ms, the same span as the
                    // delay before onFinish.
                    textView.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(1000)
                }


            } else {
                //消失掉未选中标签
                val childAt = getChildAt(index)
                childAt.visibility = View.INVISIBLE
            }
        }
    }

    private fun animCountDown(childView: View?) {
        // Only a positive countDown starts the bar.
        countDown?.let { count ->
            if (count > 0) {
                childView?.apply {
                    val layout = this.findViewById<RelativeLayout>(R.id.view_bg)
                    layout?.apply {
                        wrapper = ViewWrapper(layout)
                        // ObjectAnimator writes trueWidth through the wrapper's setter, shrinking
                        // view_bg from its current layout width to 0. For example, countDown 5
                        // gives 5 × 1000 = 5000 ms.
                        animator =
                            ObjectAnimator.ofInt(wrapper, "trueWidth", wrapper!!.trueWidth, 0)
                                .setDuration(count.toLong() * 1000)
                        animator?.apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    log("onAnimationStart()")
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    log("onAnimationEnd()")
                                    // Reached both on a natural end and after a cancel. clicked
                                    // tells them apart, so only a run that timed out takes the
                                    // default selectedIndex 0.
                                    if (clicked.not()) {
                                        updateUIAfterSelect()
                                        ThreadManager.getMainHandler()
                                            .postDelayed({
                                                countDownListener?.onFinish()
                                            }, 1000)
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}

                            })
                            start()
                        }
                    }
                }
            }
        }

    }


    interface CountDownListener {
        fun onFinish()
    }


    /**
     * Exposes a view's layout width as a property that ObjectAnimator can read and write.
     */
    private class ViewWrapper(private var view: View? = null) {

        var trueWidth: Int
            set(value) {
                view?.let {
                    val layoutParams = it.layoutParams
                    layoutParams?.apply {
                        this.width = value
                    }
                }
                view?.requestLayout()
            }
            get() {
                // Reports 0 when there is no view or no layout params, so the animation then
                // starts and ends at 0.
                return view?.let {
                    val layoutParams = it.layoutParams
                    layoutParams?.run {
                        layoutParams.width
                    } ?: 0
                } ?: 0
            }
    }


}
