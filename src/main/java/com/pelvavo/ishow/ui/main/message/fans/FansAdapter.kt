/*
 * Shows fan messages as rows with an avatar, nickname, publish time and a follow toggle.
 * FansPresenter supplies both the list and itself, and it keeps the same list object, so rows it
 * appends show up after it calls notifyDataSetChanged. Binding the row third from the end asks the
 * presenter for the next page. Tapping the toggle flips the bean's follow flag, repaints the
 * button, and then sends a follow or cancel request through FollowManager without waiting for a
 * reply.
 */
package com.pelvavo.ishow.ui.main.message.fans

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.remote.response.MessageBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class FansAdapter(private val fragment: Fragment) : RecyclerView.Adapter<FansAdapter.ViewHolder>() {

    /**
     * The presenter owns this list and may append to it. It stays null until the first successful
     * refresh.
     */
    private var list: ArrayList<MessageBean>? = null

    private var presenter: FansContract.FansPresenter? = null

    fun setPresenter(presenter: FansContract.FansPresenter) {
        this.presenter = presenter
    }

    fun setList(list: ArrayList<MessageBean>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_follow, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The list is never null here, because getItemCount returns 0 until setList has been
        // called.
        val bean = list!![position]
        holder.itemView.setOnClickListener {
            // The fragment must still be attached when the row is tapped, or the activity lookup
            // fails.
            Router.goUser(fragment.activity!!, bean.userIdCode!!)
        }

        ImageHelper.bindImage(holder.imgAvatar, bean.avatar)
        holder.txtUser.text = bean.nickname
        holder.txtTime.text = bean.publishTime

        setFollowStatus(holder, bean)
        holder.txtFollow.setOnClickListener {

            // The flag is flipped before the repaint so that setFollowStatus reads the new state.
            // The request below then follows that same new state.
            with(bean) {
                ext!!.hasFollowed = !ext!!.hasFollowed
            }

            setFollowStatus(holder, bean)

            with(bean) {
                if (ext!!.hasFollowed) {
                    FollowManager.getInstance().follow(userIdCode, null)
                } else {
                    FollowManager.getInstance().followCancel(userIdCode, null)
                }
            }

        }

        // For example, with 20 rows, binding position 17 triggers loading. A list with fewer than
        // 3 rows never reaches this check. Scrolling back over that row calls it again, and the
        // presenter's hasMore check filters the repeat calls.
        if (position == list!!.size - 3) {
            //加载更多
            presenter!!.loadMore()
        }

    }

    private fun setFollowStatus(holder: ViewHolder, bean: MessageBean) {
        // The followed state gets the red text and the follow_btn_bg background. Otherwise the
        // button shows white text on bg_btn_common.
        if (bean.ext!!.hasFollowed) {
            holder.txtFollow.setBackgroundResource(R.drawable.follow_btn_bg)
            holder.txtFollow.text = "已关注"
            holder.txtFollow.setTextColor(
                ColorUtil.getColor(
                    fragment.context!!,
                    R.color.primary_red
                )
            )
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
     * Each inflated row looks up its views once, and the holder keeps them for later binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgAvatar: ImageView = itemView.findViewById(R.id.img_avatar)
        var txtUser: TextView = itemView.findViewById(R.id.txt_user)
        var txtTime: TextView = itemView.findViewById(R.id.txt_time)
        var txtFollow: TextView = itemView.findViewById(R.id.txt_follow)
    }

}
