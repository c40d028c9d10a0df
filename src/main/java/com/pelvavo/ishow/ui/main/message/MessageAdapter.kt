/*
 * Shows first-level message rows in a RecyclerView, each with an avatar, name, title, time and
 * read label. The list is replaced by bind or extended by add, and both redraw every row. Tapping
 * a row routes by messageType and then marks it read in memory, in its label and in ChatDAO.
 * Binding a row near the end asks the presenter for the next page, so setPresenter must run before
 * rows are bound.
 */
package com.pelvavo.ishow.ui.main.message

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.local.db.ChatDAO
import com.pelvavo.ishow.repository.remote.response.MessageBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 一级消息adapter
 */
class MessageAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<MessageAdapter.ViewHolder>() {
    /**
     * Null until bind runs; getItemCount reports 0 meanwhile.
     */
    var list: ArrayList<MessageBean>? = null
        private set
    private var presenter: MessageContract.MessagePresenter? = null
    fun setPresenter(presenter: MessageContract.MessagePresenter) {
        this.presenter = presenter
    }

    fun bind(list: ArrayList<MessageBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun add(list: ArrayList<MessageBean>) {
        // Needs bind to have run first, because the list is force-unwrapped.
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgAvatar: CircleImageView = itemView.findViewById(R.id.img_avatar)
        var txtUser: TextView = itemView.findViewById(R.id.txt_user)
        var txtContent: TextView = itemView.findViewById(com.xiangxin.ishow.R.id.tv_content)
        var txtTime: TextView = itemView.findViewById(com.xiangxin.ishow.R.id.tv_time)
        var tvReadStatus: TextView = itemView.findViewById(R.id.tv_read_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_msg_primary, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: MessageBean = list!![position]
        ImageHelper.bindImage(holder.imgAvatar, bean.avatar, R.drawable.avatar_default)
        holder.txtUser.text = bean.nickname
        holder.txtContent.text = bean.title
        holder.txtTime.text = bean.publishTime
        // Set again on every bind, so a recycled holder always acts on the bean at its current
        // position.
        holder.itemView.setOnClickListener {
            // Type "1" opens ext.url only when it is non-empty. Type "5" chats as the company
            // identity when companyUserIdCode is set, else as the user identity; the chosen four
            // fields must be non-null. Any other type opens nothing but is still marked read
            // below.
            when (bean.messageType) {
                "1" -> if (bean.ext != null && !TextUtils.isEmpty(bean.ext!!.url)) {
                    Router.goWeb(
                        fragment.requireContext(),
                        bean.ext!!.url
                    )
                }
                "5" -> if (TextUtils.isEmpty(bean.companyUserIdCode)) {
                    Router.goChat(
                        fragment.requireActivity(),
                        bean.userIdCode!!,
                        bean.nickname!!,
                        bean.avatar!!,
                        bean.imUserId!!
                    )
                } else {
                    Router.goChat(
                        fragment.requireActivity(),
                        bean.companyUserIdCode!!,
                        bean.companyNickname!!,
                        bean.companyAvatar!!,
                        bean.companyImUserId!!
                    )
                }
                "7" -> {
                    // The string template turns a null parentObjectType into "null", which never
                    // matches.
                    if ("${bean.parentObjectType}" == "15") {
                        bean.parentObjectIdCode?.let {
                            Router.goVoucher(fragment.requireContext(), it)
                        }
                    }
                }
            }
            // Only the first click on an unread row writes to ChatDAO; later clicks skip this
            // block.
            if (!bean.hasRead) {
                bean.hasRead = true
                setReadStatus(bean, holder.tvReadStatus)
                ChatDAO.getInstance().insertRead(bean.messageIdCode)
            }
        }
        holder.imgAvatar.setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(bean.userIdCode)) {
                Router.goUser(fragment.requireActivity(), bean.userIdCode!!)
            }
        }
        // Prefetch trigger: with 20 rows, binding position 17 calls loadMore. A list of fewer than
        // 3 rows never triggers it, and the presenter's hasMore flag stops requests after the last
        // page.
        if (position + 3 == itemCount) {
            this.presenter!!.loadMore()
        }
        // 查数据库获取阅读状态
        if (!bean.hasRead && !bean.fromHuanxin) {
            // Once true, the flag stays set on the bean, so the database is only queried until a
            // row reads as read. Rows flagged fromHuanxin skip the query and stay unread until
            // clicked.
            bean.hasRead = ChatDAO.getInstance().queryReadStatus(bean.messageIdCode)
        }
        setReadStatus(bean, holder.tvReadStatus)
    }

    private fun toast(info: String) {
        ToastHelper.toast(info)
    }

    private fun setReadStatus(bean: MessageBean, tvReadStatus: TextView) {
        // 设置已读状态
        Log.d(
            TAG, "setReadStatus: " + bean.title + ", " +
                    bean.nickname + ", " + bean.userIdCode + " = my:" +
                    LoginManager.Companion.getInstance().userIdCode
        )
        // Uses INVISIBLE rather than GONE, so the row layout keeps its space.
        if (bean.ext != null && bean.ext!!.isSelf) {
            // 自己发送的消息不显示阅读状态, 仅作占位
            tvReadStatus.visibility = View.INVISIBLE
        } else {
            tvReadStatus.visibility = View.VISIBLE
            if (bean.hasRead) {
                tvReadStatus.text = "已读"
                // 灰色
                tvReadStatus.setTextColor(Color.parseColor("#828186"))
            } else {
                tvReadStatus.text = "未读"
                // Needs the fragment to be attached, because its context is force-unwrapped.
                tvReadStatus.setTextColor(
                    ColorUtil.getColor(
                        fragment.context!!, R.color.primary_purple
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    companion object {
        private val TAG = MessageAdapter::class.java.simpleName
    }
}
