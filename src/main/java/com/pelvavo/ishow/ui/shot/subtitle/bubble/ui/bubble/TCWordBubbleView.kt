/*
 * Draws one subtitle from its text, colour and style, sizes itself from the text, and moves itself
 * when dragged inside a TCLayerViewGroup. onMeasure and drawBubble both work from lines with the
 * same padding and paint, so the drawn text fits the measured box. createBitmap reuses drawBubble
 * to export the same look without the frame. A new text triggers a new layout; colour and style
 * only redraw.
 */
package com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.pelvavo.ishow.ui.shot.subtitle.common.layer.TCLayerViewGroup

/**
 * A subtitle bubble: its text in its colour on the background of its style, shown from startTime to
 * endTime (ms). On a TCLayerViewGroup a touch selects it and dragging moves it; a selected bubble
 * is framed.
 */
class TCWordBubbleView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    companion object {
        /** Styles: 0 text only, 1 on a dark box, 2 outlined in black. */
        const val STYLE_COUNT = 3
    }

    var text = ""
        set(value) { field = value; requestLayout(); invalidate() }
    var textColor = Color.WHITE
        set(value) { field = value; invalidate() }
    var bubbleStyle = 0
        set(value) { field = value; invalidate() }
    var startTime = 0L
    var endTime = 0L

    private val density = resources.displayMetrics.density
    private val padding = 8 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastX = 0f
    private var lastY = 0f

    private val lines get() = text.split('\n')

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the widest line plus padding on each side, and height is the line count times
        // fontSpacing plus padding. E.g. padding 16 px and a widest line of 200 px give 232 px;
        // two lines at 50 px give 132 px. Only the minimum sizes are taken from outside.
        val width = (lines.maxOf { textPaint.measureText(it) } + 2 * padding).toInt()
        val height = (lines.size * textPaint.fontSpacing + 2 * padding).toInt()
        setMeasuredDimension(maxOf(width, suggestedMinimumWidth), maxOf(height, suggestedMinimumHeight))
    }

    override fun onDraw(canvas: Canvas) {
        drawBubble(canvas)
        if (isSelected) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            paint.color = Color.WHITE
            // Inset by half the stroke width so the whole frame lies inside the view.
            canvas.drawRect(density / 2, density / 2, width - density / 2, height - density / 2, paint)
        }
    }

    private fun drawBubble(canvas: Canvas) {
        if (bubbleStyle == 1) {
            paint.style = Paint.Style.FILL
            paint.color = 0x99000000.toInt()
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), padding, padding, paint)
        }
        lines.forEachIndexed { i, line ->
            val baseline = padding - textPaint.ascent() + i * textPaint.fontSpacing
            if (bubbleStyle == 2) {
                // The black outline is drawn first and the fill on top, so only the outline's
                // outer edge shows.
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = 2 * density
                textPaint.color = Color.BLACK
                canvas.drawText(line, padding, baseline, textPaint)
            }
            // textPaint is shared, so its style and colour are reset on every line after style 2
            // has changed them.
            textPaint.style = Paint.Style.FILL
            textPaint.color = textColor
            canvas.drawText(line, padding, baseline, textPaint)
        }
    }

    /**
     * The bubble as it appears in the video, without the selection frame.
     */
    fun createBitmap(): Bitmap {
        // Needs a laid-out view, because Bitmap.createBitmap fails for zero width or height.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawBubble(Canvas(bitmap))
        return bitmap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside a layer, e.g. as a style sample, normal touch handling runs, so click listeners
        // still work.
        val layer = parent as? TCLayerViewGroup ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> layer.select(this)
            MotionEvent.ACTION_MOVE -> {
                // Moves by the raw finger delta, since local coordinates shift as the view moves.
                // The upper bound is floored at 0 so that coerceIn still gets a valid range when
                // the bubble is wider than the layer.
                x = (x + event.rawX - lastX).coerceIn(0f, (layer.width - width).toFloat().coerceAtLeast(0f))
                y = (y + event.rawY - lastY).coerceIn(0f, (layer.height - height).toFloat().coerceAtLeast(0f))
            }
        }
        // Recorded on every event, including ACTION_DOWN, so the first move is measured from the
        // touch-down point.
        lastX = event.rawX
        lastY = event.rawY
        return true
    }
}
