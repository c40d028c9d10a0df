/*
 * Shows a list of CrewBean rows in a RecyclerView and opens per-crew screens from each row. The
 * presenter from MyCrewContract fills it: bind replaces the whole list on refresh, and add appends
 * later pages. onStatusEvent patches one row's status after a status change without reloading.
 * Each bound row reads its bean at bind time and passes the crew's filmCrewIdCode to the status,
 * actor, announcement and edit fragments through the hosting activity.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewStatusRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.CrewActorListFragment
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.AnnounceListFrag
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit.CrewEditFragment
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.status.CrewStatusFragment
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router

/**
 * Holds the activity only so click handlers can show fragments on it; presenter is set by
 * MyCrewPresenter's adapter setter.
 */
class MyCrewAdapter(var activity: FragmentActivity) : RecyclerView.Adapter<MyCrewAdapter.ViewHolder>() {
    private val tag = "MyCrewAdapter"
    var presenter: MyCrewContract.MyCrewPresenter? = null

    /**
     * Can be null; getItemCount, onBindViewHolder, add and onStatusEvent all treat null as an
     * empty list.
     */
    var list: ArrayList<CrewBean>? = ArrayList()

    /**
     * Scans for the first row whose filmCrewIdCode matches, copies the new status into that bean
     * and redraws only that position; does nothing when no row matches.
     */
    fun onStatusEvent(event: CrewStatusRequest) {
        list?.run {
            indices.forEach { index ->
                val item = this[index]

                if (item.filmCrewIdCode == event.filmCrewIdCode) {
                    item.status = event.status
                    notifyItemChanged(index)
                    // Stops at the first match, so a later duplicate code keeps its old status.
                    return
                }
            }
        }
    }

    /**
     * Keeps the caller's list instance rather than copying it, so the presenter's page list
     * becomes the adapter's backing list.
     */
    fun bind(list: ArrayList<CrewBean>) {
        LLog.d(tag, "bind()  listsize=${list.size}" )

        this.list = list
        notifyDataSetChanged()
    }

    /**
     * When list is null the append is skipped but the full redraw still runs; with a list of 10
     * and a page of 10, the count becomes 20.
     */
    fun add(list: ArrayList<CrewBean>) {
        this.list?.run { addAll(list) }
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_crew, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.run { size } ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns without binding anything if the list was nulled.
        val bean = list?.run { this[position] } ?: return
        val itemView = holder.itemView

        itemView.findViewById<TextView>(R.id.tv_crew_name).text = bean.filmCrewName
        // Status codes 1, 2, 3 and 0 each map to a fixed label; null or any other value shows the
        // fallback label.
        itemView.findViewById<TextView>(R.id.tv_crew_status).text =
            when (bean.status) {
                1 -> "草稿"
                2 -> "上线"
                3 -> "完结"
                0 -> "删除"
                else -> "未知"
            }

        itemView.findViewById<TextView>(R.id.tv_crew_create_time).text = bean.createTime
        ImageHelper.bindImage(itemView.findViewById<ImageView>(R.id.iv_crew_cover), bean.frontCover)

        // Listeners are reassigned on every bind because holders are recycled, so each click uses
        // the bean bound last.
        itemView.findViewById<TextView>(R.id.tv_status_switch).setOnClickListener {
            activity.let { activity ->
                val code = bean.filmCrewIdCode!!
                // A null status is sent as 1, the same code that shows the first label above.
                CrewStatusFragment.show(activity, code, bean.status ?: 1)
            }
        }

        // The expand arrow opens the same status fragment as the status switch.
        itemView.findViewById<ImageView>(R.id.iv_crew_expand).setOnClickListener {
            activity.let { activity ->
                val code = bean.filmCrewIdCode!!
                CrewStatusFragment.show(activity, code, bean.status ?: 1)
            }
        }

        itemView.findViewById<LinearLayout>(R.id.btn_manage_actors).setOnClickListener {
            activity.let { activity ->
                val code = bean.filmCrewIdCode!!
                CrewActorListFragment.show(activity, code)
            }
        }

        itemView.findViewById<LinearLayout>(R.id.btn_manage_announce).setOnClickListener {
            activity.let { activity ->
                val code = bean.filmCrewIdCode!!
                AnnounceListFrag.show(activity, code)
            }
        }

        itemView.findViewById<ConstraintLayout>(R.id.btn_crew_edit).setOnClickListener {
            activity.let { activity ->
                val code = bean.filmCrewIdCode!!
                CrewEditFragment.show(activity, code)
            }
        }

        // The cover click does nothing when the crew has no link URL.
        itemView.findViewById<ImageView>(R.id.iv_crew_cover).setOnClickListener {
            bean.filmCrewLinkUrl?.run {
                Router.goWeb(itemView.context, this)
            }
        }
    }
}
