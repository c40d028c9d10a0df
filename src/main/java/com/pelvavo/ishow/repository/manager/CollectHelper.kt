/*
 * Turns a collect or uncollect action into a BaseObjectRequest of object id and type and hands it,
 * with the caller's listener, to RepoShow, which delivers the answer.
 */
package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse

object CollectHelper {

    /**
     * Collects the object ("1" video, "14" album); the caller checks the login first.
     */
    fun collect(objectIdCode: String?, objectType: String, listener: RepoShow.RequestListener<BaseResponse>) {
        RepoShow.getInstance().collect(BaseObjectRequest(objectIdCode, objectType), listener)
    }

    /**
     * Mirrors collect() with the same id and type, sent through RepoShow's collectCancel instead.
     */
    fun collectCancel(objectIdCode: String?, objectType: String, listener: RepoShow.RequestListener<BaseResponse>) {
        RepoShow.getInstance().collectCancel(BaseObjectRequest(objectIdCode, objectType), listener)
    }
}
