/*
 * Shows a full-screen dialog saying that private messaging needs real-name verification. It has
 * one button that only closes the dialog and another that opens the verification web page and then
 * closes it. show() adds the dialog through a fragment transaction, onCreateView inflates the
 * layout, and onViewCreated fills in the text and wires up both buttons.
 */
package com.pelvavo.ishow.ui.user.auth

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.Router

class AuthFragment : FullScreenDialogFragment() {

    companion object {

        /**
         * Adds the dialog without a container view under the tag auth_frag; commit() schedules the
         * transaction on the main thread rather than running it at once.
         */
        fun show(activity: FragmentActivity) {
            val auth = AuthFragment()
            activity.supportFragmentManager
                .beginTransaction()
                .add(auth, "auth_frag")
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_chat_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = "为保障用户安全，防止网络欺诈，私信发送功能仅针对通过" +
                "实名认证" +
                "的剧组或导演开放，如果您具备剧组或导演身份请点此申请实名认证"
        val spannableString = SpannableString(content)
        // The text before the highlighted term is 26 characters long, so the span from 26 to 30
        // (end exclusive) covers exactly its four characters; any edit to the earlier text means
        // these indices must move with it.
        val color = ColorUtil.getColor(context!!, R.color.primary_red)
        // highlight "实名认证" in the first sentence
        spannableString.setSpan(ForegroundColorSpan(color), 26, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.tv_remind).text = spannableString

        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_go_auth).setOnClickListener {
            Router.goWeb(context!!, UrlHelper.getInstance().urlBean?.authenticateDirectorUrl)
            dismiss()
        }
    }
}
