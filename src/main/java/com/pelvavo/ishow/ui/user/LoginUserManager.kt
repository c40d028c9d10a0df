/*
 * Keeps the logged-in user's profile and coin data in one shared instance and refreshes them from
 * the server. fetch starts the profile request and then starts the coin request without waiting,
 * so the two answers can arrive in either order. A profile answer with data, and every successful
 * coin answer, posts a LoginUserUpdateEvent so listeners can read the fields again. logout clears
 * both fields until the next fetch.
 */
package com.pelvavo.ishow.ui.user

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse
import com.pelvavo.ishow.repository.remote.response.coin.MyCoinResponse.MyCoinBean
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse.UserBasicBean

import org.greenrobot.eventbus.EventBus

class LoginUserManager {

    companion object {
        /**
         * The one instance every caller shares.
         */
        @JvmField
        val instance = LoginUserManager()

        fun getInstance(): LoginUserManager = instance
    }

    var basicBean: UserBasicBean? = null
    @JvmField
    var myCoinBean: MyCoinBean? = null

    fun getMyCoinBean(): MyCoinBean? = myCoinBean

    fun setMyCoinBean(bean: MyCoinBean?) {
        myCoinBean = bean
    }

    fun fetch(userIdCode: String) {
        RepoShow.getInstance().userBasic(
            BaseUserRequest(userIdCode),
            object : RepoShow.RequestListener<UserBasicResponse> {
                override fun onSuccess(data: UserBasicResponse) {
                    // A response with no data changes nothing: the previous profile, the IM flag
                    // and listeners are all left as they were. A missing imFlag is passed on as 0.
                    data.data?.let {
                        basicBean = it
                        LoginManager.getInstance().setImFlag(
                            it.imFlag ?: 0
                        )
                        EventBus.getDefault().post(LoginUserUpdateEvent())
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                }
            }
        )
        fetchMyCoin()
    }

    fun fetchMyCoin() {
        RepoShow.getInstance().myCoin(object : RepoShow.RequestListener<MyCoinResponse> {
            override fun onSuccess(data: MyCoinResponse) {
                // data.data is stored even when it is null, and the event is posted either way.
                myCoinBean = data.data
                EventBus.getDefault().post(LoginUserUpdateEvent())
            }

            override fun onFailure(code: Int, msg: String) {
                // On failure an empty bean replaces any earlier coin data, and no event is posted.
                myCoinBean = MyCoinBean()
            }
        })
    }

    fun logout() {
        basicBean = null
        myCoinBean = null
    }
}
