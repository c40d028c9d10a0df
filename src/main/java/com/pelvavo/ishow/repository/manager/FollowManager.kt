/*
 * Sends follow and unfollow requests through RepoShow, wrapping the caller's listener in a
 * FollowResultListener that remembers the user id and the resulting follow state. That wrapper
 * decides what happens on success and failure.
 */
package com.pelvavo.ishow.repository.manager

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.FollowRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.ui.play.FollowEvent
import org.greenrobot.eventbus.EventBus

/**
 * Follows or unfollows a user. On success a FollowEvent tells every screen showing that user;
 * the listener then gets the result.
 */
class FollowManager private constructor() {

    companion object {
        private val manager = FollowManager()

        fun getInstance(): FollowManager = manager
    }

    fun follow(userIdCode: String?, listener: RepoShow.RequestListener<BaseResponse>?) {
        // true records that the user is now followed; followCancel() passes false for the same
        // user.
        RepoShow.getInstance().follow(FollowRequest(userIdCode), FollowResultListener(userIdCode, true, listener))
    }

    fun followCancel(userIdCode: String?, listener: RepoShow.RequestListener<BaseResponse>?) {
        RepoShow.getInstance().followCancel(FollowRequest(userIdCode), FollowResultListener(userIdCode, false, listener))
    }

    private class FollowResultListener(
        private val userIdCode: String?,
        private val hasFollowed: Boolean,
        private val listener: RepoShow.RequestListener<BaseResponse>?
    ) : RepoShow.RequestListener<BaseResponse> {
        override fun onSuccess(data: BaseResponse) {
            // Posted before the caller's listener runs, so other screens are updated even when
            // listener is null; a null userIdCode sends no event.
            userIdCode?.let { EventBus.getDefault().post(FollowEvent(it, hasFollowed)) }
            listener?.onSuccess(data)
        }

        /**
         * Failures post no FollowEvent, so screens keep their old follow state.
         */
        override fun onFailure(code: Int, msg: String) {
            listener?.onFailure(code, msg)
        }
    }
}
