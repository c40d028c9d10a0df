/*
 * Builds explicit Intents for the app's screens and starts them from a given Context, Activity or
 * Fragment, passing ids and options as extras under string keys that each target screen must read
 * back under the same names. The voucher, shot and chat entry points first check LoginManager and
 * send the user to the login screen instead. Chat has a second gate on the im flag, which shows
 * AuthFragment. goLogin and the one-argument goUser have no Context parameter. They start from the
 * top activity held by ShowApplication, and if that reference is empty, nothing is started.
 */
package com.pelvavo.ishow.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.easemob.ChatActivity
import com.pelvavo.ishow.ui.login.LoginActivity
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity
import com.pelvavo.ishow.ui.play.list.PlayListActivity
import com.pelvavo.ishow.ui.play.list.PlayListInfo
import com.pelvavo.ishow.ui.play.single.PlayActivity
import com.pelvavo.ishow.ui.search.SearchActivity
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.user.UserActivity
import com.pelvavo.ishow.ui.user.auth.AuthFragment
import com.pelvavo.ishow.ui.voucher.VoucherActivity
import com.pelvavo.ishow.ui.web.WebViewActivity

import io.github.xudaojie.qrcodelib.CaptureActivity


object Router {

    /**
     * Only a logged-in user reaches VoucherActivity; otherwise goLogin runs and this call returns
     * without starting anything.
     */
    fun goVoucher(context: Context, userVoucherIdCode: String) {
        if (!LoginManager.getInstance().isLogined) {
            goLogin()
            return
        }
        val intent = Intent(context, VoucherActivity::class.java)
        intent.putExtra("userVoucherIdCode", userVoucherIdCode)
        context.startActivity(intent)
    }

    fun goSearch(context: Context) {
        val intent = Intent(context, SearchActivity::class.java)
        context.startActivity(intent)
    }

    @JvmOverloads
    fun goShot(context: Context, type: Int = 0) {
        if (!LoginManager.getInstance().isLogined) {
            goLogin()
            return
        }
        val intent = Intent(context, ShotActivity::class.java)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    fun goLogin() {
        // The intent and the start both use the top activity from ShowApplication, so callers need
        // no Context; when the reference is empty the intent is built but never started.
        val intent = Intent(ShowApplication.getRefTopActivity().get(), LoginActivity::class.java)
        val topActivity = ShowApplication.getRefTopActivity().get()
        if (topActivity != null)
            topActivity.startActivity(intent)
    }

    /**
     * This is an implicit VIEW intent, so the system picks the app that handles the parsed Uri; if
     * no installed app can handle it, startActivity throws ActivityNotFoundException.
     */
    fun goSystemBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        intent.data = content_url
        context.startActivity(intent)
    }

    @JvmOverloads
    fun goWeb(context: Context, url: String?, transparentBg: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("transparentBg", transparentBg)
        context.startActivity(intent)
    }

    fun goNews(context: Context, newsId: String) {

    }

    /**
     * The safe call skips the start when there is no top activity.
     */
    fun goUser(userIdCode: String) {
        val topActivity = ShowApplication.getRefTopActivity().get()
        val intent = Intent(topActivity, UserActivity::class.java)
        intent.putExtra("userIdCode", userIdCode)
        topActivity?.startActivity(intent)
    }

    fun goUser(context: Context?, userIdCode: String?) {
        // Returns silently when there is no context or the id is null or empty, so UserActivity is
        // never opened without an id.
        if (context == null || TextUtils.isEmpty(userIdCode)) return
        val intent = Intent(context, UserActivity::class.java)
        intent.putExtra("userIdCode", userIdCode)
        context.startActivity(intent)
    }

    /**
     * Same as the two-argument overload plus a "style" extra.
     */
    fun goUser(context: Context?, userIdCode: String?, style: Int) {
        val intent = Intent(context, UserActivity::class.java)
        intent.putExtra("userIdCode", userIdCode)
        intent.putExtra("style", style)
        context?.startActivity(intent)
    }

    fun goSingleVideo(context: Context, videoIdCode: String) {
        val intent = Intent(context, PlayActivity::class.java)
        intent.putExtra("videoIdCode", videoIdCode)
        context.startActivity(intent)
    }

    /**
     * PlayListActivity is reached here with a PlayListInfo extra and from goUserPlayList with id
     * extras instead, so the activity has to cope with either set of keys.
     */
    fun goPlayList(context: Context, playListInfo: PlayListInfo) {
        val intent = Intent(context, PlayListActivity::class.java)
        intent.putExtra("playListInfo", playListInfo)
        context.startActivity(intent)
    }

    fun goUserPlayList(context: Context, userIdCode: String, videoIdCode: String) {
        val intent = Intent(context, PlayListActivity::class.java)
        intent.putExtra("userIdCode", userIdCode)
        intent.putExtra("videoIdCode", videoIdCode)
        context.startActivity(intent)
    }

    fun goAnnounceCenter() {

    }

    fun goChooseMusic(context: Context) {
        // The URL comes from UrlHelper's url bean; if that bean is null, WebViewActivity receives
        // a null "url" extra.
        goWeb(context, UrlHelper.getInstance().getUrlBean()?.searchMusicUrl, false)
    }

    /**
     * The scan result comes back to this activity's onActivityResult under requestCode.
     */
    fun goCapture(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, CaptureActivity::class.java),
            requestCode
        )
    }

    /**
     * The result goes to the fragment's onActivityResult; requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    fun goScan(frag: Fragment, requestCode: Int) {
        frag.startActivityForResult(
            Intent(frag.requireContext(), CaptureActivity::class.java),
            requestCode
        )
    }

    fun goChat(
        activity: FragmentActivity,
        userIdCode: String,
        userName: String,
        userAvatar: String,
        imUserId: String
    ) {
        // Login is checked before the im flag, so a logged-out user sees the login screen and
        // never the auth dialog.
        if (!LoginManager.getInstance().isLogined) {
            goLogin()
            return
        }
        // An im flag of 0 shows AuthFragment in the given activity instead of opening the chat.
        if (LoginManager.getInstance().imFlag == 0) {
            AuthFragment.show(activity)
            return
        }
        val intent = Intent(activity, ChatActivity::class.java)
        // chatType is always 1 on this path.
        intent.putExtra("chatType", 1)
        intent.putExtra("userIdCode", userIdCode)
        intent.putExtra("userName", userName)
        intent.putExtra("userAvatar", userAvatar)
        intent.putExtra("imUserId", imUserId)
        activity.startActivity(intent)
    }

    fun goEpisodeDetail(context: Context, episodeIdCode: String) {
        EpisodeDetailActivity.show(context, episodeIdCode)
    }

    fun goEpisodePlay(context: Context, videoBean: VideoBean, episodeIdCode: String) {
        EpisodePlayActivity.show(context, videoBean, episodeIdCode)
    }
}
