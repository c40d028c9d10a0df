/*
 * A full-screen dialog that lists the fans of the user whose id is passed to show. The title names
 * the page as the current user's own fans when the id matches the logged-in user, and as someone
 * else's otherwise. Loading and paging the list is left to the UserFansView in the layout, which
 * gets the id before init is called.
 */
package com.pelvavo.ishow.ui.user.fans

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.baselibrary.LoginManager

class UserFansFragment : FullScreenDialogFragment() {

    companion object {
        fun show(activity: FragmentActivity, userId: String?) {
            val fragment = UserFansFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "userfans")
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_user_fans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.xiangxin.ishow.R.id.btn_back).setOnClickListener { dismiss() }
        // show always stores a userId argument, so arguments is non-null when the dialog is opened
        // that way. The id itself may still be null.
        val userId = arguments!!.getString("userId")
        val txtTitle = view.findViewById<TextView>(com.xiangxin.ishow.R.id.tv_title)
        // A null or empty id always gets the other-user title.
        if (!TextUtils.isEmpty(userId) && userId == LoginManager.getInstance().userIdCode) {
            txtTitle.text = "我的粉丝"
        } else {
            txtTitle.text = "Ta的粉丝"
        }
        val userFansView = view.findViewById<View>(R.id.user_fans_view) as UserFansView
        // userIdCode must be set before init.
        userFansView.userIdCode = userId
        userFansView.init()
    }
}
