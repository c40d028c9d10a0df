/*
 * Plays a list of horizontal videos in one HorizontalPlayView, starting at a given index and
 * offset, and moves to the next entry each time playback ends. The list, index, page number and
 * hasMore flag arrive as intent extras from show, and later pages of the episode are appended
 * through RepoShow as the index reaches the end of the loaded list. The end-of-play listener and
 * the request callbacks share loadingPage and waitingForPage, so an ended video can wait for a
 * pending page and be replayed when it arrives. EventBus events report each new index, the end of
 * the final video, and the playback position on back.
 */
package com.pelvavo.ishow.ui.play.horizontal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.episode.EpisodePageRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeVideoListResposne
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.util.DisplayUtils
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 横版视频播放界面
 */
class HorizontalPlayActivity : BaseActivity() {
    private val TAG = "HorizontalPlayActivity_zzz"

    companion object {
        /**
         * Wraps one video as a one-item list at index 0 and page 1 with hasMore false, so the end
         * of that video ends the screen; a null albumIdCode becomes an empty string.
         */
        fun show(
            context: Context,
            bean: VideoBean, currentPlaybackTime: Float
        ) {
            val list = ArrayList<VideoBean>(1)
            list.add(bean)
            val episodeIdCode = bean.albumIdCode
            show(context, list, 0, 1, false, episodeIdCode ?: "", currentPlaybackTime)
        }

        /**
         * The list goes in as a Serializable extra and is read back with getSerializableExtra;
         * currentPlaybackTime is in seconds here.
         */
        fun show(
            context: Context,
            list: ArrayList<VideoBean>,
            index: Int,
            pageNo: Int,
            hasMore: Boolean, episodeIdCode: String, currentPlaybackTime: Float
        ) {
            val intent = Intent(context, HorizontalPlayActivity::class.java)
            intent.putExtra("videoList", list)
            intent.putExtra("index", index)
            intent.putExtra("pageNo", pageNo)
            intent.putExtra("hasMore", hasMore)
            intent.putExtra("episodeIdCode", episodeIdCode)
            intent.putExtra("currentPlaybackTime", currentPlaybackTime)
            context.startActivity(intent)
        }
    }

    /**
     * Grows as pages load; entries are nullable, and onCreate starts nothing if the entry at the
     * start index is null.
     */
    private var videoList: ArrayList<VideoBean?>? = null
    private var index: Int = 0
    private var pageNo: Int = 1
    /**
     * Null until onCreate reads the intent, then overwritten by every successful page response.
     */
    private var hasMore: Boolean? = null
    private var episodeIdCode: String? = null
    /**
     * loadingPage is true while a page request is pending; waitingForPage is true while playback
     * has ended on the last loaded video and is held for the next page.
     */
    private var loadingPage = false
    private var waitingForPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_horizontal_play)

        videoList =
            intent.getSerializableExtra("videoList") as ArrayList<VideoBean?>
        index = intent.getIntExtra("index", 0)
        pageNo = intent.getIntExtra("pageNo", 1)
        hasMore = intent.getBooleanExtra("hasMore", false)
        episodeIdCode = intent.getStringExtra("episodeIdCode")
        // Seconds, converted below; for example 12.5 becomes 12500 ms for bindVideoInfo.
        val currentPlayTimeS = intent.getFloatExtra("currentPlaybackTime", 0f)

        videoList?.let {
            val bean = it[index]
            bean?.let { bn ->
                if (it.size > 1) {
                    findViewById<HorizontalPlayView>(R.id.horizontal_play_view).setEpisodeStyle()
                }
                findViewById<HorizontalPlayView>(R.id.horizontal_play_view).bindVideoInfo(
                    bn,
                    (currentPlayTimeS * 1000).toInt()
                )
                findViewById<HorizontalPlayView>(R.id.horizontal_play_view).startPlay()

                val self = this
                findViewById<HorizontalPlayView>(R.id.horizontal_play_view).playStateListener = object :
                    PlayStateListener {
                    override fun onPlayEnd() {
                        // Finishes only when the server reported no more pages and the last loaded
                        // video ended. If hasMore is still true but the next page has not arrived,
                        // playback waits for the page and continues once it is loaded.
                        if (hasMore == true && index + 1 == videoList!!.size) {
                            // 下一页尚未返回，等待加载完成后继续播放
                            waitingForPage = true
                            findViewById<HorizontalPlayView>(R.id.horizontal_play_view).showLoading()
                            // With a request already pending, pageNo is left alone and that
                            // request's onSuccess replays onPlayEnd.
                            if (!loadingPage) {
                                pageNo++
                                loadVideos()
                            }
                            return
                        }
                        if (hasMore == false && index + 1 == videoList!!.size) {
                            //最后一个视频播放完毕
                            EventBus.getDefault().post(HorizontalLastVideoPlayEndEvent())
                            onBackPressed()
                            return
                        }

                        // Example: with 10 videos loaded and index 8, index becomes 9, and
                        // loadMore sees 9 + 2 > 10 and fetches the next page while video 9 plays.
                        if (index + 1 < videoList!!.size) {// 非当前专辑下最后一支视频，可以进行下一支视频的播放
                            findViewById<HorizontalPlayView>(R.id.horizontal_play_view).showLoading()
                            self.index++
                            self.loadMore()
                            findViewById<HorizontalPlayView>(R.id.horizontal_play_view).bindVideoInfo(
                                videoList!![self.index]!!,
                                0
                            )
                            findViewById<HorizontalPlayView>(R.id.horizontal_play_view).startPlay()
                            EventBus.getDefault().post(
                                HorizontalPlayEvent(
                                    self.episodeIdCode ?: "",
                                    self.index
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<HorizontalPlayView>(R.id.horizontal_play_view).resumePlay()
    }

    override fun onPause() {
        super.onPause()
        findViewById<HorizontalPlayView>(R.id.horizontal_play_view).pausePlay()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the view's player is released.
        findViewById<HorizontalPlayView>(R.id.horizontal_play_view).stopPlay()
        findViewById<HorizontalPlayView>(R.id.horizontal_play_view).release()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after super.onBackPressed; the id is null when the list or the entry is null, and
        // the time is read from the view.
        EventBus.getDefault().post(
            HorizontalPlaybackTimeEvent(
                videoList?.get(index)?.videoIdCode,
                findViewById<HorizontalPlayView>(R.id.horizontal_play_view).currentTimeMs
            )
        )
    }

    private fun loadMore() {
        // index + 2 > size holds once index is the last loaded entry.
        if (hasMore == true && index + 2 > videoList!!.size) {//当前视频播放结束，加载下一页
            pageNo++
            loadVideos()
        }
    }

    /**
     * The flag is set before the asynchronous call so that the wait path in onPlayEnd does not
     * send a second request.
     */
    private fun loadVideos() {
        loadingPage = true
        val request = EpisodePageRequest(episodeIdCode, pageNo)
        RepoShow.getInstance().episodeVideoList(
            request,
            object : RepoShow.RequestListener<EpisodeVideoListResposne> {
                override fun onSuccess(data: EpisodeVideoListResposne) {
                    loadingPage = false
                    // A missing data block counts as no more pages.
                    hasMore = data.data?.hasMore ?: false
                    data.data?.list?.let {
                        videoList?.addAll(it)
                    }
                    // Re-running onPlayEnd checks the grown list again: a non-empty page plays the
                    // next video, an empty page with hasMore true waits and requests the following
                    // page, and hasMore false finishes the screen.
                    if (waitingForPage && !isFinishing) {
                        waitingForPage = false
                        findViewById<HorizontalPlayView>(R.id.horizontal_play_view).playStateListener?.onPlayEnd()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    loadingPage = false
                    // Undoes the increment so the next request asks for the same page again.
                    pageNo--
                    if (waitingForPage && !isFinishing) {
                        waitingForPage = false
                        // A viewer left waiting is sent back, which also posts the playback time
                        // event.
                        onBackPressed()
                    }
                }
            })
    }
}
