/*
 * Lays a draggable time range over a video timeline, converting between milliseconds and pixels
 * through a VideoProgressController. init() must run first: until a controller is set,
 * updatePosition() does nothing and the handles ignore touches. Each drag step turns the finger's
 * movement into milliseconds, clamps the moved end and repositions the view. Only lifting or
 * cancelling the finger reports startTimeMs and endTimeMs to the listener.
 */
package com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pelvavo.ishow.databinding.LayoutRangeSliderBinding

/**
 * A time range laid over the video timeline: a start handle, the range and an end handle. Dragging
 * a handle moves that end of the range (at most maxDurationMs long, within the video); letting go
 * reports the new range.
 */
class RangeSliderViewContainer(context: Context?) : LinearLayout(context) {

    private val binding = LayoutRangeSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private var controller: VideoProgressController? = null
    private var listener: OnDurationChangeListener? = null
    private var videoDurationMs = 0L
    private var maxDurationMs = 0L
    var startTimeMs = 0L
        private set
    var endTimeMs = 0L
        private set

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.ivStartView.setOnTouchListener(HandleTouch(true))
        binding.ivEndView.setOnTouchListener(HandleTouch(false))
    }

    /**
     * The range starts at startMs and lasts durationMs; the video is as long as the controller's.
     */
    fun init(controller: VideoProgressController?, startMs: Long, durationMs: Long, maxDurationMs: Long) {
        this.controller = controller
        this.maxDurationMs = maxDurationMs
        videoDurationMs = controller?.durationMs ?: (startMs + durationMs)
        startTimeMs = startMs
        // For example, startMs 2000 and durationMs 3000 give a range of 2000 to 5000 ms.
        endTimeMs = startMs + durationMs
        updatePosition()
    }

    fun setDurationChangeListener(listener: OnDurationChangeListener) {
        this.listener = listener
    }

    /**
     * Places the range over its times on the strip as it is scrolled now.
     */
    fun updatePosition() {
        val controller = controller ?: return
        val width = controller.durationToPx(endTimeMs - startTimeMs).toInt()
        if (binding.middleView.layoutParams.width != width) {
            binding.middleView.layoutParams = binding.middleView.layoutParams.apply { this.width = width }
        }
        // Shifting left by the start handle's width puts the handle just before the start time, so
        // the middle view begins exactly at startTimeMs.
        translationX = controller.durationToX(startTimeMs) - binding.ivStartView.width
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posting defers the placement until layout has finished, so the start handle's measured
        // width is known.
        post { updatePosition() }
    }

    private inner class HandleTouch(private val isStart: Boolean) : OnTouchListener {
        private var lastX = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val controller = controller ?: return false
            when (event.action) {
                // Raw screen x is used because the view itself moves with translationX, so a local
                // x would shift under the finger.
                MotionEvent.ACTION_DOWN -> lastX = event.rawX
                MotionEvent.ACTION_MOVE -> {
                    val deltaMs = controller.pxToDuration(event.rawX - lastX)
                    lastX = event.rawX
                    if (isStart) {
                        // For example, with endTimeMs 8000 and maxDurationMs 5000, the start stays
                        // within 3000 to 8000; it may reach the end, leaving an empty range.
                        startTimeMs = (startTimeMs + deltaMs).coerceIn(maxOf(0L, endTimeMs - maxDurationMs), endTimeMs)
                    } else {
                        // For example, with startTimeMs 3000, maxDurationMs 5000 and a 6000 ms
                        // video, the end stays within 3000 to 6000.
                        endTimeMs = (endTimeMs + deltaMs).coerceIn(startTimeMs, minOf(videoDurationMs, startTimeMs + maxDurationMs))
                    }
                    updatePosition()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onDurationChange(startTimeMs, endTimeMs)
            }
            // Returning true keeps the later MOVE and UP events of the gesture coming to this
            // handle.
            return true
        }
    }

    interface OnDurationChangeListener {
        fun onDurationChange(startTimeMs: Long, endTimeMs: Long)
    }
}
