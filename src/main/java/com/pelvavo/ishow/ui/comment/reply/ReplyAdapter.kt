/*
 * Binds replies to rows that show nickname, content, time, a like icon and a like count. The list
 * is held by reference as given, so when the presenter appends to it and notifies, new rows
 * appear. A tap on the nickname opens the user page. A tap on the content opens reply input when
 * logged in, and a long press opens the report dialog. Like taps change the item in place, redraw
 * the row, then send a like or cancel request.
 */
package com.pelvavo.ishow.ui.comment.reply

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.LikeHelper
import com.pelvavo.ishow.repository.remote.response.comment.ReplyBean
import com.pelvavo.ishow.ui.comment.ReportCommentFragment
import com.pelvavo.ishow.ui.comment.input.InputFragment
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

class ReplyAdapter(private val context: Context) :
    RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {

    /**
     * Passed on to the report dialog; stays null if setVideoIdCode is never called.
     */
    private var videoIdCode: String? = null

    /**
     * While null, getItemCount returns 0, so no row is bound before setReplyBeans.
     */
    private var replyBeans: List<ReplyBean>? = null

    fun setVideoIdCode(videoIdCode: String?) {
        this.videoIdCode = videoIdCode
    }

    fun setReplyBeans(replyBeans: List<ReplyBean>?) {
        this.replyBeans = replyBeans
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_item_reply, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Non-null assertion holds because rows exist only when getItemCount saw a list.
        val bean = replyBeans!![position]
        holder.txtContent.setOnLongClickListener {
            // Both casts require the adapter's context to be a FragmentActivity. Returning true
            // consumes the long press, so the content's click does not fire too.
            ReportCommentFragment.show(
                context as FragmentActivity,
                bean.commentIdCode, videoIdCode, bean.userIdCode, AnalyticsUtil.getCurStage(context as Activity), bean.content
            )
            true
        }

        holder.txtUser.setOnClickListener {
            Router.goUser(
                it.context,
                bean.userIdCode
            )
        }
        // The nickname is followed by a colon, so it reads as a prefix to the content.
        holder.txtUser.text = "${bean.userNickname}:"

        holder.txtContent.setOnClickListener {
            if (LoginManager.getInstance().isLogined) {
                reply(bean)
            } else {
                Router.goLogin()
            }
        }
        holder.txtContent.text = bean.content
        holder.txtTime.text = bean.commentTime

        bindLikeStatus(holder, bean)

        // One listener serves both the icon and the count, so a tap on either toggles the like.
        val likeClickListener = View.OnClickListener {
            if (LoginManager.getInstance().isLogined) {
                bean.isHasLiked = !bean.isHasLiked
                // likeNum must be empty or an integer string. Empty becomes "0" before toInt. For
                // example, "3" while unliked becomes "4", and unliking at "0" gives -1, which is
                // stored as "0".
                if (TextUtils.isEmpty(bean.likeNum)) {
                    bean.likeNum = "0"
                }
                var likeNum = bean.likeNum.toInt()
                if (bean.isHasLiked) {
                    likeNum += 1
                } else {
                    likeNum -= 1
                }
                bean.likeNum = if (likeNum >= 0) "$likeNum" else "0"
                // The row is redrawn from the changed item before any request is sent.
                bindLikeStatus(holder, bean)

                // Without a reply id no request is made, and the toggle stays local to the item.
                if (!TextUtils.isEmpty(bean.commentReplyIdCode)) {
                    if (bean.isHasLiked) {
                        LikeHelper.like(bean.commentReplyIdCode, "7")
                    } else {
                        LikeHelper.likeCancel(
                            bean.commentReplyIdCode,
                            "7"
                        )
                    }
                }
            } else {
                Router.goLogin()
            }
        }

        holder.btnLike.setOnClickListener(likeClickListener)
        holder.tvLikeNum.setOnClickListener(likeClickListener)
    }

    private fun reply(bean: ReplyBean) {
        // The input is opened on the application's top activity, not on the adapter's context.
        val activity =
            ShowApplication.getRefTopActivity().get() as FragmentActivity
        // The hint is a prefix followed by the nickname and a colon.
        InputFragment.show(activity, null,null,bean.commentIdCode, bean.userIdCode, "回复${bean.userNickname}:")
    }

    private fun bindLikeStatus(holder: ViewHolder, bean: ReplyBean) {
        // The icon follows isHasLiked, and the count text is shown as stored.
        ImageHelper.bindImage(
            holder.btnLike,
            if (bean.isHasLiked) R.drawable.btn_liked else R.drawable.btn_like
        )
        holder.tvLikeNum.text = bean.likeNum
    }

    override fun getItemCount(): Int {
        return replyBeans?.size ?: 0
    }

    /**
     * Views are looked up once for each created row and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtUser: TextView
        var txtContent: TextView
        var txtTime: TextView

        var btnLike: ImageView
        var tvLikeNum: TextView

        init {
            txtUser = itemView.findViewById(R.id.txt_reply_user)
            txtContent = itemView.findViewById(R.id.txt_reply_content)
            txtTime = itemView.findViewById(R.id.txt_reply_time)
            btnLike = itemView.findViewById(com.xiangxin.ishow.R.id.btn_like)
            tvLikeNum = itemView.findViewById(R.id.tv_like_num)
        }
    }
}
