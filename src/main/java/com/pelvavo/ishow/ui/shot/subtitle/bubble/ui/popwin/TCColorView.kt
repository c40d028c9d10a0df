/*
 * Paints eight colours as an evenly spaced horizontal gradient and maps each touch's x to the
 * colour blended at that point, reporting it to the listener.
 */
package com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.popwin

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A colour bar; touching or sliding along it picks the colour under the finger.
 */
class TCColorView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private val colors = intArrayOf(Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectColorListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Built here because the gradient spans the width; null positions space the colours
        // evenly.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), height / 2f, height / 2f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no size there is no gradient and no way to map x, so the touch is refused.
        if (width == 0) return false
        // Every action, move and up included, reports a colour; x is clamped to the bar.
        val position = (event.x / width).coerceIn(0f, 1f) * (colors.size - 1)
        // Eight colours give seven segments; half the width gives 3.5, so index 3 and a 0.5 blend
        // of green and cyan. The right edge gives 7, which is capped to 6, so the result is pure
        // black.
        val index = position.toInt().coerceAtMost(colors.size - 2)
        listener?.invoke(ArgbEvaluator().evaluate(position - index, colors[index], colors[index + 1]) as Int)
        return true
    }
}
