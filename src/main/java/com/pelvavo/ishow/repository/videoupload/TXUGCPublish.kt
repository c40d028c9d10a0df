/*
 * Set the listener first: each report goes to whatever listener is held when its posted callback
 * runs. publishVideo checks the video, builds a multipart form, wraps it in ProgressBody and
 * enqueues it, and OkHttp runs the request and its callbacks off the main thread. ProgressBody
 * reports bytes as they are written, and every ending funnels through complete. Both post through
 * mainHandler, so the listener runs on the main thread, and two uploads at once would share one
 * listener.
 */
package com.pelvavo.ishow.repository.videoupload

import android.content.Context
import android.os.Handler
import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import org.json.JSONObject

/**
 * Uploads a video (and its optional cover) to the app server's `tool/upload_video` with the upload
 * signature, reporting progress and the result to the listener on the main thread.
 */
class TXUGCPublish(context: Context) {

    private val mainHandler = Handler(context.mainLooper)
    private val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
    /**
     * Read when a posted callback runs, so setting null drops reports still queued.
     */
    private var listener: TXUGCPublishTypeDef.ITXVideoPublishListener? = null

    fun setListener(listener: TXUGCPublishTypeDef.ITXVideoPublishListener?) {
        this.listener = listener
    }

    /**
     * Returns 0 once the upload has started, or ERR_FILE (also reported to the listener) when the
     * video file is missing.
     */
    fun publishVideo(param: TXUGCPublishTypeDef.TXPublishParam): Int {
        val video = param.videoPath?.let { File(it) }
        // A null path, a missing file or a directory lands here; the listener hears ERR_FILE only
        // after this method has returned it.
        if (video == null || !video.isFile) {
            complete(ERR_FILE, "视频文件不存在", null)
            return ERR_FILE
        }
        // The video part is always typed video/mp4; a null signature is sent as an empty field.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("videoFile", video.name, video.asRequestBody("video/mp4".toMediaTypeOrNull()))
            .addFormDataPart("signature", param.signature ?: "")
        val cover = param.coverPath?.let { File(it) }
        if (cover != null && cover.isFile) {
            builder.addFormDataPart("coverFile", cover.name, cover.asRequestBody("image/png".toMediaTypeOrNull()))
        }
        val request = Request.Builder().url("${Constants.host}/tool/upload_video")
            .post(ProgressBody(builder.build())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                complete(ERR_NETWORK, e.toString(), null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                // retCode is then the HTTP status, e.g. 500, in the same field as the ERR_ codes
                // and the server's codes.
                if (!response.isSuccessful || body == null) {
                    complete(response.code, "上传失败", null)
                    return
                }
                try {
                    val json = JSONObject(body)
                    // No errorCode counts as ERR_NETWORK; no message gives an empty string.
                    val errorCode = json.optInt("errorCode", ERR_NETWORK)
                    // Only errorCode 0 passes data on; a missing data object then throws and the
                    // catch reports ERR_NETWORK.
                    complete(errorCode, json.optString("message"), if (errorCode == 0) json.getJSONObject("data") else null)
                } catch (e: Exception) {
                    complete(ERR_NETWORK, e.toString(), null)
                }
            }
        })
        return 0
    }

    private fun complete(retCode: Int, descMsg: String, data: JSONObject?) {
        val result = TXUGCPublishTypeDef.TXPublishResult()
        result.retCode = retCode
        result.descMsg = descMsg
        // Missing keys become empty strings via optString; without data the three stay null.
        if (data != null) {
            result.videoId = data.optString("videoId")
            result.videoURL = data.optString("videoURL")
            result.coverURL = data.optString("coverURL")
        }
        mainHandler.post { listener?.onPublishComplete(result) }
    }

    /**
     * Counts the bytes written to the connection and reports them as upload progress.
     */
    private inner class ProgressBody(private val body: RequestBody) : RequestBody() {
        override fun contentType() = body.contentType()

        override fun contentLength() = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            val counting = object : ForwardingSink(sink) {
                var written = 0L
                // -1 makes the first write report. With total 10,000,000 and 8,192-byte writes:
                // 8,192 gives 0 and reports, 16,384 still gives 0 and is skipped, 106,496 gives 1
                // and reports.
                var percent = -1L
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // Reported once per whole percent, not for every buffer written.
                    if (total > 0 && written * 100 / total == percent) return
                    // With an unknown length percent stays -1, so every write reports.
                    percent = if (total > 0) written * 100 / total else percent
                    // Copied so the posted lambda sends this count, not a later one.
                    val uploaded = written
                    mainHandler.post { listener?.onPublishProgress(uploaded, total) }
                }
            }.buffer()
            body.writeTo(counting)
            // Pushes the buffered tail through the counter; without it the last bytes are neither
            // sent nor counted.
            counting.flush()
        }
    }

    companion object {
        const val ERR_FILE = 1001
        const val ERR_NETWORK = 1002
    }
}
