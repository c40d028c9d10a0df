/*
 * A lazily built singleton that POSTs JSON bodies through one OkHttp client with header and
 * encryption interceptors, and reports each result through a two-method listener. Each call made
 * by post is kept in a shared list from before enqueue until its callback runs, so stop can cancel
 * whatever is still in flight. The list is guarded by synchronizing on itself because callbacks
 * arrive on OkHttp worker threads, which is also where listeners are invoked.
 */
package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpHelper {

    private var client: OkHttpClient
    /**
     * Holds only calls whose callback has not run yet; either callback removes its call before
     * doing anything else.
     */
    private val calls: ArrayList<Call> = ArrayList()

    private constructor() {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
            .addInterceptor(EncryptInterceptor())
        client = builder.build()
    }

    fun post(url: String, paramJson: String, listener: MyHttpListener) {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val postBody: RequestBody = paramJson.toRequestBody(mediaType)
        val request: Request =
            Request.Builder().post(postBody).url(url).build()
        val call = client.newCall(request)
        synchronized(calls) { calls.add(call) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                synchronized(calls) { calls.remove(call) }
                listener.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                synchronized(calls) { calls.remove(call) }
                val isSuccess = response.isSuccessful
                val body = response.body
                if (isSuccess) {
                    if (body != null) {
                        // body.string() reads the whole body into memory and closes it; a 2xx
                        // response with no body is reported as a failure.
                        listener.onSuccess(body.string())
                    } else {
                        listener.onFail()
                    }
                } else {
                    // Closed here because the body is never read on this path.
                    response.close()
                    listener.onFail()
                }
            }

        })
    }

    /**
     * OkHttp delivers onFailure for each cancelled call, which removes it from the list and calls
     * listener.onFail, so stopped requests still notify their listeners.
     */
    fun stop() {
        synchronized(calls) {
            for (call in calls) {
                call.cancel()
            }
        }
    }

    companion object {

        val HOST = Constants.host

        private var instance: OkHttpHelper? = null
        fun getInstance(): OkHttpHelper {
            if (null == instance) {
                instance = OkHttpHelper()
            }
            return instance!!
        }

    }

    interface MyHttpListener {
        fun onFail()
        fun onSuccess(response: String)
    }

}
