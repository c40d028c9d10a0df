/*
 * Sends like and unlike requests for an object given by code and type, and tells the rest of the
 * app about each change the server confirms. Both methods check the login state first and open the
 * login screen instead of sending when no user is logged in. On success they post a LikeEvent on
 * the default EventBus, with true for like and false for unlike. On one specific failure code they
 * open login again, and all other failures are dropped silently.
 */
package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.LikeRequest
import com.pelvavo.ishow.repository.remote.response.LikeResponse
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.util.Router
import org.greenrobot.eventbus.EventBus

object LikeHelper {

    /**
     * Nothing is returned, so callers learn the result only through the LikeEvent posted on
     * success; a UI waiting for it sees no event for any failure.
     */
    fun like(objectIdCode: String, objectType: String) {
        if (!LoginManager.getInstance().isLogined) {
            Router.goLogin()
            return
        }
        val request = LikeRequest()
        request.objectIdCode = objectIdCode
        request.objectType = objectType
        RepoShow.getInstance().like(
            request,
            object : RepoShow.RequestListener<LikeResponse> {
                override fun onSuccess(data: LikeResponse) {
                    // The event repeats the caller's arguments rather than fields read from the
                    // response, so subscribers can match on the same type and id that were passed
                    // in.
                    EventBus.getDefault().post(LikeEvent(objectType, objectIdCode, true))
                }

                override fun onFailure(code: Int, msg: String) {
                    // server asks for a new login
                    if (code == 1000002) {
                        Router.goLogin()
                    }
                }
            })
    }

    /**
     * Same request shape and login checks as like, but it calls likeCancel and posts the event
     * with false.
     */
    fun likeCancel(objectIdCode: String, objectType: String) {
        if (!LoginManager.getInstance().isLogined) {
            Router.goLogin()
            return
        }
        val request = LikeRequest()
        request.objectIdCode = objectIdCode
        request.objectType = objectType
        RepoShow.getInstance().likeCancel(
            request,
            object : RepoShow.RequestListener<LikeResponse> {
                override fun onSuccess(data: LikeResponse) {
                    EventBus.getDefault().post(LikeEvent(objectType, objectIdCode, false))
                }

                override fun onFailure(code: Int, msg: String) {
                    // server asks for a new login
                    if (code == 1000002) {
                        Router.goLogin()
                    }
                }
            })
    }
}
