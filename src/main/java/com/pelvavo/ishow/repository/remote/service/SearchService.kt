/*
 * Declares Retrofit POST endpoints for search: hot keywords, and user or video results for one
 * SearchRequest.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.EmptyRequest
import com.pelvavo.ishow.repository.remote.request.search.SearchRequest
import com.pelvavo.ishow.repository.remote.response.search.HotWordResponse
import com.pelvavo.ishow.repository.remote.response.search.SearchUserResponse
import com.pelvavo.ishow.repository.remote.response.search.SearchVideoResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Methods return coroutine Deferred values instead of Call, which Retrofit supports only through a
 * call adapter factory that produces Deferred; callers await() the result, and a failed request
 * surfaces there.
 */
interface SearchService {
    /**
     * 获取热门搜索关键词列表
     */
    @POST("search/get_hot_word_list")
    fun hotWords(@Body req: EmptyRequest): Deferred<HotWordResponse>

    /**
     * 搜索用户
     */
    @POST("search/search_user")
    fun searchUser(@Body req: SearchRequest): Deferred<SearchUserResponse>

    /**
     * 搜索视频
     */
    @POST("search/search_video")
    fun searchVideo(@Body req: SearchRequest): Deferred<SearchVideoResponse>
}
