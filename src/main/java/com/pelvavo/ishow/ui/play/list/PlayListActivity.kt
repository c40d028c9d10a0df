/*
 * Hosts the play-list screen by placing one PlayListFragment into R.id.play_list_container. It
 * builds the fragment from a serialized PlayListInfo extra when one is present, and otherwise from
 * the user and video id codes. The status bar is made transparent before super.onCreate runs.
 */
package com.pelvavo.ishow.ui.play.list

import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.log

/**
 * 播放列表页面
 * */
class PlayListActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        log("PlayList_WWW_activity", "onCreate()")
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_act_play_list)

        // A missing extra casts to null, which selects the id-code branch. The two branches commit
        // under different tags, "play" and "playList", so any lookup by tag depends on which extra
        // started the activity.
        val playListInfo = intent.getSerializableExtra("playListInfo") as PlayListInfo?
        if (playListInfo != null) {
            val fragment = PlayListFragment.newInstance(playListInfo)
            supportFragmentManager.beginTransaction().replace(R.id.play_list_container, fragment, "play").commit()
        } else {
            // getStringExtra returns null for an absent key, so either id code may reach
            // newInstance as null.
            val userIdCode = intent.getStringExtra("userIdCode")
            val videoIdCode = intent.getStringExtra("videoIdCode")
            val playListFragment = PlayListFragment.newInstance(userIdCode, videoIdCode)
            supportFragmentManager.beginTransaction().replace(R.id.play_list_container, playListFragment, "playList").commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity is passed to LeakCanaryHelper.watch only after super.onDestroy has
        // finished.
        LeakCanaryHelper.watch(this)
    }
}
