/*
 * Glide transformation that first center-crops to the target size through CenterCrop, then redraws
 * the result with rounded corners into an ARGB_8888 bitmap. The corner radius is converted from dp
 * to pixels once, at construction, and it is the only thing that tells instances apart. It feeds
 * the disk cache key, equals and hashCode, so Glide treats transforms with the same radius as
 * interchangeable.
 */
package com.pelvavo.ishow.util.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.security.MessageDigest

class GlideRoundTransform(dp: Int = 4) : CenterCrop() {

    private val radius: Float

    init {
        // Uses the system display density: for example, a density of 3.0 with the default 4 dp
        // gives a 12 px radius.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bmp = super.transform(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, bmp)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + radius).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = (javaClass.name + radius).hashCode()

        private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
            if (source == null) return null

            // Reuses a pooled bitmap of the source's size, and only allocates a new one if the
            // pool has none.
            var result: Bitmap? = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
            if (result == null) {
                result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(result!!)
            val paint = Paint()
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
            canvas.drawRoundRect(rectF, radius, radius, paint)
            return result
        }
}
