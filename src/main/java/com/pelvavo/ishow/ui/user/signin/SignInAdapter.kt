/*
 * Renders a horizontal row of sign-in options and lets the user claim the one that is clickable.
 * bindList stores the option list and redraws the row. onBindViewHolder picks each cell's icon,
 * connector colors, amount label and title from the option's optionType and actionType. Tapping a
 * clickable cell calls RepoShow.signIn. On success the bean is marked as claimed, the cell is
 * updated in place, a dialog is shown, and fetchLoginUserInfo schedules a delayed refresh of the
 * user.
 */
package com.pelvavo.ishow.ui.user.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.user.UserSignInOptionListResponse
import com.pelvavo.ishow.repository.remote.response.user.UserSignInResponse
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DialogUtil
import com.pelvavo.ishow.util.ToastHelper

/**
 * @className SignInAdapter
 * @desc 签到适配器
 */
class SignInAdapter : RecyclerView.Adapter<SignInAdapter.ViewHolder>() {

    /**
     * Holds only the item view; every child view is looked up by id on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // 签到数据集合
    private var list: ArrayList<UserSignInOptionListResponse.OptionBean>? = null

    /**
     * Keeps the caller's list by reference, so later changes to it or to its beans, such as the
     * actionType set after a claim, show up on the next bind; every row is redrawn.
     */
    fun bindList(pList: ArrayList<UserSignInOptionListResponse.OptionBean>){
        list = pList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_signin_option, parent, false)
        return ViewHolder(view)
    }

    /**
     * Zero until bindList has been called.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val bean = it[position]
            // A null entry is skipped. For coin and VIP options the colored drawable appears only
            // when the option is already claimed. Any other optionType gives null, and
            // setImageResource is not called.
            bean?.apply {
                // 已领取显示彩色图标，其余显示灰色图标
                when (optionType) {
                    UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_COIN ->
                        when (actionType) {
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT -> R.drawable.signin_option_coin
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_CLICKABLE -> R.drawable.signin_option_coin_gray
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_CLICKABLE_NOT -> R.drawable.signin_option_coin_gray
                            else -> R.drawable.signin_option_coin_gray
                        }
                    UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_VIP ->
                        when (actionType) {
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT -> R.drawable.signin_option_vip
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_CLICKABLE -> R.drawable.signin_option_vip_gray
                            UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_CLICKABLE_NOT -> R.drawable.signin_option_vip_gray
                            else -> R.drawable.signin_option_vip
                        }
                    else -> null
                }.let { resId ->
                    resId?.let { res ->
                        holder.itemView.findViewById<ImageView>(R.id.iv_signin_option).setImageResource(res)
                    }
                }
                // 分割线修改
                holder.itemView.findViewById<View>(R.id.line_left).visibility =
                        if (position == 0) View.INVISIBLE else View.VISIBLE
                // Each cell draws half of the connector to each neighbor. The left half is hidden
                // on the first cell and the right half on the last, so a row of three shows lines
                // only between the cells.
                holder.itemView.findViewById<View>(R.id.line_right).visibility =
                        if (position != itemCount - 1) View.VISIBLE else View.INVISIBLE
                // The left half is yellow when this option is claimed and gray otherwise.
                if (actionType != UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT) {
                    holder.itemView.findViewById<View>(R.id.line_left)
                    .setBackgroundColor(ColorUtil.parseColorString("#BABABA"))
                } else {
                    holder.itemView.findViewById<View>(R.id.line_left)
                    .setBackgroundColor(ColorUtil.parseColorString("#F6D452"))
                }
                // The right half takes its color from the next option, so the link between two
                // cells is yellow only when the later cell is claimed. For [got, got, clickable],
                // cell 0 is yellow on both sides, and cell 1 is yellow on the left and gray on the
                // right. The last cell skips this because its right half is hidden.
                if (position < itemCount - 1) {
                    val nextBean = list?.get(position + 1)
                    if (list == null || nextBean == null || nextBean.actionType != UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT) {
                        holder.itemView.findViewById<View>(R.id.line_right)
                        .setBackgroundColor(ColorUtil.parseColorString("#BABABA"))
                    } else {
                        holder.itemView.findViewById<View>(R.id.line_right)
                        .setBackgroundColor(ColorUtil.parseColorString("#F6D452"))
                    }
                }
                // The amount label appears only on coin options that are not yet claimed; it is
                // hidden in every other case.
                if (optionType != null && optionType == UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_COIN
                        && actionType != UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT) {
                    holder.itemView.findViewById<TextView>(R.id.tv_signin_option_num).apply {
                        visibility = View.VISIBLE
                        text = optionValue
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_signin_option_num).visibility = View.GONE
                }
                holder.itemView.findViewById<TextView>(R.id.tv_signin_option).text = title
                // Recycled holders may still carry a listener from an earlier binding, so options
                // that are not clickable clear it and get the gray title.
                if (actionType != UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_CLICKABLE) {
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.findViewById<TextView>(R.id.tv_signin_option)
                    .setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.colorTextG3))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_signin_option)
                    .setTextColor(ColorUtil.parseColorString("#FCD000"))
                    holder.itemView.setOnClickListener {
                        // The title turns gray as soon as the cell is tapped, before the request
                        // returns.
                        holder.itemView.findViewById<TextView>(R.id.tv_signin_option)
                                .setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.colorTextG3))
                        // 可点击进行签到
                        RepoShow.getInstance().signIn(object : RepoShow.RequestListener<UserSignInResponse> {
                            // Only coin and VIP options get the claimed state here. actionType is
                            // set on the shared bean so that rebinding keeps it, the listener is
                            // removed to block a second claim, the icon turns colored and the
                            // title changes. VIP also sets isVip on the cached user.
                            override fun onSuccess(data: UserSignInResponse) {
                                when (optionType) {
                                    UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_VIP -> {
                                        LoginUserManager.getInstance().basicBean?.isVip = true
                                        R.drawable.signin_option_vip
                                    }
                                    UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_COIN -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_signin_option_num)
                                                .visibility = View.GONE
                                        R.drawable.signin_option_coin
                                    }
                                    else -> null
                                }.let { resId ->
                                    resId?.let {
                                        actionType = UserSignInOptionListResponse.SIGNIN_ACTION_TYPE_HAS_GOT
                                        fetchLoginUserInfo()
                                        holder.itemView.setOnClickListener(null)
                                        holder.itemView.findViewById<ImageView>(R.id.iv_signin_option)
                                                .setImageResource(it)
                                        holder.itemView.findViewById<TextView>(R.id.tv_signin_option).text = "已领取"
                                    }
                                }
                                // The dialog appears on any success with non-null data, using
                                // optionType (VIP when null), optionValue and tipMessage (a
                                // default success text when null).
                                data.data?.apply {
                                    DialogUtil.showSignInDialog(
                                            holder.itemView.context,
                                            null,
                                            optionType ?: UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_VIP,
                                            optionValue,
                                            tipMessage ?: "恭喜签到成功")
                                }
                            }

                            // Failure only shows a toast. The click listener stays, so the user
                            // can tap again, but the title keeps the gray color set on tap.
                            override fun onFailure(code: Int, msg: String) {
                                ToastHelper.toast("签到失败!")
                            }
                        })
                    }
                }
            }
        }
    }

    /**
    * @func 获取用户最新信息
    */
    fun fetchLoginUserInfo() {
        // Waits 1000 ms on the handler from ThreadManager.getSubThreadHandler, then reloads the
        // user through LoginUserManager if getUserIdCode returns a code; with no code nothing
        // happens.
        ThreadManager.getSubThreadHandler().postDelayed({
            LoginManager.getInstance().getUserIdCode()?.let {
                LoginUserManager.getInstance().fetch(it)
            }
        }, 1000)
    }

}
