package com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline

import androidx.recyclerview.widget.RecyclerView

/**
 * Ties a VideoProgressView to the video's time: scrolling the strip by hand reports the time under
 * the middle line, setCurrentTimeMs scrolls the strip to a time, and range sliders follow the strip.
 */
class VideoProgressController(val durationMs: Long) {

    private var progressView: VideoProgressView? = null
    private var seekListener: VideoProgressSeekListener? = null
    private var displayWidth = 0
    private var userScrolling = false
    private val sliders = ArrayList<RangeSliderViewContainer>()

    var currentTimeMs = 0L
        private set

    /** Width of the whole strip of thumbnails, in px. */
    private val timelineWidth: Float
        get() = progressView?.let { it.thumbnailCount * it.thumbnailWidth.toFloat() } ?: 0f

    fun setVideoProgressView(view: VideoProgressView) {
        progressView = view
        view.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && userScrolling) {
                    userScrolling = false
                    seekListener?.onVideoProgressSeekFinish(currentTimeMs)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentTimeMs = pxToDuration(view.scrolledX().toFloat()).coerceIn(0L, durationMs)
                sliders.forEach { it.updatePosition() }
                if (userScrolling) seekListener?.onVideoProgressSeek(currentTimeMs)
            }
        })
    }

    fun setVideoProgressSeekListener(listener: VideoProgressSeekListener) {
        seekListener = listener
    }

    fun setVideoProgressDisplayWidth(width: Int) {
        displayWidth = width
    }

    /**
     * Scrolls the strip to timeMs, unless the user is scrolling it.
     */
    fun setCurrentTimeMs(timeMs: Long) {
        val view = progressView ?: return
        currentTimeMs = timeMs
        if (userScrolling || durationMs <= 0) return
        val target = (timeMs * timelineWidth / durationMs).toInt()
        view.recyclerView.scrollBy(target - view.scrolledX(), 0)
    }

    fun addRangeSliderView(slider: RangeSliderViewContainer) {
        sliders.add(slider)
        progressView?.addView(slider)
        slider.updatePosition()
    }

    fun removeRangeSliderView(slider: RangeSliderViewContainer) {
        sliders.remove(slider)
        progressView?.removeView(slider)
    }

    /** The x on the progress view where time timeMs is drawn. */
    fun durationToX(timeMs: Long): Float {
        val scrolled = progressView?.scrolledX() ?: 0
        return displayWidth / 2f + durationToPx(timeMs) - scrolled
    }

    fun durationToPx(timeMs: Long): Float = if (durationMs <= 0) 0f else timeMs * timelineWidth / durationMs

    fun pxToDuration(px: Float): Long = if (timelineWidth <= 0f) 0L else (px * durationMs / timelineWidth).toLong()

    interface VideoProgressSeekListener {
        fun onVideoProgressSeek(currentTimeMs: Long)
        fun onVideoProgressSeekFinish(currentTimeMs: Long)
    }
}
