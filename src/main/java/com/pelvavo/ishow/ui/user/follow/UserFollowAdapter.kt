/*
 * Backs the follow list. It holds the rows given by UserFollowView and binds an avatar, a nickname
 * and a follow button for each row. As a row near the end is bound, it asks the view for the next
 * page. setList replaces the rows and add appends to them, so setList has to run before the first
 * add. Tapping a row's button flips its isHasFollowed flag and restyles the button at once, then
 * sends a follow or cancel through FollowManager with no callback.
 */
package com.pelvavo.ishow.ui.user.follow

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.remote.response.user.UserFollowResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class UserFollowAdapter(private val view: UserFollowView) : RecyclerView.Adapter<UserFollowAdapter.ViewHolder>() {

    /**
     * Null until setList runs, and getItemCount reports 0 until then.
     */
    private var list: MutableList<UserFollowResponse.DataBean.UserFollowBean>? = null

    /**
     * Keeps the caller's list itself, so later add calls grow that same list. notifyDataSetChanged
     * redraws every row.
     */
    fun setList(list: MutableList<UserFollowResponse.DataBean.UserFollowBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * A null page is ignored. Otherwise its rows go after the current ones, and this.list is
     * asserted non-null here.
     */
    fun add(list: List<UserFollowResponse.DataBean.UserFollowBean>?) {
        if (list == null) {
            return
        }
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_follow, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        if (bean == null) {
            return
        }
        ImageHelper.bindImage(holder.imgAvatar, bean.avatar)
        // A tap on the avatar opens that row's user through Router, using the row's userIdCode.
        holder.imgAvatar.setOnClickListener { v -> Router.goUser(v.context, bean.userIdCode) }
        holder.txtUser.text = bean.nickname
        setFollowStatus(holder, bean)
        // The flag and the button's look change before the request is sent. Nothing here changes
        // them back afterwards.
        holder.txtFollow.setOnClickListener {
            bean.isHasFollowed = !bean.isHasFollowed
            setFollowStatus(holder, bean)
            if (bean.isHasFollowed) {
                FollowManager.getInstance().follow(bean.userIdCode, null)
            } else {
                FollowManager.getInstance().followCancel(bean.userIdCode, null)
            }
        }
        // Binding the row three from the end calls loadMore. For example, with 20 rows that is
        // position 17. Only that exact position triggers it, so each rebind of that row calls
        // loadMore again.
        if (position == list!!.size - 3) {
            view.loadMore()
        }
    }

    /**
     * Both branches set the background, the text and the colour, so a reused holder shows none of
     * its previous row's state. Followed rows get follow_btn_bg with primary_red text. Other rows
     * get bg_btn_common with white text.
     */
    private fun setFollowStatus(holder: ViewHolder, bean: UserFollowResponse.DataBean.UserFollowBean) {
        if (bean.isHasFollowed) {
            holder.txtFollow.setBackgroundResource(R.drawable.follow_btn_bg)
            holder.txtFollow.text = "已关注"
            holder.txtFollow.setTextColor(ColorUtil.getColor(view.context, R.color.primary_red))
        } else {
            holder.txtFollow.setBackgroundResource(R.drawable.bg_btn_common)
            holder.txtFollow.text = "关注"
            holder.txtFollow.setTextColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    /**
     * Looks up the three views once for each inflated item_follow, so binds don't have to search
     * for them again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgAvatar: ImageView = itemView.findViewById<View>(R.id.img_avatar) as ImageView
        var txtUser: TextView = itemView.findViewById<View>(R.id.txt_user) as TextView
        var txtFollow: TextView = itemView.findViewById<View>(R.id.txt_follow) as TextView
    }

}
