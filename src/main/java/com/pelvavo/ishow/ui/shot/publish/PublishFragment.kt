/*
 * A screen where the user writes a short description for the edited video and then either
 * publishes it or exports it to local storage. A click on the publish or export button shows the
 * LoadingView and calls into the presenter. The presenter reports back through
 * showGenerateProgress and showPublishProgress, and finishes with onSuccess, onFail or
 * onExportSuccess. Most of these callbacks do nothing while userVisibleHint is false. The back
 * button first closes a visible loading overlay, and only on the next press returns to
 * ShotActivity.
 */
package com.pelvavo.ishow.ui.shot.publish

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.web.AnnounceChosenEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.ugc.TXVideoEditConstants

class PublishFragment : BackPressedFragment(), PublishContract.PublishView {
    override lateinit var presenter: PublishContract.PublishPresenter
    private val infoGenerate = "正在生成视频"
    private val infoPublish = "生成视频完毕\n正在发布视频"

    companion object {
        /**
         * The presenter is built with this fragment and its reference is not kept here. The
         * lateinit presenter must therefore be assigned before onViewCreated or onStart reads it,
         * or those calls throw.
         */
        fun newInstance(type: Int): PublishFragment {
            val fragment = PublishFragment()
            PublishContract.PublishPresenter(fragment, type)
            return fragment
        }
    }

    /**
     * Page name that every analytics event from this screen is reported under.
     */
    private fun getPage(): String {
        return AnalyticsUtil.PAGE_PUBLISH
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_publish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The baseline view's height is set to the status bar height, so views constrained below
        // it start under the status bar and not behind it.
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(requireContext())
        val baseline = requireView().findViewById<View>(R.id.baseline)
        val layoutParams = baseline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = statusBarHeight
        requireView().findViewById<View>(R.id.baseline).layoutParams = layoutParams

        // The cover comes from the EditorWrapper singleton, so the editor must have produced
        // coverBitmap before this screen opens.
        requireView().findViewById<ImageView>(R.id.iv_cover).setImageBitmap(EditorWrapper.getInstance().coverBitmap)
        requireView().findViewById<LoadingView>(R.id.loading_view).setInfo(infoGenerate)
        (arguments?.getSerializable("announce") as AnnounceChosenEvent?)?.announceIdCode?.let { presenter.setAnnounceIdCode(it) }
        // initClick looks up views through requireView, so it can only run once the view exists.
        initClick()
        requireView().findViewById<EditText>(R.id.et_desc).isFocusable = true
        requireView().findViewById<EditText>(R.id.et_desc).isFocusableInTouchMode = true
        // Focus is taken here so that the keyboard forced open in onResume types into the
        // description field.
        requireView().findViewById<EditText>(R.id.et_desc).requestFocus()
        requireView().findViewById<EditText>(R.id.et_desc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The counter shows the current length over a fixed 30, for example "12/30" after
            // twelve characters. It only displays the count and does not stop longer input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    requireView().findViewById<TextView>(R.id.tv_desc_length).text = s.length.toString() + "/" + 30
                } else {
                    requireView().findViewById<TextView>(R.id.tv_desc_length).text = "0/" + 30
                }
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not just the first one, so presenter.start is called again
        // each time the fragment comes back to the foreground.
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the field is attached and laid out, because the keyboard request may
        // have no effect on a view that is not ready yet.
        requireView().findViewById<EditText>(R.id.et_desc).post {
            val imm: InputMethodManager = requireView().findViewById<EditText>(R.id.et_desc).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * Always returns true, so the host never handles back itself. When the overlay is visible, it
     * is hidden and reset to empty text and 0 progress. Nothing here stops the presenter's ongoing
     * work.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<LoadingView>(R.id.loading_view).visibility == View.VISIBLE) {
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.loading_view).setInfo("")
            requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(0f)
        } else (activity as ShotActivity).backFromPublish()
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (presenter != null) {
            // The presenter is told it is stopped whenever the fragment is not visible to the
            // user.
            presenter.hasStop = !isVisibleToUser
        }
        view?.findViewById<EditText>(R.id.et_desc)?.requestFocus()
    }

    private fun watermark() {
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.watermark_logo)
        val rect = TXVideoEditConstants.TXRect()
        rect.x = 0.1f
        rect.y = 0.1f
        rect.width = 0.12f
        EditorWrapper.getInstance().setWaterMark(bmp, rect)
    }

    override fun onSuccess() {
        // A result that arrives while the fragment is hidden is dropped, so the overlay stays as
        // it was. On success the activity is finished, but only if it is still attached and not
        // already finishing.
        if (!userVisibleHint) {
            return
        }
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        ToastHelper.toast("发布成功！")
        if (activity != null && !requireActivity().isFinishing) requireActivity().finish()
    }

    override fun onFail() {
        if (!userVisibleHint) {
            return
        }
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        ToastHelper.toast("发布失败!")
    }

    override fun showPublishProgress(progress: Float) {
        // Progress is ignored while hidden. Once the video is generated, the overlay text switches
        // to the two-line publish message.
        if (!userVisibleHint) {
            return
        }
        val lv = requireView().findViewById<LoadingView>(R.id.loading_view)
        lv?.setInfo(infoPublish)
        lv?.setProgress(progress)
    }

    override fun showGenerateProgress(progress: Float) {
        if (!userVisibleHint) {
            return
        }
        requireView().findViewById<LoadingView>(R.id.loading_view).setInfo(infoGenerate)
        requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(progress)
    }

    /**
     * Unlike the other callbacks, this one has no visibility check. It hides the overlay and shows
     * the saved path in a dialog that has one dismiss button.
     */
    override fun onExportSuccess(path: String) {
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("导出完成")
                .setMessage("视频保存路径为$path")
                .setPositiveButton("确定") { dialog: DialogInterface?, _: Int ->
                    run {
                        dialog?.dismiss()
                    }
                }
                .show()
    }

    fun initClick() {
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        // Export does not read the description, so it works even when the field is empty.
        requireView().findViewById<LinearLayout>(R.id.layout_export).setOnClickListener {
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
            presenter.export()
            clickAnalytics("save")
        }
        requireView().findViewById<RelativeLayout>(R.id.btn_publish).setOnClickListener {
            // A description is required for publishing. TextUtils.isEmpty rejects only zero-length
            // text, so text made only of spaces passes.
            val text: EditText = requireView().findViewById(R.id.et_desc)
            //如果输入框内容为空
            if (TextUtils.isEmpty(text.text.toString())) {
                ToastHelper.toast("请输入描述信息")
            } else {
                requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
                // The title must be set before publish, so the presenter uploads it together with
                // the video.
                presenter.setTitle(requireView().findViewById<EditText>(R.id.et_desc).text.toString())
                presenter.publish()
                clickAnalytics("publish")
            }
        }
    }

    private fun clickAnalytics(button: String) {
        // Button clicks are sent with no extra parameters, only the page and the button name.
        AnalyticsUtil.onEvent(getPage(), button, null)
    }

    private fun clickAuthChange(authType: String) {
        val map = ArrayMap<String, String>(1)
        map["authType"] = authType
        AnalyticsUtil.onEvent(getPage(), "authChange", map)
    }
}
