/*
 * Declares the Retrofit endpoints for image tools: getting an image signature from a JSON body,
 * and uploading an image file.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.tool.ImageSignRequest
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.tool.ImageSignResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ToolService {
    @POST("tool/get_image_sign")
    fun getImageSign(@Body req: ImageSignRequest): Call<ImageSignResponse>

    @Multipart
    @POST("tool/upload_image")
    fun uploadImage(@Part file: MultipartBody.Part, @Part("type") type: Int): Call<ImageUploadResponse>
}
