/*
 * Shows user search results as rows with an avatar, nickname, fan count and a follow toggle. The
 * fragment supplies data through bind, which replaces the whole list and redraws every row.
 * Tapping the follow button calls back into the fragment, flips the bean's hasFollowed flag
 * locally and restyles the button at once. When a row within four positions of the end is attached
 * to the window, the adapter asks the fragment for more users, so scrolling drives paging. Until
 * bind is first called the list is null and no rows are shown.
 */
package com.pelvavo.ishow.ui.search.result.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

import de.hdodenhof.circleimageview.CircleImageView

class SearchUserAdapter(private var fragment: SearchUserFragment) : RecyclerView.Adapter<SearchUserAdapter.ViewHolder>() {
    /**
     * Null until the first bind; every reader falls back to a size of 0 or skips the row.
     */
    private var list: ArrayList<UserBasicResponse.UserBasicBean>? = null
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Keeps a reference to the caller's list rather than copying it, then forces a full rebind of
     * every row.
     */
    fun bind(pList: ArrayList<UserBasicResponse.UserBasicBean>) {
        list = pList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_user, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position)?.let { bean ->
            holder.itemView?.apply {
                // Stores the row's position as the view tag so onViewAttachedToWindow can tell how
                // near this row is to the end.
                tag = position
                ImageHelper.bindImage(findViewById<CircleImageView>(R.id.iv_avatar), bean.avatar)
                findViewById<TextView>(R.id.tv_name).apply {
                    text = bean.nickname
                }
                findViewById<TextView>(R.id.tv_fans).apply {
                    text = "粉丝:${bean.fansNum}"
                }
                findViewById<CircleImageView>(R.id.iv_avatar).setOnClickListener {
                    Router.goUser(bean.userIdCode?:"")
                }
                findViewById<TextView>(R.id.tv_follow).let {
                    setFollowStyle(it, bean.hasFollowed)
                }
                // Picks the action from the bean's current flag, then flips the flag and restyles
                // without waiting for the model, so the button shows the intended state
                // immediately.
                findViewById<TextView>(R.id.tv_follow).setOnClickListener { view ->
                    if (bean.hasFollowed) {
                        fragment.unfollow(bean.userIdCode?:"")
                    } else {
                        fragment.follow(bean.userIdCode?:"")
                    }
                    bean.hasFollowed = !bean.hasFollowed
                    setFollowStyle(view as TextView, bean.hasFollowed)
                }
            }
        }
    }

    /**
     * Uses the has-followed background with red text when follow is true, and otherwise the follow
     * background with white text; each branch also sets its own label.
     */
    fun setFollowStyle(tv: TextView, follow: Boolean) {
        if (follow) {
            tv.setBackgroundResource(R.drawable.bg_btn_search_user_has_followed)
            tv.setTextColor(ColorUtil.getColor(tv.context, R.color.primary_red))
            tv.text = "已关注"
        } else {
            tv.setBackgroundResource(R.drawable.bg_btn_search_user_follow)
            tv.setTextColor(ColorUtil.getColor(tv.context, R.color.white))
            tv.text = "关注"
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Request more users when an item near the end of the list becomes visible
        (holder.itemView.tag as? Int)?.let {
            // Example: with 20 users, rows tagged 16 to 19 trigger moreUsers because 16 + 4 >= 20,
            // while row 15 does not. Each such row that attaches calls it again.
            if (it + 4 >= (list?.size?:0)) {
                fragment.moreUsers()
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
