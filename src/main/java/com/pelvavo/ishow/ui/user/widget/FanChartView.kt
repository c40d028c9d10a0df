/*
 * A custom ConstraintLayout that draws one gradient arc showing `value` as a share of `maxValue`.
 * The arc starts at 140° and can sweep up to 260°. Assigning `value` or `fanChecked` recomputes
 * state and calls invalidate, which leads to `onDraw`. `onDraw` builds a new SweepGradient from
 * the color pair chosen by `fanChecked` on each call. The arc is drawn before `super.onDraw`.
 */
package com.pelvavo.ishow.ui.user.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R

class FanChartView : ConstraintLayout {
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val startAngle = 140F
    private val maxSweepAngle = 260F
    private var sweepAngle = 0F

    var maxValue = 100000
    /**
     * The setter clamps the value to 0..maxValue and scales it onto 260°. For example, 50000 of
     * 100000 gives a 130° sweep, and -5 gives 0°. The initializer does not run the setter, so
     * sweepAngle stays 0 until `value` is assigned.
     */
    var value = maxValue
    set(value) {
        field = if(value > maxValue){
            maxValue
        }  else if (value < 0){
            0
        } else {
            value
        }
        sweepAngle = (maxSweepAngle * field) / maxValue
        invalidate()
    }

    private var startColor = Color.parseColor("#631409")
    private var endColor = Color.parseColor("#FF5C00")
    private var startColorGray = Color.parseColor("#151515")
    private var endColorGray = Color.parseColor("#373D3F")

    /**
     * Switches the drawing between the configurable color pair and the fixed grey pair. It redraws
     * right away.
     */
    var fanChecked = true
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)

    /**
     * XML can override only startColor, endColor and fanChecked. The grey pair always keeps its
     * defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FanChartView)
        startColor = a.getColor(R.styleable.FanChartView_startColor, startColor)
        endColor = a.getColor(R.styleable.FanChartView_endColor, endColor)
        fanChecked = a.getBoolean(R.styleable.FanChartView_fanChecked, true)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width * 1.0f / 2
        // Both center coordinates come from width, so the arc is centered in a width-by-width
        // square at the top of the view.
        val centerY = width * 1.0f / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width * 0.15f

        // The radius is 0.4 of the width and the stroke is 0.15, so the outer edge reaches 0.475
        // of the width and stays inside the half-width. For example, width 200 gives radius 80,
        // stroke 30 and outer edge 95.
        val radius = width * 0.4f

        // Sweep positions count clockwise from 0°. The stops at 0.1 and 0.375 fall at 36° and
        // 135°, so the start color peaks just before the arc begins at 140°. The arc then blends
        // back to the end color, which it holds past 360° up to 400°, where a full sweep ends.
        val gradient = SweepGradient(centerX, centerY, intArrayOf(
                if (fanChecked) {
                    endColor
                } else {
                    endColorGray
                },
                if (fanChecked) {
                    endColor
                } else {
                    endColorGray
                },
                if (fanChecked) {
                    startColor
                } else {
                    startColorGray
                }
                , if (fanChecked) {
                    endColor
                } else {
                    endColorGray
                }), floatArrayOf(0.0f, 0.1f, 0.375f, 1.0f))

        paint.shader = gradient
        canvas.drawArc(RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), startAngle, sweepAngle, false, paint)
        super.onDraw(canvas)

    }
}
