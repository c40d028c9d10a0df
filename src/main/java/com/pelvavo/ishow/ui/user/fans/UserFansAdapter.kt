/*
 * Binds a user's fans into rows showing avatar, nickname and a follow toggle, and asks the owning
 * UserFansView for the next page as the user nears the end. setList replaces the list and add
 * extends it, each followed by a full refresh. Tapping the follow button flips the row's local
 * hasFollowed flag and repaints the button. It then calls FollowManager to follow or unfollow,
 * without waiting for or checking the outcome.
 */
package com.pelvavo.ishow.ui.user.fans

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.remote.response.user.UserFansResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class UserFansAdapter(private val view: UserFansView) :
    RecyclerView.Adapter<UserFansAdapter.ViewHolder>() {

    private var list: ArrayList<UserFansResponse.DataBean.UserFansBean>? = null

    fun setList(list: ArrayList<UserFansResponse.DataBean.UserFansBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun add(list: MutableList<UserFansResponse.DataBean.UserFansBean>?) {
        list ?: return
        // Requires setList to have run first, since this appends to the stored list.
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_user_fans, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        holder.itemView.setOnClickListener { v ->
            bean.userIdCode?.let { Router.goUser(v.context, it) }
        }
        ImageHelper.bindImage(holder.imgAvatar, bean.avatar)
        holder.txtUser.text = bean.nickname
        setFollowStatus(holder, bean)
        holder.txtFollow.setOnClickListener {
            // The bean itself is changed, so the new state survives rebinding of this row even
            // before the server call finishes.
            bean.hasFollowed = !bean.hasFollowed
            setFollowStatus(holder, bean)
            if (bean.hasFollowed) {
                FollowManager.getInstance().follow(bean.userIdCode, null)
            } else {
                FollowManager.getInstance().followCancel(bean.userIdCode, null)
            }
        }
        // Prefetch trigger: with 20 items, binding position 17 calls loadMore. With fewer than 3
        // items the target is negative, so no load is triggered from here.
        if (position == list!!.size-3) {
            view.loadMore()
        }
    }

    private fun setFollowStatus(
        holder: ViewHolder,
        bean: UserFansResponse.DataBean.UserFansBean
    ) {
        // Followed rows get follow_btn_bg with red text, others bg_btn_common with white text. The
        // same method serves both binding and taps, so the two always match.
        if (bean.hasFollowed) {
            holder.txtFollow.setBackgroundResource(R.drawable.follow_btn_bg)
            holder.txtFollow.text = "已关注"
            holder.txtFollow.setTextColor(
                ColorUtil.getColor(view.context, R.color.primary_red)
            )
        } else {
            holder.txtFollow.setBackgroundResource(R.drawable.bg_btn_common)
            holder.txtFollow.text = "关注"
            holder.txtFollow.setTextColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int {
        return if (list!=null) list!!.size else 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgAvatar: ImageView = itemView.findViewById(R.id.img_avatar)
        var txtUser: TextView = itemView.findViewById(R.id.txt_user)
        var txtFollow: TextView = itemView.findViewById(R.id.txt_follow)
    }
}
