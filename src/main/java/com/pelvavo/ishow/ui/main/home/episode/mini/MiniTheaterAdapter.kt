/*
 * Drives a feed list with a header row holding an EpisodeTopView banner, one row per EpisodeBean,
 * and a footer row. Each bound episode row gets its own muted TXVodPlayer that previews the
 * episode over its cover image, plus up to three cards for the latest videos. Players are kept in
 * mapPlayerInfo by adapter position, while txVodPlayer and txCloudVideoView track the one most
 * recently started, which pause, resume and the prepared event act on. The hosting fragment drives
 * playback and forwards login, like and interaction events, which go to the header through a weak
 * reference. setPresenter must be called before episode rows are bound, because binding can call
 * presenter.loadMore().
 */
package com.pelvavo.ishow.ui.main.home.episode.mini

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.main.home.episode.mini.widget.top.EpisodeTopView
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.ui.play.single.PlayActivity
import com.pelvavo.ishow.ui.play.widget.InteractSelectEvent
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.ui.web.WebViewActivity
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference

/**
 * The fragment is used only for its context when creating players; createPlayer asserts it is
 * non-null, so rows must not bind after the fragment detaches.
 */
class MiniTheaterAdapter(private val fragment: MiniTheaterFragment) :
    RecyclerView.Adapter<MiniTheaterAdapter.ViewHolder>() {

    /**
     * Stays null until bindList, so an addList before that adds nothing but still triggers a full
     * refresh. bindList keeps the caller's list object, so addList also changes the caller's list.
     */
    private var list: ArrayList<EpisodeBean>? = null
    /**
     * Lateinit: if an episode row reaches the load-more position before setPresenter has run,
     * reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MiniTheaterContract.MiniTheaterPresenter
    var playStateListener: PlayStateListener? = null
    /**
     * Holds whole seconds from the latest progress event of any player, not only the current one.
     */
    private var currentPlayTime: Long = 0

    /**
     * Set only when a header holder is inflated. Every banner forward below does nothing if the
     * header view has not been created yet or has been collected.
     */
    private var refEpisodeTopView: WeakReference<EpisodeTopView>? = null

    fun setPresenter(presenter: MiniTheaterContract.MiniTheaterPresenter) {
        this.presenter = presenter
    }

    fun bindList(list: ArrayList<EpisodeBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun addList(list: ArrayList<EpisodeBean>) {
        this.list?.addAll(list)
        notifyDataSetChanged()
    }

    private fun log(msg: String) {
        LLog.d("MiniTheaterAdapter", msg)
    }

    /**
     * Makes the header reload its data through its own presenter, the same work as refreshTop.
     */
    fun onLoginOrLogout() {
        refEpisodeTopView?.get()?.let {
            it.presenter?.loadData()
        }
    }

    fun onInteractSelect(event: InteractSelectEvent) {
        refEpisodeTopView?.get()?.onInteractSelect(event)
    }

    fun onLikeEvent(event: LikeEvent) {
        refEpisodeTopView?.get()?.onLikeEvent(event)
    }

    fun refreshTop() {
        refEpisodeTopView?.get()?.let { it ->
            it.presenter?.loadData()
        }
    }

    /**
     * The view and player of the row last passed to startPlay. pausePlay, resumePlay and the
     * prepared event act only on these.
     */
    private var txCloudVideoView: TXCloudVideoView? = null
    private var txVodPlayer: TXVodPlayer? = null

    /**
     * View type values compared in getItemViewType and onCreateViewHolder. The header is 3, not 0.
     */
    private val ITEM_TYPE_HEAD = 3
    private val ITEM_TYPE_VIDEO = 1
    private val ITEM_TYPE_FOOT = 2
    /**
     * One header row comes before the data, so list index = adapter position - HEAD_SIZE.
     */
    private val HEAD_SIZE = 1
    private val FOOT_SIZE = 1

    /**
     * Adapter position to that row's player. A rebind of the same position replaces the entry, and
     * destroy() clears it.
     */
    private val mapPlayerInfo = ArrayMap<Int, PlayerInfo?>()

    /**
     * Builds a muted software-decoding player with a five-item cache under external storage. It
     * renders into this holder's video_view and registers it with its url, cover and position in
     * mapPlayerInfo. The returned value is not used by onBindViewHolder; the map entry is what
     * later calls use.
     */
    private fun createPlayer(
        holder: ViewHolder,
        bean: EpisodeBean,
        pos: Int
    ): PlayerInfo? {
        log("createPlayer() pos=$pos")
        val txVodPlayer = TXVodPlayer(fragment.context!!)
        txVodPlayer.setRenderRotation(0)
        txVodPlayer.setRenderMode(0)

        // All row players share one listener, which tells them apart through
        // findPlayerInfoByPlayer.
        txVodPlayer.setVodListener(vodPlayListener)
        txVodPlayer.setPlayerView(holder.itemView.findViewById(R.id.video_view))
        txVodPlayer.setMute(true)
        //设置播放配置
        val vodPlayConfig = TXVodPlayConfig()
        //设置播放器缓存路径
        val path = Environment.getExternalStorageDirectory()!!.path
        vodPlayConfig.setCacheFolderPath("$path/txcache")
        //设置播放器缓存文件数量
        vodPlayConfig.setMaxCacheItems(5)
        txVodPlayer.setConfig(vodPlayConfig)
        // With auto-play off, startPlay only prepares. The PREPARED branch of vodPlayListener
        // calls resume, and only for the current txVodPlayer, so a prepared player that is not
        // current stays paused.
        txVodPlayer.setAutoPlay(false)
        txVodPlayer.enableHardwareDecode(false)

        val playerInfo = PlayerInfo()
        playerInfo.playUrl = bean.videoPlayUrl
        playerInfo.videoView = holder.itemView.findViewById(R.id.video_view)
        playerInfo.coverView = holder.itemView.findViewById(R.id.iv_cover)
        playerInfo.txVodPlayer = txVodPlayer
        playerInfo.pos = pos
        mapPlayerInfo[pos] = playerInfo
        return playerInfo
    }

    /**
     * Stops the player and forgets the entry. The video view is not destroyed here, because the
     * holder still owns it.
     */
    private fun destroyPlayer(pos: Int) {
        val playerInfo = mapPlayerInfo[pos]
        playerInfo?.txVodPlayer?.stopPlay(true)
        mapPlayerInfo.remove(pos)
    }

    /**
     * Scans every entry and returns null when the player's entry is gone, for example after its
     * position was rebound.
     */
    private fun findPlayerInfoByPlayer(player: TXVodPlayer): PlayerInfo? {
        for (i in mapPlayerInfo.keys) {
            val next = mapPlayerInfo[i]
            if (next != null && next.txVodPlayer == player) {
                return next
            }

        }
        return null
    }

    /**
     * Hides the cover once real frames arrive, resumes the current player when ready, tracks
     * progress and shows a toast on error codes.
     */
    private val vodPlayListener = object : ITXVodPlayListener {
        @SuppressLint("LongLogTag")
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            var eventText = ""

            when (event) {
                // 分辨率改变
                TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
                }

                // 播放结束
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    // Reported for any row player that ends, not only the current one.
                    playStateListener?.onPlayEnd()
                }

                // 收到首帧
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    // The first I-frame marks the row as started and hides its cover, so the video
                    // shows instead of the poster.
                    val info = findPlayerInfoByPlayer(player)
                    if (info != null)
                        info.isBegin = true
                    info?.coverView?.visibility = View.INVISIBLE
                }

                // 点播已准备好
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                    if (txVodPlayer == player) {
                        txVodPlayer!!.resume()
                    }
                }

                // 开始播放
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    // A begin event hides the cover only once a first frame has been seen, so the
                    // poster does not drop to a blank view.
                    val info = findPlayerInfoByPlayer(player)
                    if (info != null && info.isBegin)
                        info.coverView?.visibility = View.INVISIBLE
                }

                // 播放进度
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    val cur_ms = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    // Integer division truncates: 12500 ms gives 12 seconds.
                    currentPlayTime = (cur_ms / 1000).toLong()
                }

                else -> {
                    // Negative events are errors. Only the current player gets a text for the
                    // listed codes, so for other players the toast shows just the code appended to
                    // an empty text.
                    if (event < 0) {
                        if (txVodPlayer == player) {
                            when (event) {
                                -2306 ->
                                    eventText = "获取点播文件信息失败"
                                -2305 ->
                                    eventText = "HLS解密key获取失败"
                                -2304 ->
                                    eventText = "h265解码失败"
                                -2303 ->
                                    eventText = "文件不存在"
                                -2302 ->
                                    eventText = "获取加速拉流地址失败"
                            }
                        }

                        ToastHelper.toast("event:" + eventText + event)
                    }
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer, bundle: Bundle) {
        }
    }

    /**
     * Starts the header's playback, then stops every row player. stopAllPlay does not touch the
     * header, so the banner keeps playing.
     */
    fun startPlayBanner() {
        log("startPlayBanner()-----------")
        refEpisodeTopView?.get()?.let {
            it.startPlay()
            log("startPlayBanner()----------play-")
        }
        stopAllPlay()
    }

    fun pausePlayBanner() {
        refEpisodeTopView?.get()?.pause()

    }

    fun resumePlayBanner() {
        refEpisodeTopView?.get()?.resume()
    }

    fun stopPlayBanner() {
        refEpisodeTopView?.get()?.stopPlay(false)
    }

    /**
     * Stops all rows first, so at most one row player runs at a time. If pos has no entry because
     * it is unbound or destroyed, nothing starts, and the current fields keep pointing at the
     * previous, now stopped, player.
     */
    fun startPlay(pos: Int) {
        log("startPlay() pos=$pos")
        stopAllPlay()
        val playerInfo = mapPlayerInfo[pos]
        if (playerInfo != null) {
            playerInfo.txVodPlayer?.startPlay(playerInfo.playUrl)
            txVodPlayer = playerInfo.txVodPlayer
            txCloudVideoView = playerInfo.videoView

        }
    }

    /**
     * Unlike stopAllPlay, this leaves the cover hidden and keeps the current player reference.
     */
    fun stopPlay(pos: Int) {
        log("stopPlay() pos=$pos")
        val playerInfo = mapPlayerInfo[pos]
        if (playerInfo != null) {
            playerInfo.txVodPlayer?.stopPlay(true)

        }
    }

    /**
     * Stops the current player and every mapped one, and makes each cover visible again, so
     * stopped rows show the poster instead of a frozen frame.
     */
    private fun stopAllPlay() {
        log("stopAllPlay() ")
        txVodPlayer?.stopPlay(true)
        for (i in mapPlayerInfo.keys) {
            val next = mapPlayerInfo[i]
            if (next != null) {
                next.txVodPlayer?.stopPlay(true)
                next.coverView?.let {
                    if (it.visibility != View.VISIBLE)
                        it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 恢复当前播放器的播放
     */
    private fun restartPlay() {
        log("restartPlay()")
        txVodPlayer?.resume()
    }

    @SuppressLint("LongLogTag")
    fun resumePlay() {
        log("resumePlay()")
        txCloudVideoView?.onResume()
        txVodPlayer?.resume()
    }

    fun pausePlay() {
        log("pausePlay()")
        txCloudVideoView?.onPause()
        txVodPlayer?.pause()
    }

    @SuppressLint("LongLogTag")
    fun destroy() {
        stopAllPlay()
        for (i in mapPlayerInfo.keys) {
            mapPlayerInfo[i]?.txVodPlayer = null
            mapPlayerInfo[i]?.videoView?.onDestroy()
            mapPlayerInfo[i]?.videoView = null
        }
        mapPlayerInfo.clear()
        txCloudVideoView?.onDestroy()
        txCloudVideoView = null
        txVodPlayer = null
    }

    /**
     * The header layout's root must be an EpisodeTopView, or the cast throws. Each new header
     * holder replaces the weak reference.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val layoutId: Int =
            if (viewType == ITEM_TYPE_HEAD)
                R.layout.item_mini_theater_head
            else if (viewType == ITEM_TYPE_FOOT)
                R.layout.item_foot
            else R.layout.item_mini_theater
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        if (viewType == ITEM_TYPE_HEAD) {
            refEpisodeTopView = WeakReference(view as EpisodeTopView)
        }
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "LongLogTag")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // The item tag holds the adapter position for episode rows, 0 for the header and -1 for
        // the footer.
        itemView.tag = position

        if (getItemViewType(position) == ITEM_TYPE_HEAD) {
            itemView.tag = 0
            log("onBindViewHolder() HEAD pos=$position")
            return
        }
        if (getItemViewType(position) == ITEM_TYPE_FOOT) {
            itemView.tag = -1
            return
        }

        log("onBindViewHolder() NORMAL pos=$position")
        list?.let {
            // Position 1 reads list[0], because the header takes position 0.
            val bean = it[position - HEAD_SIZE]
            if (bean != null) {
                // The old player at this position is stopped and removed before a new one is made
                // for this holder's video view, so a rebind never leaves two players at one key.
                destroyPlayer(position)
                createPlayer(holder, bean, position)
                val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
                val url = bean.frontCover
                ImageHelper.bindImage(ivCover, url)

                val tvName: TextView = itemView.findViewById(R.id.tv_name)
                tvName.text = "【${bean.title}】"

                val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
                tvDesc.text = bean.description

                val tvHotNum: TextView = itemView.findViewById(R.id.tv_hot_num)
                tvHotNum.text = "  ${bean.hotNum}"

                val tvUpdateTo: TextView = itemView.findViewById(R.id.tv_update_to)
                tvUpdateTo.text = bean.updateTo

                val ivTag: ImageView = itemView.findViewById(R.id.iv_flag)
                setFlagStyle(bean, ivTag)

                // Interactive episodes open their interaction page in a web view from the top
                // activity. Other episodes open the detail screen for albumIdCode, and a missing
                // code only shows a toast.
                if (bean.isInteractive == true) {
                    val onClickListener = View.OnClickListener {
                        val context = ShowApplication.refTopActivity?.get()!!
                        WebViewActivity.show(context, bean.albumInteractionDetailUrl ?: "")
                    }
                    itemView.findViewById<ImageView>(R.id.iv_cover)
                        .setOnClickListener(onClickListener)
                    itemView.findViewById<TXCloudVideoView>(R.id.video_view)
                        .setOnClickListener(onClickListener)

                } else {
                    bean.albumIdCode?.let { albumIdCode ->
                        val onClickListener = View.OnClickListener {
                            EpisodeDetailActivity.show(holder.itemView.context, albumIdCode)
                        }
                        itemView.findViewById<ImageView>(R.id.iv_cover)
                            .setOnClickListener(onClickListener)
                        itemView.findViewById<TXCloudVideoView>(R.id.video_view)
                            .setOnClickListener(onClickListener)
                    } ?: ToastHelper.toast("albumIdCode is null")
                }

                // With no video list, the latest block is hidden but keeps its space (INVISIBLE).
                // Otherwise there are three fixed card slots: each is bound when the list reaches
                // it and cleared when it does not. For example, a size of 2 binds cards 1 and 2
                // and clears card 3. A null element leaves its card as it was.
                val videoList = bean.videoList ?: null

                if (videoList != null) {
                    val clLatest: ConstraintLayout = itemView.findViewById(R.id.cl_latest)
                    clLatest.visibility = View.VISIBLE

                    if (videoList.size > 0) {
                        val videoBean = videoList[0]
                        if (videoBean != null) {
                            val cvCard1: CardView = itemView.findViewById(R.id.cv_top_1)
                            val ivVideoCover1: ImageView = itemView.findViewById(R.id.iv_top_1)
                            val tvTitle1: TextView = itemView.findViewById(R.id.tv_title_1)
                            val tvNum1: TextView = itemView.findViewById(R.id.tv_num_1)
                            val tvHotNum: TextView = itemView.findViewById(R.id.tv_hot_num_1)
                            val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_1)
                            bindLatestVideoItem(
                                videoBean,
                                cvCard1,
                                ivVideoCover1,
                                tvTitle1,
                                tvNum1,
                                tvHotNum,
                                ivVip
                            )
                        }
                    } else {
                        val cvCard1: CardView = itemView.findViewById(R.id.cv_top_1)
                        val ivVideoCover1: ImageView = itemView.findViewById(R.id.iv_top_1)
                        val tvTitle1: TextView = itemView.findViewById(R.id.tv_title_1)
                        val tvNum1: TextView = itemView.findViewById(R.id.tv_num_1)
                        val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_1)
                        clearLatestVideoItem(cvCard1, ivVideoCover1, tvTitle1, tvNum1, ivVip)
                    }

                    if (videoList.size > 1) {
                        val videoBean = videoList[1]
                        if (videoBean != null) {
                            val cvCard2: CardView = itemView.findViewById(R.id.cv_top_2)
                            val ivVideoCover2: ImageView = itemView.findViewById(R.id.iv_top_2)
                            val tvTitle2: TextView = itemView.findViewById(R.id.tv_title_2)
                            val tvNum2: TextView = itemView.findViewById(R.id.tv_num_2)
                            val tvHotNum: TextView = itemView.findViewById(R.id.tv_hot_num_2)
                            val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_2)
                            bindLatestVideoItem(
                                videoBean,
                                cvCard2,
                                ivVideoCover2,
                                tvTitle2,
                                tvNum2,
                                tvHotNum,
                                ivVip
                            )
                        }
                    } else {
                        val cvCard2: CardView = itemView.findViewById(R.id.cv_top_2)
                        val ivVideoCover2: ImageView = itemView.findViewById(R.id.iv_top_2)
                        val tvTitle2: TextView = itemView.findViewById(R.id.tv_title_2)
                        val tvNum2: TextView = itemView.findViewById(R.id.tv_num_2)
                        val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_2)
                        clearLatestVideoItem(cvCard2, ivVideoCover2, tvTitle2, tvNum2, ivVip)
                    }

                    if (videoList.size > 2) {
                        val videoBean = videoList[2]
                        if (videoBean != null) {
                            val cvCard3: CardView = itemView.findViewById(R.id.cv_top_3)
                            val ivVideoCover3: ImageView = itemView.findViewById(R.id.iv_top_3)
                            val tvTitle3: TextView = itemView.findViewById(R.id.tv_title_3)
                            val tvNum3: TextView = itemView.findViewById(R.id.tv_num_3)
                            val tvHotNum: TextView = itemView.findViewById(R.id.tv_hot_num_3)
                            val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_3)
                            bindLatestVideoItem(
                                videoBean,
                                cvCard3,
                                ivVideoCover3,
                                tvTitle3,
                                tvNum3,
                                tvHotNum,
                                ivVip
                            )
                        }
                    } else {
                        val cvCard3: CardView = itemView.findViewById(R.id.cv_top_3)
                        val ivVideoCover3: ImageView = itemView.findViewById(R.id.iv_top_3)
                        val tvTitle3: TextView = itemView.findViewById(R.id.tv_title_3)
                        val tvNum3: TextView = itemView.findViewById(R.id.tv_num_3)
                        val ivVip: ImageView = itemView.findViewById(R.id.iv_tag_3)
                        clearLatestVideoItem(cvCard3, ivVideoCover3, tvTitle3, tvNum3, ivVip)
                    }
                } else {
                    val clLatest: ConstraintLayout = itemView.findViewById(R.id.cl_latest)
                    clLatest.visibility = View.INVISIBLE
                }
            }

        }

        // Only episode rows get here, because the header and footer return early. With 10 episodes
        // this fires when binding position 9; with 1 episode, max(0, 1) = 1 is the only episode
        // row.
        if (position == maxOf(list!!.size - 1, HEAD_SIZE)) {
            presenter.loadMore()
        }

    }

    /**
     * Only one badge shows, chosen by priority: VIP, then interactive, then homemadeFlag equal to
     * 1. Any other case hides the badge.
     */
    private fun setFlagStyle(bean: EpisodeBean, ivTag: ImageView) {
        if (bean.isVip == true) {
            ivTag.setImageResource(R.drawable.vip_episode_tag)
            ivTag.visibility = View.VISIBLE
        } else if (bean.isInteractive == true) {
            ivTag.setImageResource(R.drawable.interact_icon)
            ivTag.visibility = View.VISIBLE
        } else if (bean.homemadeFlag != null && bean.homemadeFlag == 1) {
            ivTag.setImageResource(R.drawable.episode_self_made)
            ivTag.visibility = View.VISIBLE
        } else {
            ivTag.visibility = View.INVISIBLE
        }
    }

    /**
     * Always header + footer + data, so an empty or null list still gives 2 rows.
     */
    override fun getItemCount(): Int {
        val size = list?.size ?: 0
        return HEAD_SIZE + FOOT_SIZE + size
    }

    /**
     * With 3 episodes the count is 5: position 0 is the header, 4 is the footer (4 + 1 >= 5), and
     * positions 1 to 3 are episode rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < HEAD_SIZE -> ITEM_TYPE_HEAD
            position + FOOT_SIZE >= itemCount -> ITEM_TYPE_FOOT
            else -> ITEM_TYPE_VIDEO
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * itemView is the card container. It is made visible again here because clearLatestVideoItem
     * may have hidden it on an earlier binding. The episode label is built around listOrder, and
     * the hot count is padded with two spaces like the row's own count.
     */
    private fun bindLatestVideoItem(
        bean: VideoBean,
        itemView: View,
        ivCover: ImageView,
        tvTitle: TextView,
        tvNum: TextView,
        tvHotNum: TextView,
        ivVip: ImageView
    ) {
        itemView.visibility = View.VISIBLE
        ImageHelper.bindImage(ivCover, bean.videoFrontCover)
        tvTitle.text = bean.title
        tvNum.text = "第" + bean.listOrder + "集"
        tvHotNum.text = "  " + bean.hotNum.toString()

        ivVip.visibility = if (bean.isVip == true) View.VISIBLE else View.GONE

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = v.context
                goLatestVideo(context, bean)
            }
        })
    }

    /**
     * Interactive videos that are locked open the interaction page for logged-in users and send
     * others to login. Unlocked interactive videos go straight to the single player.
     * Non-interactive videos go to episode playback under albumIdCode, with an empty string when
     * it is null.
     */
    private fun goLatestVideo(context: Context, bean: VideoBean) {
        if (bean.isInteractive == true) {
            if (bean.isInteractionLocked == true) {
                if (LoginManager.getInstance().isLogined()) {
                    WebViewActivity.show(context, bean.albumInteractionDetailUrl ?: "")
                } else {
                    Router.goLogin()
                }
            } else {
                PlayActivity.show(context, bean)
            }
        } else {
            Router.goEpisodePlay(context, bean, bean.albumIdCode ?: "")
        }
    }

    /**
     * Hides the card and removes its click listener, so a recycled card can neither show nor open
     * a video from an earlier binding.
     */
    private fun clearLatestVideoItem(
        cvCard: CardView,
        ivVideo: ImageView,
        tvTitle: TextView,
        tvNum: TextView,
        ivTag: ImageView
    ) {
        cvCard.visibility = View.INVISIBLE
        cvCard.setOnClickListener(null)
        ivVideo.setImageDrawable(null)
        tvTitle.text = ""
        tvNum.text = ""
        ivTag.visibility = View.GONE
    }

}
