/*
 * Hosts one fragment that plays a run of episode videos. Callers start it through one of two show
 * overloads. One passes an already loaded page of videos with its paging state, and the other
 * passes a single video and sets needLoadAll. onCreate reads those extras back and builds the
 * fragment with the matching newInstance.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.log

class EpisodePlayActivity : BaseActivity() {

    companion object {
        /**
         * Passes the caller's loaded list, the position and the paging state, so playback can
         * continue from the same page.
         */
        fun show(context: Context, list: ArrayList<VideoBean>, index: Int, pageNo: Int, hasMore: Boolean, episodeIdCode: String) {
            val intent = Intent(context, EpisodePlayActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("index", index)
            intent.putExtra("episodeIdCode", episodeIdCode)
            intent.putExtra("pageNo", pageNo)
            intent.putExtra("hasMore", hasMore)
            context.startActivity(intent)
        }

        fun show(context: Context, videoBean: VideoBean, episodeIdCode: String) {
            val intent = Intent(context, EpisodePlayActivity::class.java)
            // listOrder counts from 1, so order 5 becomes index 4. A missing order gives 0, and a
            // result below 0 is clamped to 0.
            val index = (videoBean.listOrder ?: 1) - 1
            intent.putExtra("index", if (index < 0) 0 else index)
            intent.putExtra("episodeIdCode", episodeIdCode)
            intent.putExtra("videoBean", videoBean)
            intent.putExtra("needLoadAll", true)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_episode_play)

        val episodeIdCode = intent.getStringExtra("episodeIdCode")
        val index = intent.getIntExtra("index", 0)
        // These defaults fit the single-video launch, which sets neither pageNo nor hasMore: page
        // 1 and no further pages.
        val pageNo = intent.getIntExtra("pageNo", 1)
        val hasMore = intent.getBooleanExtra("hasMore", false)
        val needLoadAll = intent.getBooleanExtra("needLoadAll", false)

        log("EpisodePlayActivity_X", "index=$index")

        var f: EpisodePlayFragment

        // Only the single-video launch sets needLoadAll, so when it is absent the list extras are
        // expected instead.
        if (needLoadAll) {
            val videoBean = intent.getSerializableExtra("videoBean") as VideoBean
            f = EpisodePlayFragment.newInstance(videoBean, index, episodeIdCode)
        } else {
            @Suppress("UNCHECKED_CAST")
            val list = intent.getSerializableExtra("list") as ArrayList<VideoBean>
            f = EpisodePlayFragment.newInstance(list, index, pageNo, hasMore, episodeIdCode)
        }

        // Replaced at once, so a page restored by the system goes before it is shown without its list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.episode_list_container, f, "episode_list_frag")
            .commitNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed activity to the leak watcher after super.onDestroy has finished.
        LeakCanaryHelper.watch(this)
    }
}
