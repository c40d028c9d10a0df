/*
 * Uploads a local image file as a multipart request to Constants.host and reports the result
 * through a listener. The companion creates one instance on first use and then reuses it. Its
 * client adds only HeaderInterceptor. uploadImage checks that the file exists, builds the form
 * part and enqueues the call. doResp and doFail then turn the response or failure into onSuccess
 * or onFailure, using the same errorCode 0-or-200 rule as isSuccess.
 */
package com.pelvavo.ishow.repository.remote

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.service.ToolService
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import com.pelvavo.ishow.util.LLog
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepoUpload
private constructor(baseUrl: String) {

    companion object {
        private var repo: RepoUpload? = null

        /**
         * Named instance on the JVM so that it does not clash with getInstance().
         */
        @get:JvmName("instance")
        val instance: RepoUpload
            get() = getInstance()

        fun getInstance(): RepoUpload {
            return if (null == repo) {
                val url = Constants.host
                RepoUpload(url + "/").also { repo = it }
            } else repo!!
        }
    }

    private val retrofit: Retrofit

    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
        val client: OkHttpClient = builder.build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
    }

    interface RequestListener<T : BaseResponse> {
        fun onSuccess(data: T)
        fun onFailure(code: Int, msg: String)
    }

    private fun isSuccess(response: Response<*>) =
            response.isSuccessful && response.body() is BaseResponse &&
                    ((response.body() as BaseResponse).errorCode == 0 ||
                            (response.body() as BaseResponse).errorCode == 200)

    fun uploadImage(request: ImageUploadRequest, listener: RequestListener<ImageUploadResponse>) {
        LLog.d("RepoUpload", "uploadImage() ")
        val file = File(request.path)
        // A missing file fails at once without sending a request, so the listener sees code -1 and
        // an empty message.
        if (!file.exists()) {
            doFail(null, listener)
            return
        }
        // The part is always labelled image/jpeg, whatever the file's real format.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The form field is named imageFile and carries the file's own name.
        val body = MultipartBody.Part.createFormData("imageFile", file.name, requestFile)
        // A new ToolService proxy is created on every upload, and request.type is passed as a
        // separate argument.
        retrofit.create(ToolService::class.java).uploadImage(body, request.type).enqueue(object : Callback<ImageUploadResponse> {
            override fun onResponse(call: Call<ImageUploadResponse>, response: Response<ImageUploadResponse>) {
                doResp(response, listener)
            }

            override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
                doFail(null, listener)
            }

        })
    }

    private fun <T : BaseResponse> doResp(response: Response<T>, listener: RequestListener<T>?) {
        if (isSuccess(response)) {
            listener?.onSuccess(response.body()!!)
        } else {
            doFail(response, listener)
        }
    }

    // A null response, which comes from the missing-file and transport-failure paths, gives code
    // -1.
    private fun <T : BaseResponse> doFail(response: Response<T>?, listener: RequestListener<T>?) {
        listener?.onFailure(response?.body()?.errorCode ?: -1, response?.body()?.message ?: "")
    }
}
