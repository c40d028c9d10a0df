/*
 * Shows the launch screen. On create it starts background fetches of messages, the splash ad, the
 * banner list, the tabs and the signed-in user's profile. Once permissions pass, it reads the
 * splash ad cached by an earlier fetch. If that ad has an id, it shows the image and a skip label
 * and counts down one second per handler message; otherwise it opens the main screen after 1.2
 * seconds. Image taps, skips and the end of the countdown all report exposure, open the main
 * screen and finish this activity, and only an image tap passes the ad link.
 */
package com.pelvavo.ishow.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.repository.remote.response.ad.SplashAdResponse
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.main.home.toptab.TabHelper
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {
    //广告
    private var adBean: SplashAdResponse.SplashAdBean? = null
    /**
     * Seconds left on the skip label; the handler ends the ad once this value is 1 or less.
     */
    var countdown = 0
    /**
     * The ad length in seconds as parsed; it stays 0 if parsing fails, and statExposure's floor of
     * 1 covers that case.
     */
    private var duration = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        // These run on a network thread. launchAd reads only what is already cached, so an ad
        // fetched here may only appear on a later start.
        ThreadManager.executeOnNetWorkThread(Runnable {
            //检查消息
            MessageUtil.checkNewMessageWhileStart()
            //广告
            SplashAdHelper.getInstance().fetchSplashAd()
            //滚动banner
            SplashAdHelper.getInstance().fetchAdList()

            //上部tab
            TabHelper.getInstance().fetchRemoteTabs()

            //用户信息
            if (LoginManager.getInstance().isLogined) {
                val userId: String? = LoginManager.getInstance().getUserIdCode()
                if (userId != null) {
                    LoginUserManager.getInstance().fetch(userId)
                }
            }
        })
        setContentView(R.layout.act_splash)
    }

    override fun onStart() {
        super.onStart()
        // With permissions missing, launching waits for onRequestPermissionsResult. onStart runs
        // again on every return to the foreground, so launchAd may run more than once, and each
        // run clears pending handler messages first.
        if (PermissionHelper.checkSplashPermissions(this)) {
            launchAd()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Launching continues for request code 4 whatever the grant results are.
        if (requestCode == 4) {
            launchAd()
        }
    }

    private fun launchAd() {
        val cachedAd: SplashAdResponse? = SplashAdHelper.getInstance().getCachedAd()
        if (cachedAd != null) {
            val data: SplashAdResponse.SplashAdBean? = cachedAd.getData()
            if (data != null) {
                // An ad without an id counts as no ad and takes the plain delayed path.
                if (TextUtils.isEmpty(data.getAdIdCode())) {
                    goMainDelayed()
                    return
                }
                //需要展示的ad
                adBean = data
                findViewById<View>(R.id.iv_bottom).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.iv_ad).setVisibility(View.VISIBLE)
                ImageHelper.bindImage(findViewById(R.id.iv_ad), data.getImage169Url())
                // A tap stops the countdown, reports exposure through goMainThruAd, passes the ad
                // link on, and then reports the click.
                findViewById<ImageView>(R.id.iv_ad).setOnClickListener(View.OnClickListener {
                    adHandler.removeCallbacksAndMessages(null)
                    goMainThruAd(data.getLinkUrl())
                    statClick()
                })
                // The default of 1 means the first tick ends the ad. Example: a duration of "5"
                // sets both countdown and duration to 5; the ticks at 1 to 4 seconds lower it to
                // 1, and the tick at 5 seconds opens the main screen. A non-numeric value throws
                // in parseInt, which leaves countdown at 1 and duration at 0.
                countdown = 1
                try {
                    val durationStr: String? = data.getDuration()
                    countdown = if (durationStr != null) {
                        Integer.parseInt(durationStr)
                    } else {
                        1
                    }
                    duration = countdown
                } catch (e: Exception) {
                }
                val tvSkip = findViewById<TextView>(R.id.tv_skip)
                tvSkip.background = null
                tvSkip.visibility = View.VISIBLE
                // The label shows the raw duration text, so it can differ from the parsed
                // countdown when parsing failed.
                tvSkip.text = "跳过 " + data.getDuration() + "秒"
                tvSkip.setOnClickListener(View.OnClickListener {
                    adHandler.removeCallbacksAndMessages(null)
                    goMainThruAd()
                })
                // Clears any earlier tick or delayed jump before scheduling the first one-second
                // tick.
                adHandler.removeCallbacksAndMessages(null)
                adHandler.sendEmptyMessageDelayed(0, 1000)
                return
            }
        }
        goMainDelayed()
    }

    private fun goMainDelayed() {
        // Clears pending ticks so that only this delayed jump remains.
        adHandler.removeCallbacksAndMessages(null)
        adHandler.postDelayed(Runnable
        { this.jumpToMainActivity() }, 1200)
    }

    fun goMainThruAd(url: String? = null) {
        statExposure()
        // Posting defers the jump to the main thread's queue after the exposure report has been
        // sent.
        findViewById<View>(R.id.iv_bottom).post(Runnable { jumpToMainActivity(url) })
    }

    private fun jumpToMainActivity(url: String? = null) {
        val intent: Intent = Intent(this@SplashActivity, MainActivity::class.java)
        // CLEAR_TOP closes activities above an existing MainActivity in the task; finish then
        // removes the splash screen itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The extra is set only when a non-null link is passed, and only image taps pass a link.
        if (url != null) {
            intent.putExtra("openUrl", url)
        }
        startActivity(intent)
        finish()
    }

    fun statClick() {
        if (adBean != null) {
            // The click report sends the ad id, or an empty string, with no time and type "2".
            val request = AdStatRequest(
                adBean!!.getAdIdCode() ?: "",
                null, 2.toString()
            )
            RepoAd.getInstance().stat(
                request, null)
        }
    }

    private fun statExposure() {
        if (adBean != null) {
            // Reported seconds are duration minus the remaining countdown, floored at 1. For a
            // duration of 5, a skip at countdown 3 reports 2, a skip before the first tick reports
            // 1, and reaching the end reports 4.
            var time: Int = duration - countdown
            if (time < 1) {
                time = 1
            }
            val request = AdStatRequest(adBean!!.getAdIdCode() ?: "", time.toString(), 1.toString())
            RepoAd.getInstance().stat(
                request, null)
        }
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so it uses that
     * thread's looper; each message is one countdown tick.
     */
    private var adHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A countdown of 1 or less ends the ad; otherwise the handler decrements it, relabels
            // the skip view and schedules the next tick.
            if (countdown <= 1) {
                goMainThruAd()
            } else {
                countdown--
                findViewById<TextView>(R.id.tv_skip).post(Runnable {
                    findViewById<TextView>(R.id.tv_skip).text =
                        "跳过 $countdown" + "秒"
                })
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    /**
     * Drops pending ticks and delayed jumps so that none fires after destruction.
     */
    override fun onDestroy() {
        adHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Back is ignored, so the splash screen cannot be left before the jump.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
