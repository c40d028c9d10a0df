/*
 * Retrofit interface for a comment's replies: one call pages the reply list, the other posts a
 * reply, each returning its own response type.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.comment.ReplyListRequest
import com.pelvavo.ishow.repository.remote.request.comment.ReplyRequest
import com.pelvavo.ishow.repository.remote.response.comment.ReplyListResponse
import com.pelvavo.ishow.repository.remote.response.comment.ReplyResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReplyService {
    /**
     * 评论的回复列表
     */
    @POST("comment/get_comment_reply_list")
    fun replyList(@Body request: ReplyListRequest?): Call<ReplyListResponse>

    /**
     * 回复评论
     */
    @POST("comment/add_comment_reply")
    fun reply(@Body request: ReplyRequest?): Call<ReplyResponse>
}
