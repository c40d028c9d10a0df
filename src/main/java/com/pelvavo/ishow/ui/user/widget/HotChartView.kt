/*
 * A plain View that draws a fixed ring gauge: a thin full circle, then three concentric arcs from
 * 145° through 200°. Each arc sits just outside the one before it. One Paint is reused for every
 * shape, so each step sets its shader and stroke width before drawing. All sizes except the inner
 * radius come from dp values converted with the display density.
 */
package com.pelvavo.ishow.ui.user.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class HotChartView : View {
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startAngle = 145F
    private val sweepAngle = 200F


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun onDraw(canvas: Canvas) {

        val centerX = width * 1.0f / 2
        val centerY = width * 1.0f / 2

        // The inner circle's radius is a quarter of the width, and both center coordinates also
        // come from width.
        val radius = width * 1.0f / 4

        val strokeDp2 = dp2px(2f)

        val gradient = SweepGradient(centerX, centerY, intArrayOf(Color.parseColor("#ED0000"), Color.parseColor("#ED0000")), null)
        paint.shader = gradient
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeDp2
        canvas.drawCircle(centerX, centerY, radius, paint)


        val strokeDp18 = dp2px(18f)
        paint.strokeWidth = strokeDp18
        // Each ring's radius is the previous radius plus half of each stroke, so the strokes touch
        // without overlap. With strokes of 2dp and 18dp, this ring sits at radius + 10dp and the
        // next at radius + 20dp.
        val mRadius = radius + strokeDp2 / 2 + strokeDp18 / 2
        val gradientSecond = SweepGradient(centerX, centerY, intArrayOf(Color.parseColor("#FF5C00"), Color.parseColor("#FF5C00"), Color.parseColor("#631409"), Color.parseColor("#FF5C00")), floatArrayOf(0.0f, 0.1f, 0.375f, 1.0f))
        paint.shader = gradientSecond
        canvas.drawArc(RectF(centerX - mRadius, centerY - mRadius, centerX + mRadius, centerY + mRadius), startAngle, sweepAngle, false, paint)

        // Reuses the single-color shader from the inner circle for the thin outer arc.
        paint.shader = gradient
        paint.strokeWidth = strokeDp2


        val mRadiusLast = mRadius + (strokeDp18 / 2) + (strokeDp2 / 2)
        canvas.drawArc(RectF(centerX - mRadiusLast, centerY - mRadiusLast, centerX + mRadiusLast, centerY + mRadiusLast), startAngle, sweepAngle, false, paint)

        val strokeDp4 = strokeDp2 * 2
        paint.strokeWidth = strokeDp4


        val gradientMore = SweepGradient(centerX, centerY, intArrayOf(Color.parseColor("#630D0D"), Color.parseColor("#630D0D")), null)
        paint.shader = gradientMore

        // The 4dp arc adds 1dp plus 2dp, which puts it at radius + 23dp with its outer edge at
        // radius + 25dp.
        val mRadiusMore = mRadiusLast + strokeDp2 / 2 + strokeDp4 / 2
        canvas.drawArc(RectF(centerX - mRadiusMore, centerY - mRadiusMore, centerX + mRadiusMore, centerY + mRadiusMore), startAngle, sweepAngle, false, paint)

    }


    /**
     * Converts dp to pixels with the current display metrics.
     */
    private fun dp2px(dpValue: Float): Float{
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
    }

}
