/*
 * Draws a short label as a rounded, coloured badge in place of the characters it spans within a
 * title. Sizes are given in sp and dp and converted with the application context. The badge height
 * is textSize + 2 sp. Labels of one character or fewer get a square badge; longer labels are as
 * wide as their measured bounds plus 3dp on each side. getSize reserves the badge width plus a 4dp
 * gap, and draw centres the badge on the line's text and the label inside the badge.
 */
package com.pelvavo.ishow.ui.main.home.mall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class TagSpan(private val textSize: Int, private val textColorResId: Int,
              private val cornerRadius: Int, private val bgColorResId: Int,
              private val text: String) : ReplacementSpan() {

    /**
     * Read when the span is constructed, so ShowApplication.application must be set before any
     * TagSpan is created.
     */
    private val context: Context = ShowApplication.application.applicationContext

    private val rightMarginPx = DisplayUtils.dp2pxFloat(context, 4f)

    private val bgHeightPx = DisplayUtils.sp2pxFloat(context, textSize + 2f)
    /**
     * The width is computed once per span, with a paint sized like the badge height, so all later
     * draws reuse it.
     */
    private val bgWidthPx = if(text.length <= 1) bgHeightPx else {
        val bounds = Rect()
        Paint().also {
            it.textSize = DisplayUtils.sp2pxFloat(context, textSize + 2f)
            it.getTextBounds(text, 0, text.length, bounds)
        }
        val padding = DisplayUtils.dp2pxFloat(context, 3f)
        bounds.width() + padding * 2
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Ignores the paint and fm, so the badge only claims horizontal space and leaves the line
        // height to the surrounding text.
        return (bgWidthPx + rightMarginPx).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        log("draw() x=$x top=$top y=$y bottom=$bottom")

        //背景
        val bgPaint = Paint().also {
            it.color = ColorUtil.getColor(context, bgColorResId)
            it.style = Paint.Style.FILL
            it.isAntiAlias = true
        }
        // These metrics come from the line's paint, so the badge is centred on the title text
        // around the baseline y.
        val metrics = paint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        // For ascent -30, descent 8 and a 22px badge, textHeight is 38 and bgStartY is y - 30 + 8
        // = y - 22, which places the badge in the middle of the text's height.
        val bgStartY = y + metrics.ascent + (textHeight - bgHeightPx) / 2  //画布顶部到背景顶部的距离
        log("draw()  metrics: descent=${metrics.descent} ascent=${metrics.ascent} textHeight=${textHeight} bgHeightPx=${bgHeightPx} bgStartY=${bgStartY} ")
        val rectF = RectF(
            x, bgStartY,
            x + bgWidthPx, bgStartY + bgHeightPx
        )
        val corner = DisplayUtils.dp2pxFloat(context, cornerRadius.toFloat())
        canvas.drawRoundRect(
            rectF, corner,
            corner, bgPaint
        )

        //文字
        val textPaint = TextPaint().also {
            it.color = ColorUtil.getColor(context, textColorResId)
            // The label is drawn 2sp smaller than the size used for the badge height, which leaves
            // room around it.
            it.textSize = DisplayUtils.sp2pxFloat(context, textSize.toFloat())
            it.isAntiAlias = true
            // Centre alignment makes textX the label's horizontal midpoint, not its left edge.
            it.textAlign = Paint.Align.CENTER
        }
        val textMetrics = textPaint.fontMetrics
        val textH = textMetrics.let {
            it.bottom - it.top
        }
        val textX = x + (bgWidthPx / 2)
        // Centres the label's top-to-bottom box inside the badge; subtracting the negative top
        // value turns that box's top into the baseline y that drawText expects.
        val textY = bgStartY + ((bgHeightPx - textH) / 2) - textMetrics.top
        canvas.drawText(this.text, textX, textY, textPaint)
    }

    private fun log(msg: String) = LLog.d("TagSpan", msg)
}
