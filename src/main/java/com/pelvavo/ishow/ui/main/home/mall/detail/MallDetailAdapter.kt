/*
 * Feeds a RecyclerView with one position space: all goods videos first, then all images. Video
 * rows register a player, keyed by adapter position, with a PlayersManager that the whole adapter
 * shares. The item tag carries that position to the attach and recycle callbacks. The first video
 * starts on its first bind, and the start, pause, resume, stop and release wrappers keep isPlaying
 * in step with the last call made through them.
 */
package com.pelvavo.ishow.ui.main.home.mall.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsBean
import com.pelvavo.ishow.ui.base.BaseViewHolder
import com.pelvavo.ishow.ui.play.PlayersManager
import com.pelvavo.ishow.util.ImageHelper

import java.util.ArrayList

class MallDetailAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Values 0 and 1 pick the video or image layout in onCreateViewHolder.
     */
    private var TYPE_VIDEO = 0
    private val TYPE_IMAGE = 1

    private var videoList: ArrayList<MallGoodsBean.GoodsTopBean.GoodsVideo>? = null
    private var imageList: ArrayList<String>? = null

    private var playersManager = PlayersManager()

    /**
     * Changes only through the control methods below, so the end-of-video restart in the listener
     * leaves it as it is.
     */
    var isPlaying = false
        private set

    /**
     * bind() never resets this, so position 0 auto-starts only once per adapter instance, even
     * after new data is bound.
     */
    private var firstPlay = true

    init {
        playersManager.playListener = object : PlayersManager.PlayListener {
            // Restart playback when a video reaches its end
            override fun onPlayEnd() {
                // Resuming at the end of playback makes each video loop.
                playersManager.resumePlay()
            }
        }
    }

    fun bind(videoList: ArrayList<MallGoodsBean.GoodsTopBean.GoodsVideo>?, imageList: ArrayList<String>?) {
        this.videoList = videoList
        this.imageList = imageList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(if (viewType == TYPE_VIDEO) R.layout.item_mall_detail_video else R.layout.item_mall_detail_image, parent, false))
    }

    override fun getItemCount(): Int {
        // For example, 2 videos and 3 images give 5 rows, and either list may be null and count as
        // 0.
        return (videoList?.size ?: 0) + (imageList?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // With 2 videos, positions 0 and 1 are videos and position 2 onward are images.
        return if (position < (videoList?.size ?: 0)) {
            TYPE_VIDEO
        } else TYPE_IMAGE

    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The position stored here is read back in the attach and recycle callbacks to find this
        // row's player.
        holder.itemView.tag = position
        holder.itemView?.also {

            if (getItemViewType(position) == TYPE_VIDEO) {
                videoList?.get(position)?.let {goodsVideo ->
                    ImageHelper.bindImage(it.findViewById(R.id.iv_video_cover), goodsVideo.frontCover)
                    // Registers a player for this position using the row's video view, cover and
                    // play URL, then wires the play button and time label into it.
                    playersManager.createPlayerInfo(it.findViewById(R.id.video_view), it.findViewById(R.id.iv_video_cover), goodsVideo.videoPlayUrl, position, 1, false, false).apply {
                        this.ivPlay = it.findViewById(R.id.iv_play)
                        this.tvTime = it.findViewById(R.id.tv_play_time)
                    }

                }

                // Starts the first video as soon as its row is first bound.
                if (position == 0 && firstPlay) {
                    firstPlay = false
                    start(0)
                }
            } else {
                // Subtracts the video count to index the images, so position 3 with 2 videos shows
                // imageList[1].
                imageList?.get(position - (videoList?.size ?: 0))?.let {image ->
                    ImageHelper.bindImage(it.findViewById(R.id.iv_image), image)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.tag.let {
            if (it is Int) {
                playersManager.findPlayerInfoByPosition(it)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        holder.itemView.tag.let {
            if (it is Int) {
                // Frees the player registered under the recycled row's position.
                playersManager.destroyPlayerInfo(it)
            }
        }
    }


    fun start(position: Int) {
        playersManager.startPlay(position)
        isPlaying = true
    }

    fun pause() {
        playersManager.pausePlay()
        isPlaying = false
    }

    fun resume() {
        playersManager.resumePlay()
        isPlaying = true
    }

    fun stop() {
        playersManager.stopPlay()
        isPlaying = false
    }

    /**
     * Frees the shared manager's players and marks playback stopped.
     */
    fun release() {
        playersManager.release()
        isPlaying = false
    }

}
