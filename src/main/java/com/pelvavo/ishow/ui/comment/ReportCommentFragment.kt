/*
 * Shows a transparent full-screen action sheet for one comment, with report, copy and cancel
 * choices. show() packs five nullable strings into the arguments, and onViewCreated copies them
 * into fields for the click handlers. Report opens a web page built from the configured report URL
 * with the comment id as a query parameter, logs an analytics event, and dismisses. Copy places
 * the comment text on the clipboard and shows a toast. Tapping outside the options dismisses the
 * sheet.
 */
package com.pelvavo.ishow.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper

import kotlin.jvm.JvmStatic

class ReportCommentFragment : FullScreenDialogFragment() {

    private var commentIdCode: String? = null
    private var videoIdCode: String? = null
    private var userIdCode: String? = null
    private var curStage: String? = null
    private var content: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets only the layout's own drawing show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each key may be missing, which leaves its field null.
        commentIdCode = arguments?.getString("commentIdCode")
        videoIdCode = arguments?.getString("videoIdCode")
        userIdCode = arguments?.getString("userIdCode")
        curStage = arguments?.getString("curStage")
        content = arguments?.getString("content")

        // The root catches taps that no child option handles, so those taps close the sheet.
        view.setOnClickListener { dismiss() }

        view.findViewById<View>(com.xiangxin.ishow.R.id.tv_report).setOnClickListener {
            context?.let {
                // The query always uses object type 6 with the comment id, and the assertion
                // throws if the URL config has not been loaded.
                Router.goWeb(it, UrlHelper.getInstance().urlBean!!.reportUrl + "?objectType=6&objectIdCode=" + commentIdCode)
            }
            // The event is logged and the sheet is dismissed even when there is no context to open
            // the page.
            clickReport()
            dismiss()
        }

        view.findViewById<View>(R.id.tv_copy).setOnClickListener {
            context?.let {
                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The same text serves as both the clip label and its content, and the sheet stays
                // open after copying.
                clipboard.setPrimaryClip(ClipData.newPlainText(content, content))
                ToastHelper.toast("已复制到粘贴板：$content")
            }
        }

        view.findViewById<View>(com.xiangxin.ishow.R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun clickReport() {
        // Sized for the four keys below, and null ids are still stored as entries.
        val argMap: MutableMap<String, String?> = ArrayMap(4)
        argMap["videoID"] = videoIdCode
        argMap["userID"] = userIdCode
        argMap["commentID"] = commentIdCode
        argMap["curStage"] = curStage
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_COMMENT_PANEL, "report", argMap)
    }

    companion object {
        /**
         * Lets Java callers invoke show directly on the class.
         */
        @JvmStatic
        fun show(activity: FragmentActivity,
                 commentIdCode: String?,
                 videoIdCode: String?,
                 userIdCode: String?,
                 curStage: String?,
                 content: String?) {
            val fragment = ReportCommentFragment()
            val args = Bundle()
            args.putString("commentIdCode", commentIdCode)
            args.putString("videoIdCode", videoIdCode)
            args.putString("userIdCode", userIdCode)
            args.putString("curStage", curStage)
            args.putString("content", content)
            fragment.arguments = args
            val ft = activity.supportFragmentManager.beginTransaction()
            // Added without a container, so the fragment shows as a dialog under this tag.
            ft.add(fragment, "reportDialog").commit()
        }
    }
}
