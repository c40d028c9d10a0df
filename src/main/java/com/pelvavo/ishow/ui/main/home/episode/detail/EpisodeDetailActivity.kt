/*
 * Hosts the episode detail screen and picks the id to load from either an intent extra or a
 * deep-link URI. The extra written by show is checked first. Without it, a URI with scheme ishow
 * and host opendramadetail supplies its albumIdCode query parameter. Either id goes into
 * EpisodeDetailFragment.newInstance, and that fragment is added to the container. A URI that fails
 * these checks adds nothing and shows no message; only a missing URI shows the toast.
 */
package com.pelvavo.ishow.ui.main.home.episode.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.util.ToastHelper

class EpisodeDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_episode_detail)

        val episodeIdCode = intent.getStringExtra("episodeIdCode")
        if (episodeIdCode != null) {
            val frag: EpisodeDetailFragment =
                EpisodeDetailFragment.newInstance(episodeIdCode)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.episode_detail_container,
                    frag,
                    "episode_frag"
                )
                .commit()
        } else {
            val data = intent.data
            if (data != null) {
                if (data.scheme?.toLowerCase() == "ishow" && data.host?.toLowerCase() == "opendramadetail") {
                    val albumIdCode = data.getQueryParameter("albumIdCode")
                    if (albumIdCode != null) {
                        val frag = EpisodeDetailFragment.newInstance(albumIdCode)
                        supportFragmentManager.beginTransaction()
                            .add(
                                R.id.episode_detail_container,
                                frag,
                                "episode_frag"
                            )
                            .commit()
                    }
                }
            } else {
                // Reached only when there is neither an extra nor a URI; the message says the
                // episode number is empty.
                ToastHelper.toast("剧集编号为空！")
            }
        }
    }

    companion object {
        /**
         * The id is stored under the same key that onCreate reads first.
         */
        fun show(context: Context, episodeIdCode: String) {
            val intent = Intent(context, EpisodeDetailActivity::class.java)
            intent.putExtra("episodeIdCode", episodeIdCode)
            context.startActivity(intent)
        }
    }

}
