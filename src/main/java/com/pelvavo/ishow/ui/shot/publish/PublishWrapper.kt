/*
 * One process-wide holder collects the cover path, signature and video path, then passes them to a
 * single TXUGCPublish uploader. Callers set the fields and the listener before calling
 * publishVideo. The values stay set between publishes.
 */
package com.pelvavo.ishow.ui.shot.publish

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.videoupload.TXUGCPublish
import com.pelvavo.ishow.repository.videoupload.TXUGCPublishTypeDef

class PublishWrapper private constructor() {

    //cover
    var coverPath: String? = null

    //signature
    var signature: String? = null

    //video
    var videoPath: String? = null

    /**
     * Created once from the application context, when the singleton is first accessed.
     */
    private val txUgcPublish = TXUGCPublish(ShowApplication.getApplication())

    /**
     * A Kotlin object is initialized on first access, so the single instance is created lazily and
     * only once.
     */
    private object Singleton {
        val INSTANCE = PublishWrapper()
    }

    companion object {
        fun getInstance(): PublishWrapper {
            return Singleton.INSTANCE
        }

        private const val TAG = "PublishWrapper"
    }

    fun setListener(listener: TXUGCPublishTypeDef.ITXVideoPublishListener) {
        txUgcPublish.setListener(listener)
    }

    fun publishVideo() {
        // A new parameter object is filled from the current field values on every call. Fields
        // that were never set are passed on as null.
        val param = TXUGCPublishTypeDef.TXPublishParam()
        param.signature = signature
        param.videoPath = videoPath
        param.coverPath = coverPath
        txUgcPublish.publishVideo(param)
    }
}
