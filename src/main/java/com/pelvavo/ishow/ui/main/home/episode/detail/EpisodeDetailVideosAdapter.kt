/*
 * Lists the episode's videos in a RecyclerView followed by one footer row, and asks the presenter
 * for the next page as the user nears the end. The presenter fills the list through bindList,
 * which replaces it, and addList, which appends to it. onLastVisible, called by the
 * scroll-watching code, decides when to call loadMoreVideos and remembers each threshold so it
 * asks only once per list size. Tapping a video opens EpisodePlayActivity with the whole list, the
 * tapped position and the presenter's paging state. For that reason, presenter and episodeIdCode
 * must be set before any tap.
 */
package com.pelvavo.ishow.ui.main.home.episode.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.log


class EpisodeDetailVideosAdapter : RecyclerView.Adapter<EpisodeDetailVideosAdapter.ViewHolder>() {

    private var ITEM_TYPE_VIDEO = 0
    private val ITEM_TYPE_FOOT = ITEM_TYPE_VIDEO + 1
    /**
     * Integer division gives 1, meaning one footer row after the videos.
     */
    private val FOOT_SIZE = 2 / 2
    var list: ArrayList<VideoBean>? = null
        private set
    var episodeIdCode: String? = null
    var presenter : EpisodeDetailContract.EpisodeDetailPresenter? = null
    /**
     * Holds the value size - 10 for each list size at which a load-more has already been
     * requested.
     */
    private var positionSet = ArraySet<Int>()

    private fun log (msg: String) {
        log("EpisodeDetailVideosAdapter", msg)
    }

    fun bindList (paramList: ArrayList<VideoBean>) {
        log("bindList size=${paramList.size}")
        // A fresh list forgets earlier thresholds so they can fire again.
        positionSet.clear()
        list = paramList
        notifyDataSetChanged()
    }

    fun addList (pList: ArrayList<VideoBean>) {
        log("addList() size=${pList.size}")
        // If no list has been bound yet, the appended items are dropped.
        list?.addAll(pList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = if (viewType == ITEM_TYPE_VIDEO) {
            R.layout.item_episode_video
        } else {
            R.layout.item_episode_video_foot
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tag = position
        // The footer row only keeps its inflated layout and binds no data.
        if (getItemViewType(position) == ITEM_TYPE_FOOT) {
            return
        }
        list?.let {
            // Indexing is within range because only positions below the list size are video rows.
            val bean: VideoBean? = it[position]
            if (bean != null) {
                ImageHelper.bindImage(holder.itemView.findViewById(R.id.iv_cover), bean.videoFrontCover)
                val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = bean.title
                val tvDate = holder.itemView.findViewById<TextView>(R.id.tv_date)
                tvDate.text = bean.createTime
                val tvPlayCount = holder.itemView.findViewById<TextView>(R.id.tv_play_count)
                // A null hotNum is shown as 0 after the label.
                tvPlayCount.text = "热度" + (bean.hotNum ?: 0)
                if (bean.isVip == true) {
                    val ivTag = holder.itemView.findViewById<ImageView>(R.id.iv_tag)
                    ivTag.visibility = View.VISIBLE
                holder.itemView.setOnClickListener {
                    val context = holder.itemView.context
                    // Paging state is read at tap time, so the player receives the presenter's
                    // current page and hasMore.
                    val pageNo = presenter!!.pageNo;
                    val hasMore = presenter!!.hasMore
                    EpisodePlayActivity.show(context, list!!, position, pageNo, hasMore, episodeIdCode!!)
                }
                } else {
                    // Hiding the tag matters because holders are recycled; one previously bound to
                    // a VIP item would otherwise keep the tag visible.
                    val ivTag = holder.itemView.findViewById<ImageView>(R.id.iv_tag)
                    ivTag.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        val context = it.context
                        val pageNo = presenter!!.pageNo;
                        val hasMore = presenter!!.hasMore
                        EpisodePlayActivity.show(context, list!!, position, pageNo, hasMore, episodeIdCode!!)
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // For example, 20 videos give 21 items, and an empty or unbound list gives 1, the footer
        // alone.
        return FOOT_SIZE + (list?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // With one footer, only the last position qualifies: with itemCount 21, position 20 is the
        // footer and 19 is a video.
        val type = if (position + FOOT_SIZE >= itemCount) ITEM_TYPE_FOOT else ITEM_TYPE_VIDEO
        log("getItemViewType pos=$position type=$type")
        return type
    }

    fun onLastVisible (position: Int) {
        log("onLastVisible  pos=$position  + size=${list?.size}")
        // Returns early when the visible position happens to equal a recorded threshold value.
        if (positionSet.contains(position)) {
            return
        }
        list?.let {
            // load more once the last visible item is within ten items of the end
            if (position + 10 >= it.size && !positionSet.contains(it.size - 10)) {
                log("onLastVisible()  loadMore.......... ")
                // For example, with 20 items any position from 10 up triggers a load and records
                // 10. Later calls while the size is still 20 find 10 already recorded and skip.
                // After addList grows the list to 40, the threshold 30 is new and fires once.
                positionSet.add(it.size - 10)
                presenter?.loadMoreVideos() // load
            }
        }
    }

    /**
     * A plain holder; child views are looked up by id on each bind.
     */
    class ViewHolder: RecyclerView.ViewHolder {
        constructor(view: View) : super(view)
    }
}
