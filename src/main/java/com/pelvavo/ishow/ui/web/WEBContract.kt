/*
 * Connects web page JavaScript to the native app. WEBPresenter exposes @JavascriptInterface
 * methods that pages call with one message argument, usually a JSON string parsed with fastjson.
 * Each method either acts directly on app-wide singletons (login state, caches, routing, the
 * tracked top activity) or hands the parsed data to a WEBView reached through a weak reference.
 * The host calls start() to register the presenter on EventBus and stop() to unregister it. While
 * the presenter is registered, a LoginEvent resolves the CompletionHandler that showLogin stored,
 * which answers the page's pending asynchronous call.
 */
package com.pelvavo.ishow.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.EnvSwitchHelper
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager
import com.pelvavo.ishow.repository.manager.EaseUiManager
import com.pelvavo.ishow.repository.remote.response.MusicBean
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.login.LoginEvent
import com.pelvavo.ishow.ui.main.home.playscript.relayedit.RelayEditActivity
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.play.single.PlayActivity
import com.pelvavo.ishow.ui.share.ShareInfo
import com.pelvavo.ishow.ui.share.ShareObject
import com.pelvavo.ishow.ui.upgrade.UpgradeUtil
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.ui.user.namecard.ProfileActivity
import com.pelvavo.ishow.util.DeviceUtil
import com.pelvavo.ishow.util.FileUtil
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.log
import com.pelvavo.ishow.util.Router

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wendu.dsbridge.CompletionHandler

class WEBContract {
    /**
     * Screen-side actions the presenter cannot do itself; every call goes through viewRef, so it
     * is dropped once the view is gone.
     */
    interface WEBView : BaseView<WEBPresenter> {
        fun onClose()


        fun doMusic(music: MusicBean?, goRecord: Boolean)

        fun goCapture()

        fun share(shareInfo: ShareInfo)
        fun goRecordByAnnounce(annoucenIdCode: AnnounceChosenEvent)
        fun console(msg: String)
        fun goVideoFeeds(msg:String)
    }

    class WEBPresenter : BasePresenter<WEBView> {
        /**
         * Only one pending showLogin handler is kept, so a newer showLogin call overwrites an
         * older one that has not yet been completed.
         */
        private var completionHandler: CompletionHandler<*>? = null

        companion object {
            private const val TAG = "WEBPresenter"
        }

        /**
         * The presenter is reached from JavaScript callbacks, and the weak reference keeps it from
         * holding the screen alive; when the reference is null or cleared, view calls do nothing.
         */
        override var viewRef: WeakReference<WEBView>? = null

        override fun onAttach(v: WEBView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun start() {
            // This registration is what lets onLoginEvent run, so it must happen before a
            // showLogin handler can ever be completed; stop() undoes it.
            EventBus.getDefault().register(this)
        }

        fun stop() {
            EventBus.getDefault().unregister(this)
        }

        @Subscribe
        fun onLoginEvent(event: LoginEvent) {
            LLog.d(TAG,"onLoginEvent")
            // Completes the handler only once and then clears it, so a later login event with no
            // pending page call is only logged.
            if(completionHandler!=null){
                completionHandler?.complete()
                completionHandler = null
                LLog.d(TAG,"onLoginEvent  complete")
            }
        }

        @JavascriptInterface
        fun closeWindow(msg: Any) {
            viewRef?.get()?.onClose()
        }

        @JavascriptInterface
        fun logout(msg: Any) {
            // Local login state is dropped first and LogoutEvent is posted so other subscribers
            // react, then chat and user sessions end, the window closes, and episode history is
            // wiped.
            LoginManager.getInstance().logout()
            VodCacheManager.getInstance().clearCacheJson()
            EventBus.getDefault().post(LogoutEvent())
            EaseUiManager.getInstance().logout()
            LoginUserManager.getInstance().logout()
            viewRef?.get()?.onClose()
            PrefEpisodeHistoryManager.clearEpisodeHistory()
        }

        @JavascriptInterface
        fun isLogin(msg: Any): Int {
            // The page receives a number, 1 when logged in and 0 otherwise, rather than a boolean.
            val login = when (LoginManager.getInstance().isLogined) {
                true -> {
                    1
                }
                false -> {
                    0
                }
            }
            LLog.d(TAG,"login $login")
            return login
        }

        @JavascriptInterface
        fun chooseMusic(msg: Any) {
            // Unlike goToRecord, this casts the argument to String, so a non-string value fails
            // here; the false flag selects music without going on to record.
            val music = JSONObject.parseObject(msg as String?, MusicBean::class.java)
            viewRef?.get()?.doMusic(music, false)
        }

        @JavascriptInterface
        fun goToRecord(msg: Any) {
            val music = JSONObject.parseObject(msg.toString(), MusicBean::class.java)
            viewRef?.get()?.doMusic(music, true)
        }

        @JavascriptInterface
        fun goVideoFeed(msg: Any) {
            val json = msg.toString()
            log("WEBContract",json)
            viewRef?.get()?.goVideoFeeds(json)
        }

        @JavascriptInterface
        fun preCacheUrl(msg: Any) {
            val url = msg.toString()
        }

        @JavascriptInterface
        fun clearCache(msg: Any) {
            // The internal cache is always deleted, and the external cache only while external
            // storage is mounted.
            FileUtil.delete(ShowApplication.application.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                FileUtil.delete(ShowApplication.application.externalCacheDir!!)
            }
        }

        @JavascriptInterface
        fun getCacheSize(msg: Any): String {
            var cacheSize = 0L
            var formatSize = ""
            // Byte counts from both cache folders are added before formatting once; the external
            // folder counts only when storage is mounted.
            cacheSize += FileUtil.getFolderSize(ShowApplication.application.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cacheSize += FileUtil.getFolderSize(ShowApplication.application.externalCacheDir)
            }
            formatSize = FileUtil.getFormatSize(cacheSize.toDouble())
            return formatSize
        }

        @JavascriptInterface
        fun chooseAnnounce(msg: Any) {
            val jsonMsg = msg.toString()
            // An empty message posts nothing.
            if (TextUtils.isEmpty(jsonMsg)) {
                return
            }

            val json = JSONObject.parseObject(jsonMsg)

            val event = AnnounceChosenEvent()
            // The name comes from announceName, falling back to title; for example
            // {"announceIdCode":"a1","title":"T"} yields id "a1" and name "T".
            if (json.containsKey("announceIdCode")) {
                event.announceIdCode = json.getString("announceIdCode")
            }
            if (json.containsKey("announceName")) {
                event.announceName = json.getString("announceName")
            } else if (json.containsKey("title")) {
                event.announceName = json.getString("title")
            }

            // The result goes to EventBus subscribers, not to the view.
            EventBus.getDefault().post(event)
        }

        @JavascriptInterface
        fun getTicket(msg: Any): String? {
            return LoginManager.getInstance().ticket
        }

        @JavascriptInterface
        fun showSharePanel(msg: Any?) {

            // A null or empty message opens no panel.
            if(msg==null) return
            val jsonMsg = msg.toString()
            Log.d(TAG, "showSharePanel():$jsonMsg")
            if (TextUtils.isEmpty(jsonMsg)) {
                return
            }
            val shareObject = JSONObject.parseObject(jsonMsg, ShareObject::class.java)
            val shareInfo = ShareInfo()
            shareInfo.shareUrl = shareObject.shareUrl
            shareInfo.reportUrl = shareObject.reportUrl
            shareInfo.imageUrl = shareObject.thumbnailUrl
            shareInfo.qrCodeUrl = shareObject.qrCodeUrl
            shareInfo.title = shareObject.title
            shareInfo.desc = shareObject.desc
            // Only hasCollect equal to 1 marks the item as collected; any other value gives false.
            shareInfo.hasCollected = shareObject.hasCollect == 1
            shareInfo.objectIdCode = shareObject.objectIdCode
            shareInfo.objectType = shareObject.objectType
            // Prefixing "" turns a numeric or string objectType into the same text, so 2 and "2"
            // both select music; any type other than 1, 2, 3 or 5 leaves shareType at its default.
            when ("" + shareObject.objectType) {
                "1" -> {
                    shareInfo.shareType = ShareInfo.SHARE_TYPE_VIDEO
                }
                "2" -> {
                    shareInfo.shareType = ShareInfo.SHARE_TYPE_MUSIC
                }
                "3" -> {
                    shareInfo.shareType = ShareInfo.SHARE_TYPE_ANNOUNCE
                }
                "5" -> {
                    shareInfo.shareType = ShareInfo.SHARE_TYPE_USER
                }

            }

            viewRef?.get()?.share(shareInfo)

        }

        @JavascriptInterface
        fun openUserCenter(msg: Any) {
            // Expects JSON carrying userIdCode, which is passed as-is to the user route.
            val userId = JSONObject.parseObject(msg.toString()).getString("userIdCode")
            Router.goUser(userId)
        }

        @JavascriptInterface
        fun getSystemInfo(msg: Any): String {
            // The map is created as a fastjson JSONObject so it can be cast back and serialized in
            // one step.
            val jsParam: MutableMap<String, Any> = JSONObject()
            jsParam["App-Version"] = UpgradeUtil.getAppVersionName()
            // The current time in milliseconds, as a string.
            jsParam["App-Time"] = System.currentTimeMillis().toString() + ""
            jsParam["Mobile-Model"] = DeviceUtil.getDeviceModel()
            jsParam["Mobile-Os"] = "android " + DeviceUtil.getOsVersion()
            // When no one is logged in, the ticket is sent as an empty string rather than omitted.
            jsParam["User-Ticket"] = LoginManager.getInstance().ticket ?: ""
            jsParam["Mobile-Uuid"] = DeviceUtil.getUniqueId(ShowApplication.application)
            val resultJson = (jsParam as JSONObject).toJSONString()
            return resultJson
        }

        @JavascriptInterface
        fun getSign(msg: Any): String? {
            return EncryptInterceptor.encrypt(msg.toString())
        }

        @JavascriptInterface
        fun showLogin(msg: Any, handler: CompletionHandler<*>) {
            LLog.d(TAG,"showLogin")
            Router.goLogin()
            completionHandler = handler

        }

        @JavascriptInterface
        fun scanQrcode(msg: Any) {
            viewRef?.get()?.goCapture()
        }

        @JavascriptInterface
        fun goToRecordByAnnounce(msg: Any) {
            val event = JSONObject.parseObject(msg.toString(), AnnounceChosenEvent::class.java)
            viewRef?.get()?.goRecordByAnnounce(event)
        }

        @JavascriptInterface
        fun console(msg: Any) {
            // Console messages reach the view only outside the production environment.
            if (!EnvSwitchHelper.isProdEnv()) {
                viewRef?.get()?.console(msg.toString())
            }
        }

        @JavascriptInterface
        fun goEditProfile(msg: Any) {
            // Launches the profile screen from the tracked top activity; when none is tracked,
            // nothing starts.
            val activity = ShowApplication.refTopActivity.get()
            val i = Intent(activity, ProfileActivity::class.java)
            activity?.startActivity(i)
        }

        @JavascriptInterface
        fun addScriptRelay(scriptIdCode: Any){
            // Requires a tracked top activity, because !! throws when there is none.
            val activity = ShowApplication.refTopActivity.get()!!
            RelayEditActivity.show(activity,scriptIdCode.toString(),null,RelayEditActivity.ACTION_ADD)
        }

        @JavascriptInterface
        fun goInteractVideo(videoJson: Any){
            log(TAG,"video json = $videoJson")
            var activity = ShowApplication.refTopActivity.get()
            val secondActivity = ShowApplication.secondTopActivity
            val activityList = ShowApplication.activityList
            var thirdActivity: Activity? = null
            // The third entry is taken only when at least three activities are tracked; otherwise
            // it stays null.
            if(activityList !=null && activityList.size>=3){
                thirdActivity = activityList[2]
            }
            // Opened from the player: close the web page and that player, start the new one from the activity below
            if(activity is WebViewActivity && secondActivity is PlayActivity){
                activity.finish()
                secondActivity.finish()
                // After both screens finish, the third tracked activity becomes the launch
                // context; if there is none, activity is null and no player starts.
                activity = thirdActivity
            }

            var videoBean = JSONObject.parseObject(videoJson.toString(), VideoBean::class.java)
            val intent = Intent(activity, PlayActivity::class.java)
            // The parsed bean is passed whole under the "videoBean" key for PlayActivity to read.
            intent.putExtra("videoBean", videoBean)
            activity?.startActivity(intent)
        }

        @JavascriptInterface
        fun hasBindedMobile(msg: Any):Int{
            return 1
        }

    }

}
