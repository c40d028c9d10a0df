package com.pelvavo.ishow.ui.user.follow

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.databinding.FragUserFollowBinding

class UserFollowFragment : FullScreenDialogFragment() {

    companion object {
        /**
         * Does nothing without an activity. A null userId shows the "Ta的关注" title.
         */
        fun show(activity: FragmentActivity?, userId: String?) {
            activity ?: return
            val fragment = UserFollowFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "userfollow")
                .commit()
        }
    }

    private var binding: FragUserFollowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragUserFollowBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.btnBack.setOnClickListener { dismiss() }
        val userId = arguments!!.getString("userId")
        // An empty id never counts as the logged-in user, even when the login id is also empty.
        if (!TextUtils.isEmpty(userId) && userId == LoginManager.getInstance().userIdCode) {
            binding.tvTitle.text = "我的关注"
        } else {
            binding.tvTitle.text = "Ta的关注"
        }
        binding.userFollowView.userIdCode = userId
        binding.userFollowView.init()
    }
}
