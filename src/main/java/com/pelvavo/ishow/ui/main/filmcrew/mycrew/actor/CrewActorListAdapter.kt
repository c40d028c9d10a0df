/*
 * Lists the actors of one crew in one of two modes chosen by type: recommended actors with a
 * tappable invite button, or already invited actors with the button relabelled and greyed. An
 * InviteEvent keeps two such adapters in step. The recommended list drops the invited user and the
 * invited list appends that user. bindData replaces the backing list, and removeUser and addUser
 * then change that same list in place.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse.DataBean.CrewActorBean
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.invite.InviteEvent
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.invite.InviteFragment
import com.pelvavo.ishow.util.ImageHelper
import de.hdodenhof.circleimageview.CircleImageView

/**
 * filmCrewIdCode is only passed on to InviteFragment when an invite button is tapped.
 */
class CrewActorListAdapter(var type: Int, var filmCrewIdCode: String) :
    RecyclerView.Adapter<CrewActorListAdapter.ViewHolder>() {

    companion object {
        const val TYPE_RECOMMEND = 0
        const val TYPE_INVITED = 1
    }

    //RecyclerView显示的数据
    private var list: ArrayList<CrewActorBean> = ArrayList()
    var presenter: CrewActorListContract.CrewActorPresenter? = null


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The same event can go to both adapters. A recommend adapter removes the user and an invited
     * adapter appends it, and any other type value does nothing. The !! requires a non-null
     * userIdCode.
     */
    fun onInviteEvent(event: InviteEvent) {
        when (type) {
            TYPE_RECOMMEND -> {
                removeUser(event.actorBean.userIdCode!!)
            }
            TYPE_INVITED -> {
                addUser(event.actorBean)
            }
        }
    }

    fun bindData(list: ArrayList<CrewActorBean>) {
        // Stores the caller's list itself rather than a copy, so later removeUser and addUser
        // calls also change the caller's list.
        this.list = list
        notifyDataSetChanged()
    }

    fun removeUser(userIdCode: String) {
        // Removes only the first match. For example, with [A, B, C] and B, index 1 is removed and
        // notifyItemRemoved(1) is sent. With no match nothing changes. The size read once stays
        // valid because the loop stops right after its one removal.
        val itemCount = list.size
        var l = 0
        while (l < itemCount) {
            if (list[l].userIdCode == userIdCode) {
                list.removeAt(l)
                notifyItemRemoved(l)
                break
            }
            l++
        }
    }

    fun addUser(bean: CrewActorBean) {
        // Appends at the end without checking for an existing entry for the same user, then
        // redraws every row.
        list.add(bean)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_crew_actor, parent, false)
        val tvInvite = itemView.findViewById<TextView>(com.xiangxin.ishow.R.id.tv_invite)
        // Invited styling is set once per holder when it is created, not on each bind; recommended
        // rows keep the layout's own label and background.
        if (type == TYPE_INVITED) {
            tvInvite.text = "已邀请"
            tvInvite.setBackgroundResource(R.drawable.new_bg_btn_general_gray_2)
        }
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val actor = list[position] ?: return
        actor.avatar?.let {
            ImageHelper.bindImageLocal(itemView.findViewById<CircleImageView>(R.id.iv_avatar), it)
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = actor.nickname
        itemView.findViewById<TextView>(R.id.tv_upload_num).text = "上传作业： ${actor.uploadVideoNum}"
        itemView.findViewById<TextView>(R.id.tv_passed_num).text = "通过作业： ${actor.passVideoNum}"
        if (type == TYPE_RECOMMEND) {
            // Only recommended rows get a listener, which opens the invite dialog for this row's
            // actor and this adapter's crew.
            itemView.findViewById<TextView>(R.id.tv_invite).setOnClickListener {
                InviteFragment.show(actor, filmCrewIdCode)
            }
        }
    }
}
