/*
 * Gives suspend functions for search and voucher calls over one shared Retrofit client. The
 * companion holds a single lazily built instance pointed at Constants.host. The client, the
 * Retrofit object and each service proxy are also built lazily, so nothing is set up until the
 * first call. Each public method sends its request through a service and suspends on await() until
 * the parsed response arrives. None of these methods applies isSuccess, so callers check the
 * result themselves.
 */
package com.pelvavo.ishow.repository.remote

import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.search.SearchRequest
import com.pelvavo.ishow.repository.remote.request.voucher.VoucherHistoryRequest
import com.pelvavo.ishow.repository.remote.request.voucher.VoucherRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.search.HotWordResponse
import com.pelvavo.ishow.repository.remote.response.search.SearchUserResponse
import com.pelvavo.ishow.repository.remote.response.search.SearchVideoResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherDetailResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherHistoryResponse
import com.pelvavo.ishow.repository.remote.service.SearchService
import com.pelvavo.ishow.repository.remote.service.VoucherService
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepoCoroutine private constructor(baseUrl: String) {
    companion object {
        /**
         * Treats both errorCode 0 and 200 as success, so a body with errorCode 200 passes and one
         * with 500 does not; the HTTP status is not looked at here.
         */
        fun isSuccess(resp: BaseResponse) = resp.errorCode == 0 || resp.errorCode == 200

        /**
         * Renames the property getter on the JVM, since its default name getInstance would clash
         * with the function below.
         */
        @get:JvmName("instance")
        val instance: RepoCoroutine by lazy { RepoCoroutine("${Constants.host}/") }

        fun getInstance(): RepoCoroutine = instance
    }

    private val retrofit: Retrofit by lazy {
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they were added, so EncryptInterceptor
        // sees each request after HeaderInterceptor has handled it.
        builder.addInterceptor(HeaderInterceptor())
                .addInterceptor(EncryptInterceptor())
        val client: OkHttpClient = builder.build()
        // The coroutine call adapter is what lets the service calls below return something that
        // can be awaited.
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
    }

    private val searchService: SearchService by lazy { retrofit.create(SearchService::class.java) }
    private val voucherService: VoucherService by lazy { retrofit.create(VoucherService::class.java) }

    suspend fun hotWords(): HotWordResponse = searchService.hotWords(EmptyRequest()).await()
    suspend fun searchUsers(req: SearchRequest): SearchUserResponse = searchService.searchUser(req).await()
    suspend fun searchVideos(req: SearchRequest): SearchVideoResponse = searchService.searchVideo(req).await()

    suspend fun voucherDetail(req: VoucherRequest): VoucherDetailResponse = voucherService.voucherDetail(req).await()
    suspend fun voucherConfirm(req: VoucherRequest): BaseResponse = voucherService.voucherConfirm(req).await()
    suspend fun voucherHistory(req: VoucherHistoryRequest): VoucherHistoryResponse = voucherService.voucherHistory(req).await()
}
