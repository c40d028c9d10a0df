/*
 * Draws each danmaku over a translucent rounded-rectangle background. measure adds 10dp of padding
 * before the library measures the item, so the measured size leaves room around the text.
 * drawBackground then fills a rectangle as wide as the measured item, inset 5dp at top and bottom,
 * with 15dp corners. Both methods convert dp using the activity held in
 * ShowApplication.refTopActivity.
 */
package com.pelvavo.ishow.ui.play.danmaku

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

/**
 * 弹幕显示材料.
 */
class BackgroundCacheStuffer : SpannedCacheStuffer() {
    private val paint = Paint()
    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
        val context: Context = ShowApplication.refTopActivity?.get()!!
        danmaku?.padding =
            DisplayUtils.dp2px(context, 10f)  // 在背景绘制之前增加padding，在实际点击位置判断的时候注意考虑该padding
        // Padding is set before super.measure so that paintWidth and paintHeight, which
        // drawBackground reads, already include it.
        super.measure(danmaku, paint, fromWorkerThread)
    }

    override fun drawBackground(danmaku: BaseDanmaku?, canvas: Canvas?, left: Float, top: Float) {
        val context: Context = ShowApplication.refTopActivity?.get()!!
        paint.color = ColorUtil.getColor(context, R.color.transparent_light)
        //高度调整的一半
        val adjustHeight: Float = DisplayUtils.dp2pxFloat(context, 5f)
        val rectF = RectF()
        rectF.left = left
        rectF.top = top + adjustHeight
        rectF.right = left + (danmaku?.paintWidth ?: 0f)
        // The rectangle loses 2 × adjustHeight in height; at a density of 3 with paintHeight 90
        // px, that is 90 − 30 = 60 px.
        rectF.bottom = top + (danmaku?.paintHeight ?: 0f) - adjustHeight
        val radius = DisplayUtils.dp2pxFloat(context, 15f)
        canvas?.drawRoundRect(rectF, radius, radius, paint)
    }
}
