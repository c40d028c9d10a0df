/*
 * Declares one Retrofit endpoint that posts an UpgradeRequest and returns a Call that asks the
 * server for update-version data.
 */
package com.pelvavo.ishow.repository.remote.service

import com.pelvavo.ishow.repository.remote.request.upgrade.UpgradeRequest
import com.pelvavo.ishow.repository.remote.response.upgrade.UpgradeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UpgradeService {
    @POST("system/get_update_version")
    fun getUpdateVersion(@Body req: UpgradeRequest): Call<UpgradeResponse>
}
