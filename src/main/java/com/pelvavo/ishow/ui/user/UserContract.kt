/*
 * Defines how the user page's view and its presenter talk to each other. UserPresenter keeps the
 * user id set through setUserIdCode, loads that user's profile into basicBean and passes it to the
 * view. After a cover or avatar upload succeeds, it edits the same bean and sends it back to the
 * server. Follow and unfollow update the view and post a FollowEvent before the request goes out.
 * The view is held weakly, so any callback that finds it gone is dropped without notice.
 */
package com.pelvavo.ishow.ui.user

import android.text.TextUtils

import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.RepoUpload
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse.UserBasicBean
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.util.LLog

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class UserContract {

    /**
     * These are callbacks the presenter drives. onError receives a message ready to show, not a
     * server code.
     */
    interface UserView : BaseView<UserPresenter> {
        fun bind(basicBean: UserBasicBean)
        fun onError(msg: String)
        fun refreshSignIn()
        fun setFollowStyle(follow: Boolean)
        fun updateFollowStatus(event: FollowEvent?)
    }

    class UserPresenter : BasePresenter<UserView> {
        var basicBean: UserBasicBean? = null
        private var userIdCode: String? = null
        /**
         * This is null before attach and empty once the view is collected. Every view call goes
         * through get() with a safe call, so in both cases the update is skipped.
         */
        override var viewRef: WeakReference<UserView>? = null

        constructor() {}

        fun stop() {}

        override fun onAttach(v: UserView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * Must be called before refresh, follow or unFollow, since all three read the id set here.
         */
        fun setUserIdCode(userIdCode: String?) {
            this.userIdCode = userIdCode
        }

        fun refresh() {
            LLog.d("UserPresenter_ZZZ", "refresh()  $userIdCode")
            // With a null or empty id nothing is requested and the view is not told.
            if (TextUtils.isEmpty(userIdCode)) {
                return
            }
            viewRef?.get()?.refreshSignIn()
            userIdCode?.let {
                RepoShow.getInstance().userBasic(
                    BaseUserRequest(it),
                    object : RepoShow.RequestListener<UserBasicResponse> {
                        override fun onSuccess(data: UserBasicResponse) {
                            // A success without data leaves basicBean and the view unchanged and
                            // reports no error.
                            data.data?.run {
                                basicBean = this
                                viewRef?.get()?.bind(this)
                            }
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onError("获取个人信息失败")
                        }
                    }
                )
            } ?: viewRef?.get()?.onError("获取个人信息失败")
        }

        fun follow() {
            viewRef?.get()?.setFollowStyle(true)
            // userIdCode must already be set, because !! throws on null. The view and EventBus
            // subscribers see the new state first, and the request's result does not change it.
            val followEvent = FollowEvent(userIdCode!!, true)
            EventBus.getDefault().post(followEvent)
            viewRef?.get()?.updateFollowStatus(followEvent)
            FollowManager.getInstance().follow(
                userIdCode,
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {}
                    override fun onFailure(code: Int, msg: String) {
                    }
                })
        }

        fun unFollow() {
            viewRef?.get()?.setFollowStyle(false)
            val followEvent = FollowEvent(userIdCode!!, false)
            EventBus.getDefault().post(followEvent)
            viewRef?.get()?.updateFollowStatus(followEvent)
            FollowManager.getInstance().followCancel(
                userIdCode,
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {}
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.setFollowStyle(false)
                    }
                })
        }

        fun uploadCover(path: String) {
            RepoUpload.getInstance().uploadImage(
                ImageUploadRequest(path, 4), object : RepoUpload.RequestListener<ImageUploadResponse> {
                    override fun onSuccess(data: ImageUploadResponse) {
                        // The upload result is written only if refresh has already stored a bean.
                        // Otherwise the URL and key are dropped, and updateBasic sends nothing.
                        data.data?.imageUrl?.let {
                            basicBean?.frontCover = it
                        }
                        data.data?.imageCosKey?.let {
                            basicBean?.frontCoverCosKey = it
                        }
                        // The whole edited bean is sent, not only the fields that changed.
                        updateBasic()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError("上传图片失败")
                    }
                })
        }

        fun uploadAvatar(path: String) {
            RepoUpload.getInstance().uploadImage(
                ImageUploadRequest(path, 1), object : RepoUpload.RequestListener<ImageUploadResponse> {
                    // Same flow as uploadCover, but it writes avatar and avatarCosKey instead.
                    override fun onSuccess(data: ImageUploadResponse) {
                        data.data?.imageUrl?.let {
                            basicBean?.avatar = it
                        }
                        data.data?.imageCosKey?.let {
                            basicBean?.avatarCosKey = it
                        }
                        updateBasic()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError("上传图片失败")
                    }
                })
        }

        /**
         * Does nothing while basicBean is null. Success is ignored; failure sends an error message
         * to the view.
         */
        private fun updateBasic() {
            basicBean?.let {
                RepoShow.getInstance().userBasicUpdate(it, object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {}
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError("封面图片更新到服务器失败")
                    }
                })
            }
        }

    }
}
