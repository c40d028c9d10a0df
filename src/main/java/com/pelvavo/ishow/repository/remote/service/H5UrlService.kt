/*
 * Retrofit interface fetching the table of H5 page addresses, with an EmptyRequest as body.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.response.H5UrlResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface H5UrlService {
    /**
     * H5页面地址表
     */
    @POST("system/get_h5_url_list")
    fun getH5Urls(@Body request: EmptyRequest): Call<H5UrlResponse>
}
