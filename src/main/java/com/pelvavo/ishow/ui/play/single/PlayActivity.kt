/*
 * Full-screen host for playing one video. show() starts it with a serialized VideoBean, and
 * onCreate accepts either that bean or a "videoIdCode" string, then puts a PlayFragment built from
 * whichever it got into play_container. With neither, it shows a toast and finishes.
 */
package com.pelvavo.ishow.ui.play.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.util.log

class PlayActivity : BaseActivity() {

    companion object {
        /**
         * The bean travels under the "videoBean" key, the same key onCreate reads back with
         * getSerializableExtra.
         */
        fun show(context: Context, bean: VideoBean) {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra("videoBean", bean)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_play)

        val videoIdCode = intent.getStringExtra("videoIdCode")

        val videoBean: VideoBean? = intent.getSerializableExtra("videoBean") as VideoBean?
        if ((TextUtils.isEmpty(videoIdCode)) && videoBean == null) {
            ToastHelper.toast("无法找到该视频信息!")
            finish()
        } else {
            if (videoBean != null) {
                log("PLayActivity", "videoBean")
            }
            val supportFragmentManager = supportFragmentManager
            // Both values are passed even when one is null. The fragment uses the bean if present
            // and falls back to the id.
            val playFragment = PlayFragment.newInstance(videoIdCode, videoBean)
            val beginTransaction = supportFragmentManager.beginTransaction()
            // replace swaps out whatever already sits in play_container. The tag "play" lets the
            // fragment be looked up by tag later.
            beginTransaction.replace(R.id.play_container, playFragment, "play")
            beginTransaction.commit()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LeakCanaryHelper.watch(this)
    }
}
