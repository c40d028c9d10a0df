/*
 * Shows a full-screen dialog where the user picks one of three crew states and sends the choice to
 * the server. show() packs the crew id code and the current status into the arguments.
 * onViewCreated reads them back, preselects the matching option, and wires up the close, option
 * and confirm controls. Each option handler rewrites the three check icons, the highlighted hint
 * and the status field, so status holds the last option picked until submit() sends it through
 * RepoShow. A successful update posts the same request on the default EventBus before the dialog
 * closes; a failure shows a toast and also closes it.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.status

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewStatusRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ToastHelper

import org.greenrobot.eventbus.EventBus

class CrewStatusFragment : FullScreenDialogFragment() {
    private lateinit var crewIdCode: String
    /**
     * Status code sent to the server: 1 draft, 2 published, 3 ended, matching what onDraftStatus,
     * onPublishStatus and onEndStatus assign. The initial value is overwritten from the arguments
     * in onViewCreated.
     */
    var status = 1
    /**
     * Hint texts shown in tv_desc; each one contains the keyword that buildSpannable colours for
     * its option.
     */
    private val hintDraft = "请注意！选择草稿表示目前该剧组信息处于创建未确认过程中，其他用户将无法查阅到剧组信息"
    private val hintPublish = "请注意！选择上线后的剧组信息将处于发布状态，不可再进行剧组信息内容编辑"
    private val hintEnd = "请注意！选择完结状态标识该剧组相关作业活动已经完结，请确认您的选择"


    override fun onStart() {
        super.onStart()
        // Clears the dialog window's own background so only the inflated layout draws; the
        // null-safe calls skip this when no dialog or window is attached.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        fun show(activity: FragmentActivity, crewIdCode: String, status: Int) {
            val fragment = CrewStatusFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in onViewCreated.
            bundle.putString("crewIdCode", crewIdCode)
            bundle.putInt("status", status)
            fragment.arguments = bundle
            // Added by tag with no container view, so the fragment appears as its dialog rather
            // than inside the activity's layout.
            activity.supportFragmentManager.beginTransaction().add(fragment, "crew_status").commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_crew_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        crewIdCode = arguments?.getString("crewIdCode") ?: ""
        // A missing arguments bundle yields 0. Any value other than 1, 2 or 3 selects no option
        // and leaves the check icons as the layout defines them.
        status = arguments?.getInt("status") ?: 0
        when (status) {
            1 -> onDraftStatus()
            2 -> onPublishStatus()
            3 -> onEndStatus()
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // The icon and the label of each option share one handler, so tapping either one selects
        // that option.
        requireView().findViewById<ImageView>(R.id.iv_publish).setOnClickListener {
            onPublishStatus()
        }
        requireView().findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            onPublishStatus()
        }
        requireView().findViewById<ImageView>(R.id.iv_end).setOnClickListener {
            onEndStatus()
        }
        requireView().findViewById<TextView>(R.id.tv_end).setOnClickListener {
            onEndStatus()
        }
        requireView().findViewById<ImageView>(R.id.iv_draft).setOnClickListener {
            onDraftStatus()
        }
        requireView().findViewById<TextView>(R.id.tv_draft).setOnClickListener {
            onDraftStatus()
        }

        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            submit()
        }
    }

    /**
     * Marks the published option as the only checked icon, swaps in its hint and sets status to 2.
     * The draft and end handlers below follow the same pattern with 1 and 3.
     */
    private fun onPublishStatus() {
        requireView().findViewById<TextView>(R.id.tv_desc).apply {
            text = buildSpannable(hintPublish, "上线")
        }
        requireView().findViewById<ImageView>(R.id.iv_draft_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        requireView().findViewById<ImageView>(R.id.iv_end_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        requireView().findViewById<ImageView>(R.id.iv_publish_status)
            .setImageResource(R.drawable.crew_status_checked)
        status = 2
    }

    private fun onEndStatus() {
        requireView().findViewById<TextView>(R.id.tv_desc).apply {
            text = buildSpannable(hintEnd, "完结")
        }
        requireView().findViewById<ImageView>(R.id.iv_draft_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        requireView().findViewById<ImageView>(R.id.iv_end_status)
            .setImageResource(R.drawable.crew_status_checked)
        requireView().findViewById<ImageView>(R.id.iv_publish_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        status = 3
    }

    private fun onDraftStatus() {
        requireView().findViewById<TextView>(R.id.tv_desc).apply {
            text = buildSpannable(hintDraft, "草稿")
        }
        requireView().findViewById<ImageView>(R.id.iv_draft_status)
            .setImageResource(R.drawable.crew_status_checked)
        requireView().findViewById<ImageView>(R.id.iv_end_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        requireView().findViewById<ImageView>(R.id.iv_publish_status)
            .setImageResource(R.drawable.crew_status_unchecked)
        status = 1
    }

    /**
     * Colours the first occurrence of important inside text with text_orange. Example: a
     * two-character keyword found at index 5 gives start 5 and end 7. SPAN_EXCLUSIVE_EXCLUSIVE
     * leaves text inserted at either edge uncoloured.
     */
    private fun buildSpannable(text: String, important: String): SpannableString {
        val spannable = SpannableString(text)
        val start = text.indexOf(important)
        val end = important.length + start
        spannable.setSpan(
            ForegroundColorSpan(ColorUtil.getColor(requireContext(), R.color.text_orange)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun submit() {
        // Uses the current value of status, which is the last option selected, not necessarily the
        // value passed to show().
        val req = CrewStatusRequest(crewIdCode, status)
        RepoShow.getInstance().updateCrewStatus(req, object : RepoShow.RequestListener<BaseResponse> {
            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("操作失败，请检查网络")
                dismiss()
            }

            override fun onSuccess(data: BaseResponse) {
                // Posts the request object itself, so subscribers receive both the crew id code
                // and the new status.
                EventBus.getDefault().post(req)
                dismiss()
            }
        })
    }
}
