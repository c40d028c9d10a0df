/*
 * Retrofit interface for a comment page and for posting a comment. Each method only builds a Call:
 * nothing is sent until execute or enqueue, and one Call runs once.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.comment.CommentListRequest
import com.pelvavo.ishow.repository.remote.request.comment.CommentRequest
import com.pelvavo.ishow.repository.remote.response.comment.CommentListResponse
import com.pelvavo.ishow.repository.remote.response.comment.CommentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CommentService {
    /**
     * 评论列表
     */
    @POST("comment/get_comment_list")
    fun getCommentList(@Body request: CommentListRequest): Call<CommentListResponse>

    /**
     * 发表评论
     */
    @POST("comment/add_comment")
    fun comment(@Body request: CommentRequest?): Call<CommentResponse>
}
