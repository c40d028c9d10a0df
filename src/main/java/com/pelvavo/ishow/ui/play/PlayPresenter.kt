/*
 * Turns actions on the playing video (follow, like, comment, share, avatar, ad and playback stats)
 * into login checks, repository calls, analytics events and navigation. All state comes from the
 * PlayView it holds. Most actions read view.videoBean when called and stop early when it is null.
 * Follow and like update the bean before the server answers, and only follow rolls back on
 * failure. fetchInteractData keeps one cached interaction response, clears it on every fetch and
 * ignores replies for a bean that is no longer current.
 */
package com.pelvavo.ishow.ui.play

import android.text.TextUtils
import android.util.ArrayMap

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.manager.LikeHelper
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.InteractVideoRequest
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.repository.remote.request.stat.StatVideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.episode.InteractVideoListResponse
import com.pelvavo.ishow.ui.base.BaseDialogFragment
import com.pelvavo.ishow.ui.comment.CommentFragment
import com.pelvavo.ishow.ui.main.DoSlideEvent
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.share.ShareFragment
import com.pelvavo.ishow.ui.share.ShareUtil
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper

import org.greenrobot.eventbus.EventBus

class PlayPresenter(var view: PlayView) {

    /**
     * Does nothing without a user id, sends a logged-out user to login, and opens the user page
     * when already followed. Otherwise it marks the bean followed before the request, so a second
     * tap takes the already-followed branch. On failure it resets the flag on the captured bean
     * and shows a toast. On success it animates and posts a FollowEvent, whose hasFollowed
     * defaults to true.
     */
    fun follow() {
        val videoBean = view.videoBean
        if (videoBean?.userIdCode == null) {
            return
        }
        if (!LoginManager.getInstance().isLogined()) {
            Router.goLogin()
            return
        }
        // 已关注
        if (view.videoBean!!.hasFollowed) {
            Router.goUser(view.videoBean!!.userIdCode!!)
            return
        }

        // 先把状态设置成已关注
        view.videoBean?.hasFollowed=true
        FollowManager.getInstance().follow(view.videoBean!!.userIdCode, object : RepoShow.RequestListener<BaseResponse> {
            override fun onSuccess(data: BaseResponse) {
                view.followAnimate()
                EventBus.getDefault().post(FollowEvent(view.videoBean?.userIdCode!!))
            }

            override fun onFailure(code: Int, msg: String) {
                videoBean?.hasFollowed = false
                ToastHelper.toast("关注失败!")
            }

        })
        // Runs right after the request is sent, not after it finishes, and the early returns above
        // skip it.
        view.hidePlayInfoDelayed()
    }

    /**
     * Flips the like state locally and sends the matching like or cancel call plus a like
     * analytics event, then pushes the new state and count to the view.
     */
    fun doLike() {
        if (!LoginManager.getInstance().isLogined()) {
            Router.goLogin()
            return
        }

        val videoBean = view.videoBean

        if (videoBean != null) {
            if (TextUtils.isEmpty(videoBean.videoIdCode)) {
                return
            }
            // 点赞
            videoBean.hasLiked = !videoBean.hasLiked
            if (videoBean.hasLiked) {
                LikeHelper.like(videoBean.videoIdCode!!, "1")
                videoBean.likeNum++
                clickLike(true)
            } else {
                LikeHelper.likeCancel(videoBean.videoIdCode!!, "1")
                // Clamps at zero: cancelling with likeNum 0 keeps 0 rather than -1, while likeNum
                // 5 becomes 4.
                videoBean.likeNum = if (videoBean.likeNum - 1 < 0) 0 else videoBean.likeNum - 1
                clickLike(false)
            }
            // 更新点赞状态
            view.updateLikeStatus(videoBean.hasLiked, videoBean.likeNum)
        }
        // Reached when videoBean is null too, but not when the user is logged out or the video id
        // is empty.
        view.hidePlayInfoDelayed()
    }

    // 点击头像
    fun clickAvatar() {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(2)
        map["userID"] = videoBean.userIdCode
        map["videoID"] = videoBean.videoIdCode
        clickAnalytics("portrait", map)
    }

    // 点击点赞
    fun clickLike(like: Boolean) {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(3)
        map["act"] = if (like) "1" else "0" // 操作类型 0–取消点赞 1–点赞
        map["userID"] = videoBean.userIdCode
        map["videoID"] = videoBean.videoIdCode
        clickAnalytics("like", map)
    }

    // 点击评论
    fun clickComment() {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(2)
        map["userID"] = videoBean.userIdCode
        map["videoID"] = videoBean.videoIdCode
        clickAnalytics("comment", map)
    }

    // 点击分享
    fun clickShare() {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(2)
        map["userID"] = videoBean.userIdCode
        map["videoID"] = videoBean.videoIdCode
        clickAnalytics("share", map)

    }

    // 点击播放
    fun clickPlay() {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(3)
        // currentTimeMs is multiplied by 1000 and made text by string concatenation, so 2500
        // becomes "2500000".
        map["playTime"] = "" + view.currentTimeMs * 1000  // 播放时间
        map["userID"] = videoBean.userIdCode
        map["videoID"] = videoBean.videoIdCode
        clickAnalytics("videoPlay", map)
    }

    //点击关注事件
    fun clickSubscribe() {
        val videoBean = view.videoBean ?: return
        val map = ArrayMap<String, String>(1)
        map["userID"] = videoBean.userIdCode
        clickAnalytics("subscribe", map)
    }

    /**
     * 点击事件上报
     *
     */
    fun clickAnalytics(buttonId: String, map: Map<String, String>) {
        AnalyticsUtil.onEvent(view.page, buttonId, map)
    }

    /**
     *
     * 广告点击事件上报
     */
    fun statClick() {
        val videoBean = view.videoBean ?: return
        // type "2" marks a click; a missing ad id is still sent, unlike exposure, which
        // returns.
        val req = AdStatRequest(videoBean.adIdCode ?: "", type = 2.toString())
        RepoAd.getInstance().stat(req, null)
    }

    /**
     *
     * 广告展现事件上报
     */
    fun statExposure() {
        val videoBean = view.videoBean ?: return
        val adIdCode = videoBean.adIdCode ?: return
        // Same x1000 position scaling as clickPlay; type "1" marks an exposure.
        val req = AdStatRequest(adIdCode, (view.currentTimeMs * 1000).toString(), 1.toString())
        RepoAd.getInstance().stat(req, null)
    }

    /**
     * Reports play progress and ignores a current of zero or less. The user id falls back to an
     * empty string when none is returned. Duration is durationMs divided by 1000, and current is
     * sent unscaled as playedTime, unlike the x1000 in clickPlay.
     */
    fun statVideo(current: Int) {
        if (current <= 0) {
            return
        }

        val videoBean = view.videoBean?:return
            val req = StatVideoRequest()
            req.timestamp = System.currentTimeMillis()
            req.videoIdCode = videoBean.videoIdCode
            req.userIdCode = LoginManager.getInstance().getUserIdCode() ?: ""
            req.duration = (view.durationMs / 1000).toString()
            req.eventName = "videoPlay"
            req.playedTime = current
            req.uploaderIdCode = videoBean.userIdCode
            AnalyticManager.getInstance().stat(req)
        }

    /**
     * Set only by a successful fetchInteractData for the bean that was current when that fetch
     * started. It is cleared at the start of every fetch, so it stays null while a request is
     * running.
     */
    var interactVideoListResponse: InteractVideoListResponse? = null
        private set //互动视频列表

    /**
     * 显示分享界面
     */
    fun showShare() {
        val videoBean = view.videoBean ?: return

        printFragStack()

        ShareFragment.show(view.context as FragmentActivity, ShareUtil.buildShareInfo(videoBean), object : BaseDialogFragment.OnActionListener {
            override fun onDismiss() {
                log("share onClose()")
                view.onCommentOrShareDismiss()
            }
        })
        clickShare()

        // 检查是否真的show成功了
        ThreadManager.getSubThreadHandler().postDelayed(object : Runnable {
            override fun run() {
                printFragStack()
            }
        }, 2000)
    }

    /**
     * Logs every fragment of the context's FragmentActivity, each prefixed with tag2; view.context
     * has to be a FragmentActivity or the cast throws.
     */
    fun printFragStack(tag2:String="") {
        log("printFragStack()-------------------")
        val activity = view.context  as FragmentActivity
        if(activity != null){
            val frags = activity.supportFragmentManager.fragments
            frags?.forEach {
                log(tag2+" -----"+it)
            }
        }
    }

    /**
     * 显示评论
     */
    fun showComment() {
        val videoBean = view.videoBean ?: return
        val videoId = videoBean.videoIdCode ?: return
        printFragStack()
        CommentFragment.show(view.context as FragmentActivity, videoId, "1", object : BaseDialogFragment.OnActionListener {
            override fun onDismiss() {
                log("share onClose()")
                view.onCommentOrShareDismiss()
            }
        })

        // 检查是否真的show成功了
        ThreadManager.getSubThreadHandler().postDelayed(object : Runnable {
            override fun run() {
                printFragStack()
            }
        }, 2000)


        clickComment()
    }

    //去专辑详情或用户页
    fun goUser() {
        val videoBean = view.videoBean
        if (videoBean == null) {
            ToastHelper.toast("无法跳转，获取信息失败")
            return
        }

        if (videoBean.albumIdCode != null && !videoBean.albumIdCode!!.isBlank()) {
            if (view.context is MainActivity) {
                EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_RIGHT))
            } else {
                // Outside MainActivity the album detail screen starts directly with the album id.
                EpisodeDetailActivity.show(view.context,videoBean.albumIdCode.toString());
            }
            return
        }
        val userIdCode = videoBean.userIdCode
        // A null id and a blank id get different toasts, and only a usable id reaches the avatar
        // analytics.
        if (userIdCode == null) {
            ToastHelper.toast("无法跳转，获取信息失败")
            return
        }
        if (userIdCode.isBlank()) {
            ToastHelper.toast("无法跳转：未能获取用户信息")
            return
        }
        //发送头像点击统计
        clickAvatar()
        if (view.context is MainActivity) {
            EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_RIGHT))
        } else {
            Router.goUser(view.context, userIdCode)
        }
    }

    /**
     * Acts only inside MainActivity, where it asks for a slide to the interaction page; elsewhere
     * it does nothing.
     */
    fun goInteract() {
        if (view.context is MainActivity) {
            EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_INTERACT))
        }
    }

    private fun clearData() {
        interactVideoListResponse = null
    }

    /**
     * 获取互动数据
     */
    fun fetchInteractData() {
        log("fetchInteractData")
        clearData()
        val videoBean = view.videoBean ?: return
        if (TextUtils.isEmpty(videoBean.albumIdCode) || TextUtils.isEmpty(videoBean.videoIdCode)) {
            return
        }
        val req = InteractVideoRequest(videoBean.albumIdCode!!, videoBean.videoIdCode!!)
        RepoShow.getInstance().interactVideoList(req, object : RepoShow.RequestListener<InteractVideoListResponse> {
            override fun onSuccess(data: InteractVideoListResponse) {
                log("fetchInteractData() data=" + data)
                // The identity check drops a late reply when the view has moved to another bean
                // during the request, so the cache never holds another video's data.
                if (view.videoBean !== videoBean) {
                    return
                }
                interactVideoListResponse = data
                log("fetchInteractData() interactVideoListResponse= " + interactVideoListResponse)
            }

            override fun onFailure(code: Int, msg: String) {
                // Failures are only logged, and the cache stays null from clearData.
                log("onFailure() code=" + code + ", msg=" + msg)
            }
        })
    }

    /**
     * All presenter logs share the PlayPresenter tag.
     */
    private fun log(msg: String) {
        LLog.d("PlayPresenter", msg)
    }
}
