/*
 * Shows a user's videos as a grid of cover cells with like counts, and opens the play list at the
 * tapped cell. The hosting UserVideosView fills it with setList on refresh and add for later
 * pages, and binding the third-to-last cell asks that view to load more. Like and follow events
 * change the held VideoBean entries in place, but only a like redraws the grid. The Context comes
 * from the first parent seen in onCreateViewHolder and is later used by goVideoList to navigate.
 */
package com.pelvavo.ishow.ui.user.video

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.list.PlayListInfo
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class UserVideoAdapter(private val view: UserVideosView) : RecyclerView.Adapter<UserVideoAdapter.ViewHolder>() {

    private var context: Context? = null
    private var list = ArrayList<VideoBean>()
    private var padding = -1

    /**
     * Only events with objType "1" are handled. The first entry whose videoIdCode matches gets
     * likeNum moved by one, for example 10 becomes 11 on a like and 9 on an unlike, then the grid
     * redraws and the search stops.
     */
    fun onLike(event: LikeEvent) {
        if (event.objType == "1") {
            for (i in list.indices) {
                val userVideo = list[i]
                if (event.objIdCode == userVideo.videoIdCode) {
                    list[i].likeNum += if (event.isLike) 1 else -1
                    notifyDataSetChanged()
                    return
                }
            }
            return
        }
    }

    /**
     * 更新是否已关注
     */
    fun updateFollowStatus(event: FollowEvent) {
        list ?: return
        // Every entry by that author is updated, not just the first. No redraw is needed because
        // onBindViewHolder never reads hasFollowed.
        for (video in list) {
            if (event.userIdCode == video.userIdCode) {
                video.hasFollowed = event.hasFollowed
            }
        }
    }

    fun setList(list: ArrayList<VideoBean>) {
        // The caller's list object is kept, so later add calls append to that same list.
        this.list = list
        notifyDataSetChanged()
    }

    fun add(list: List<VideoBean>?) {
        list ?: return
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (null == context) {
            context = parent.context
        }
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_video, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = list[position]
        //已删除的视频
        if (TextUtils.isEmpty(video.videoPlayUrl/*视频播放地址*/)) {
            holder.ivLike.visibility = View.GONE
            holder.tvLikeNum.visibility = View.GONE
            holder.ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.ivCover.setImageResource(R.drawable.video_deleted)
            holder.ivCover.setOnClickListener { goVideoList(position) }
            //正常视频
        } else {
            holder.ivLike.visibility = View.VISIBLE
            holder.tvLikeNum.visibility = View.VISIBLE
            holder.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            if (!TextUtils.isEmpty(video.videoFrontCover)) {
                ImageHelper.bindImage(holder.ivCover, video.videoFrontCover)
            } else {
                ImageHelper.bindImage(holder.ivCover, video.videoFrontCover)
            }
            holder.ivCover.setOnClickListener { goVideoList(position) }
            holder.tvLikeNum.text = "" + video.likeNum
        }
        // With 20 items, binding position 17 calls loadMore. This happens every time that position
        // is bound.
        if (position + 3 == itemCount) {//滑到倒数第3个时加载更多
            view.loadMore()
        }
    }

    override fun getItemCount() = list?.size ?: 0

    /**
     * Passes the whole list, the tapped index, the current page, the user id as JSON and the
     * service path, so the play list can keep paging the same query.
     */
    private fun goVideoList(position: Int) {
        val video = PlayListInfo()
        video.videoArr = list
        video.specifiedRow = position
        video.specifiedPageNum = view.pageNo
        video.specifiedParamDict = JSONObject().apply { put("userIdCode", view.userIdCode) }.toJSONString()
        video.specifiedFrom = "user works"
        video.restUrl = view.pathInService
        Router.goPlayList(context!!, video)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCover: ImageView = itemView.findViewById(com.xiangxin.ishow.R.id.iv_cover)
        var tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        var ivLike: ImageView = itemView.findViewById(R.id.iv_like)
    }
}
