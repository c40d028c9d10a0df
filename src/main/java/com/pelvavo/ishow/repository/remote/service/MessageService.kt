/*
 * Retrofit interface for message lists: the home list pages by pageNo, the typed list also by
 * messageType, and both answers decode into the same MessageResponse.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.message.MessagePrimaryRequest
import com.pelvavo.ishow.repository.remote.request.message.MessageTypesRequest
import com.pelvavo.ishow.repository.remote.response.MessageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageService {
    /**
     * 消息首页列表（系统、私信等）
     */
    @POST("message/get_primary_message_list")
    fun messagePrimary(@Body request: MessagePrimaryRequest?): Call<MessageResponse>

    /**
     * 某一类消息（粉丝、评论、赞）
     */
    @POST("message/get_message_list")
    fun messageOfType(@Body request: MessageTypesRequest?): Call<MessageResponse>
}
