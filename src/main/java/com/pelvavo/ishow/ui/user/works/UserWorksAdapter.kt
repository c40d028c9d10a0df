/*
 * A RecyclerView adapter for a user's video grid in one category. The backing list is replaced by
 * `setList`, grown by `add` and shrunk by `remove`, and like and follow events update items in
 * place. Binding a row shows review badges only when the adapter belongs to the logged-in user,
 * and binding near the end asks the view to load more. Tapping a cover opens the play list with
 * drafts removed, and the tapped index is shifted to match.
 */
package com.pelvavo.ishow.ui.user.works

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.play.list.PlayListInfo
import com.pelvavo.ishow.ui.web.LikeEvent
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.log

class UserWorksAdapter(private val view: UserWorksView, private val category: String, private val userIdCode: String) : RecyclerView.Adapter<UserWorksAdapter.ViewHolder>() {
    private var list = ArrayList<VideoBean>()

    // List size at which the last load-more request was sent.
    private var loadMoreRequestedSize = -1
    private var gap = -1

    /**
     * Only events with objType "1" are handled. The first item with a matching id gets +1 or -1
     * likes, then every row is redrawn.
     */
    fun onLike(event: LikeEvent) {
        if (event.objType == "1"){
            for (i in list.indices) {
                if (event.objIdCode == list[i].videoIdCode) {
                    list[i].likeNum += if (event.isLike) {
                        1
                    } else {
                        -1
                    }
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Updates every item by that user, not just the first, and skips items with a null userIdCode.
     */
    fun updateFollowStatus(event: FollowEvent) {
        for (item in list){
            if (item.userIdCode != null){
                if (item.userIdCode == event.userIdCode){
                    item.hasFollowed = event.hasFollowed
                }
            }
        }
    }

    /**
     * Keeps the caller's list object itself, so later add and remove calls change that list.
     * Resetting the marker lets the next near-end bind request a page again.
     */
    fun setList(list: ArrayList<VideoBean>) {
        this.list = list
        loadMoreRequestedSize = -1
        notifyDataSetChanged()
    }

    /**
     * Removes only the first item with a matching id, then redraws every row.
     */
    fun remove(videoIdCode: String) {
        for (i in list.indices) {
            if (videoIdCode == list[i].videoIdCode) {
                list.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * A null page is ignored. Appending grows itemCount, so the load-more check can fire again at
     * the new size.
     */
    fun add(list: ArrayList<VideoBean>?) {
        if (list == null) {
            return
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_work, parent, false)
        return ViewHolder(view)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //重置reviewStatus标志
        holder.ivReviewStatus.visibility = View.GONE
        val item = list[position]
        log("UserWorksAdapter", "pos= $position title=${item.title} id=${item.videoIdCode}, reviewStatus=${item.reviewStatus}")
        holder.tvLikeNum.text = item.likeNum.toString()
        // userIdCode is fixed for the adapter, so every row takes the same branch. layoutLike is
        // toggled only in the own-works case.
        if (userIdCode == LoginManager.instance.userIdCode){
            //只在自己的作品中显示审核标志
            /*
                视频新增待审核标志(user_video_reviewing)；
                视频审核未通过标志（user_video_review_not_pass）；
                视频审核状态值说明：
                0：待审核
                1：审核通过
                2：审核未通过
                (审核pass直接显示视频封面，不用显示任何标志！)
            */
            when(item.reviewStatus){
                // Pending (0) and rejected (2) videos hide the like count and show a blurred cover
                // with a badge.
                0 ->{
                    holder.layoutLike.visibility = View.GONE
                    holder.ivReviewStatus.visibility = View.VISIBLE
                    holder.ivReviewStatus.setImageResource(R.drawable.user_video_reviewing)
                    ImageHelper.bindBlur(holder.itemView.context, holder.ivWork, item.videoFrontCover, R.drawable.bg)
                }
                2 ->{
                    holder.layoutLike.visibility = View.GONE
                    holder.ivReviewStatus.visibility = View.VISIBLE
                    holder.ivReviewStatus.setImageResource(R.drawable.user_video_review_not_pass)
                    ImageHelper.bindBlur(holder.itemView.context, holder.ivWork, item.videoFrontCover, R.drawable.bg)
                }
                else ->{
                    // Any other status, including approved, shows the normal cover and the like
                    // count.
                    holder.ivReviewStatus.visibility = View.GONE
                    ImageHelper.bindImage(holder.ivWork, item.videoFrontCover, R.drawable.bg)
                    holder.layoutLike.visibility = View.VISIBLE
                }
            }
        }else {
            ImageHelper.bindImage(holder.ivWork, item.videoFrontCover, R.drawable.bg)
        }
        // The listener captures the position at bind time, and every list change redraws all rows,
        // which rebinds it.
        holder.ivWork.setOnClickListener {
            goVideoList(position)
        }
        // Fires when the third-from-last item is bound; with 20 items that is position 17. With
        // fewer than 3 items it never fires, and rebinding that row at the same size does not ask
        // again.
        if (position + 3 == itemCount && itemCount != loadMoreRequestedSize) {
            loadMoreRequestedSize = itemCount
            view.loadMore()
        }
    }

    private fun goVideoList(position: Int) {
        val obj = PlayListInfo()
        // The play list gets only non-draft videos, so the tapped index must be shifted by the
        // drafts before it.
        var filterList = ArrayList<VideoBean>()
        list.forEach{
            if (!it.isDraft){
                filterList.add(it)
            }
        }

        val gap = list.take(position).count { it.isDraft }
        obj.videoArr = filterList
        // Only drafts before the tapped item are subtracted.
        // For example, 2 drafts before position 5 give row 3.
        obj.specifiedRow = position - gap
        // Passes the view's current page, user id and REST path, so the play screen can fetch more
        // pages itself.
        obj.specifiedPageNum = view.pageNo
        val paramDict = JSONObject()
        paramDict["userIdCode"] = view.userIdCode
        obj.specifiedParamDict = paramDict.toJSONString()
        obj.specifiedFrom = "user works"
        obj.restUrl = view.pathInService
        Router.goPlayList(view.context, obj)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivWork: ImageView = itemView.findViewById(R.id.iv_work)
        var layoutLike: View = itemView.findViewById(R.id.layout_like)
        var tvLikeNum = itemView.findViewById<TextView>(R.id.tv_like_num)
        var ivReviewStatus: ImageView = itemView.findViewById(com.xiangxin.ishow.R.id.iv_review_status)
    }

}
