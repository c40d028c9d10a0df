/*
 * Finishes the follow-button animation: when it ends, the icon switches to the followed image, the
 * add badge is hidden, and after a second the whole follow container is hidden. The start, repeat
 * and cancel callbacks do nothing.
 */
package com.pelvavo.ishow.ui.play

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelvavo.ishow.R

class FollowAnimateListener(
    private val playView: PlayView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        playView.findViewById<ImageView>(R.id.iv_follow).setImageResource(R.drawable.btn_followed)
        playView.findViewById<ImageView>(R.id.iv_follow_add).visibility = View.GONE
        // The view is looked up again when the delayed task runs, 1000 ms after the animation
        // ends.
        playView.findViewById<RelativeLayout>(R.id.rl_follow).postDelayed({
            playView.findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.GONE
        }, 1000)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
