/*
 * Declares Retrofit POST endpoints for scripts and script relays, which the comments call script
 * discussions. Relays have add, edit, delete, detail and a paged list of the user's own relays,
 * each with its own request type; scripts have a paged list plus two detail calls. Writes return
 * only BaseResponse, so a screen showing relays needs a fresh relayList or relayDetail call to
 * reflect a change.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest
import com.pelvavo.ishow.repository.remote.request.playscript.AddRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.DeleteRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.EditRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.RelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.ScriptRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.playscript.PlayScriptListResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayListResposne
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptContentDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptDetailResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * scriptDetail and scriptContentDetail take the same ScriptRequest but return different response
 * types, so the endpoint is picked by which data is needed; relayList and scriptList both page
 * through BasePageRequest.
 */
interface PlayScriptService {

    /**
     * 【我的播剧】添加剧本讨论
     */
    @POST("script/add_script_relay")
    fun addRelay(@Body req: AddRelayRequest): Call<BaseResponse>

    /**
     * 【我的播剧】删除剧本讨论
     */
    @POST("script/delete_script_relay")
    fun deleteReplay(@Body req: DeleteRelayRequest): Call<BaseResponse>

    /**
     * 【我的播剧】我的关联剧本讨论列表
     */
    @POST("script/get_user_script_relay_list")
    fun relayList(@Body req: BasePageRequest): Call<RelayListResposne>

    /**
     * 【我的播剧】关联剧本讨论详情
     */
    @POST("script/get_script_relay_detail")
    fun relayDetail(@Body req: RelayRequest): Call<RelayDetailResponse>

    /**
     * 【我的播剧】编辑剧本讨论
     */
    @POST("script/update_script_relay")
    fun editRelay(@Body req: EditRelayRequest): Call<BaseResponse>

    /**
     * 【我的播剧】剧本列表
     */
    @POST("script/get_script_list")
    fun scriptList(@Body req: BasePageRequest): Call<PlayScriptListResponse>

    /**
     * 【我的播剧】获取剧本详情
     */
    @POST("script/get_script_detail")
    fun scriptDetail(@Body req: ScriptRequest): Call<ScriptDetailResponse>

    /**
     * 【我的播剧】获取剧本内容详情
     */
    @POST("script/get_script_content_detail")
    fun scriptContentDetail(@Body req: ScriptRequest): Call<ScriptContentDetailResponse>


}
