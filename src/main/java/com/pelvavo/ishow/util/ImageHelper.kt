/*
 * Loads images into ImageView instances through Glide. Most loads use the application context from
 * ShowApplication, so requests are not tied to an activity's lifecycle. Most binders return early
 * on a null view, and URL loads can add an error drawable, a listener or a rounded-corner
 * transform. bindBlur fetches a bitmap, blurs it with EasyBlur and sets it directly, using a
 * resource image when the URL is empty. The object also holds small color and bitmap helpers.
 */
package com.pelvavo.ishow.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.util.image.GlideRoundTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zhouwei.blurlibrary.EasyBlur
import java.io.ByteArrayOutputStream
import java.io.File

object ImageHelper {

    /**
     * This is a getter, so ShowApplication.application is read on each use rather than captured
     * when the object is created.
     */
    private val context: Context
        get() = ShowApplication.application

    fun bindImageLocal(imageView: ImageView?, localPath: String) {
        if (imageView == null) {
            return
        }
        val file=File(localPath)
        // A missing file leaves the view's current image untouched.
        if( file.exists() ) {
            Glide.with(context).load(file).dontAnimate().into(imageView)
        }
    }

    fun bindImage(imageView: ImageView?, url: String?) {
        // Null or empty URLs are ignored, so the view keeps whatever it showed before.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(context).load(url).dontAnimate().into(imageView)
    }

    fun bindImage(imageView: ImageView?, uri: Uri) {
        if (imageView == null) {
            return
        }
        Glide.with(context).load(uri).dontAnimate().into(imageView)
    }

    /**
     * Unlike the two-argument version, a null or empty URL is still passed to Glide, which can
     * then show defaultResDrawable through error().
     */
    fun bindImage(imageView: ImageView?, url: String?, defaultResDrawable: Int) {
        if (imageView == null) {
            return
        }
        Glide.with(context).load(url).error(defaultResDrawable).dontAnimate().into(imageView)
    }

    fun bindImageWithListener(imageView: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        if (imageView == null) {
            return
        }
        Glide.with(context).load(url).dontAnimate().listener(listener).into(imageView)
    }

    fun bindImage(imageView: ImageView?, drawableId: Int) {
        if (imageView == null) {
            return
        }
        imageView.setImageResource(drawableId)
    }

    /**
     * There is no null check on imageView here, and the corners come from GlideRoundTransform with
     * cornerRadius.
     */
    fun bindRoundedImage(imageView: ImageView, url: String?, cornerRadius: Int) {
        Glide.with(context).load(url).transform(GlideRoundTransform(cornerRadius)).into(imageView)
    }

    /**
     * Here the caller's context drives the Glide request, but blurring still uses the application
     * context.
     */
    fun bindBlur(context: Context?, view: ImageView, url: String?, defResId: Int) {

        if (context == null)
            return
        if (TextUtils.isEmpty(url)) {
            val bitmap = BitmapFactory.decodeResource(context.resources, defResId)
            val blurBitmap = blurBitmap(bitmap)
            view.setImageBitmap(blurBitmap)
            return
        }

        try {
            // The CustomTarget sets the bitmap itself instead of Glide binding the view, so a
            // failed load leaves the view unchanged. The catch only covers exceptions thrown while
            // starting the request.
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val blurBitmap = blurBitmap(resource)
                    view.setImageBitmap(blurBitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // post queues the fallback on the view's UI thread.
            view.post { view.setImageResource(defResId) }
        }

    }

    private fun blurBitmap(resource: Bitmap): Bitmap {
        // Integer division, so a 640 px wide image gives scale 20, and EasyBlur applies radius 10
        // at that scale.
        val scale = resource.width / 32

        val blurBitmap = EasyBlur.with(context)
            .bitmap(resource)
            .radius(10)
            .scale(scale)
            .policy(EasyBlur.BlurPolicy.FAST_BLUR)
            .blur()

        return blurBitmap
    }

    /**
     * Keeps RGB and scales only the alpha. For example, 0xFF336699 with 0.5 gives alpha 127 (255 ×
     * 0.5 = 127.5, truncated), which is 0x7F336699.
     */
    fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * fraction).toInt(), red, green, blue)
    }

    fun bitmap2Bytes(bm: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val byteArray = baos.toByteArray()

        try {
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return byteArray
    }

}
