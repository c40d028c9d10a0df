/*
 * A dialog at the bottom of the screen for typing a danmaku over a playing video. show() creates
 * it with a weak reference to the PlayView. onCreateView reads the video id from that view to
 * build the presenter, and onViewCreated wires up the colour swatches, the send button and the
 * text watcher. Sending posts a DanmakuSentEvent on EventBus at once, then asks the presenter to
 * upload. A successful upload closes the dialog; a failed one shows a toast and keeps it open. The
 * chosen colour lives in the companion, so the next dialog opens with the last choice.
 */
package com.pelvavo.ishow.ui.play.danmaku.input

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class DanmakuInputFragment : DialogFragment(), DanmakuInputContract.DanmakuInputView {

    /**
     * This is set in onCreateView and detached in onDestroyView, so it is valid only while the
     * view exists.
     */
    override lateinit var presenter: DanmakuInputContract.DanmakuInputPresenter

    private fun log(msg: String) {
        LLog.d("DanmakuInputFrag", msg)
    }

    companion object {
        /**
         * This is the colour resource of the last tapped swatch, shared by every instance. It
         * stays null until a swatch is tapped.
         */
        private var colorResId: Int? = null
        /**
         * The resolved ARGB colour is used for the input text and for each danmaku sent. It starts
         * as opaque white.
         */
        private var colorText = Color.WHITE

        /**
         * 对外暴露的调用接口。
         */
        fun show(view: PlayView) {
            // Both checks return before any fragment is created, which lets onCreateView expect a
            // video id.
            view.videoBean ?: return
            view.videoBean!!.videoIdCode ?: return
            val fragment = DanmakuInputFragment()
            // refPlayView is only set here; a fragment created any other way closes in onCreate.
            fragment.refPlayView = WeakReference(view)
            (view.context as FragmentActivity).supportFragmentManager
                .beginTransaction().add(fragment, "inputFrag").commitAllowingStateLoss()
        }
    }

    private var refPlayView: WeakReference<PlayView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system re-creates has no play view to send to, so it closes.
        if (refPlayView == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val videoIdCode = refPlayView?.get()?.videoBean!!.videoIdCode
        presenter = DanmakuInputContract.DanmakuInputPresenter(videoIdCode!!)
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_danmaku_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap on the font icon switches the colour panel between visible and gone.
        requireView().findViewById<ImageView>(R.id.iv_font).setOnClickListener {
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_color).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_color).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_color).visibility = View.VISIBLE
            }
        }
        // This is the shared click handler for the swatches. It selects only the tapped child of
        // the panel, maps that child to a colour resource, and recolours the input text.
        val selectColor = { view: View ->
            val count = requireView().findViewById<ConstraintLayout>(R.id.cl_color).childCount
            for (i in 0 until count) {
                val child = requireView().findViewById<ConstraintLayout>(R.id.cl_color).getChildAt(i)
                child.isSelected = child == view
            }
            colorResId = when (view) {
                requireView().findViewById<ImageView>(R.id.iv_white) -> R.color.white
                requireView().findViewById<ImageView>(R.id.iv_red) -> R.color.danmaku_color_red
                requireView().findViewById<ImageView>(R.id.iv_blue) -> R.color.danmaku_color_blue
                requireView().findViewById<ImageView>(R.id.iv_green) -> R.color.danmaku_color_green
                requireView().findViewById<ImageView>(R.id.iv_yellow) -> R.color.danmaku_color_yellow
                else -> R.color.white
            }
            context?.let {
                colorText = ColorUtil.getColor(it, colorResId!!)
                requireView().findViewById<EditText>(R.id.et_content).setTextColor(colorText)
            }
        }
//        default selected
        when (colorResId) {
            R.color.danmaku_color_red -> requireView().findViewById<ImageView>(R.id.iv_red).isSelected = true
            R.color.danmaku_color_blue -> requireView().findViewById<ImageView>(R.id.iv_blue).isSelected = true
            R.color.danmaku_color_green -> requireView().findViewById<ImageView>(R.id.iv_green).isSelected = true
            R.color.danmaku_color_yellow -> requireView().findViewById<ImageView>(R.id.iv_yellow).isSelected = true
            else -> requireView().findViewById<ImageView>(R.id.iv_white).isSelected = true
        }
        requireView().findViewById<EditText>(R.id.et_content).setTextColor(colorText)
        requireView().findViewById<ImageView>(R.id.iv_white).setOnClickListener { view -> selectColor(view) }
        requireView().findViewById<ImageView>(R.id.iv_red).setOnClickListener { view -> selectColor(view) }
        requireView().findViewById<ImageView>(R.id.iv_blue).setOnClickListener { view -> selectColor(view) }
        requireView().findViewById<ImageView>(R.id.iv_green).setOnClickListener { view -> selectColor(view) }
        requireView().findViewById<ImageView>(R.id.iv_yellow).setOnClickListener { view -> selectColor(view) }
        requireView().findViewById<ImageView>(R.id.iv_send).setOnClickListener {
            val content = requireView().findViewById<EditText>(R.id.et_content).text.toString()
            // Only empty text is ignored, so text made only of spaces is still sent.
            if (!TextUtils.isEmpty(content)) {
                // If the play view is gone or has no position, the time falls back to 0 ms.
                val time = refPlayView?.get()?.currentTimeMs?.toLong() ?: 0L
                val event = DanmakuSentEvent(content, refPlayView?.get()?.videoBean!!.videoIdCode!!, colorText)
                event.time = time
                // The event is posted before the upload starts, so listeners get the danmaku even
                // if the upload fails later.
                EventBus.getDefault().post(event)
                // The colour goes out as "#" followed by the hex of the ARGB int. For example,
                // opaque white, 0xFFFFFFFF, becomes "#ffffffff".
                presenter.send(content, "#${Integer.toHexString(colorText)}", time)
            }
        }

//        编辑框输入了内容，可点击发送
        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This only switches the send icon between its enabled and disabled look. The click
            // handler still checks for empty text itself.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    requireView().findViewById<ImageView>(R.id.iv_send).setImageResource(R.drawable.danmaku_send_invalid)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_send).setImageResource(R.drawable.danmaku_send)
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog's window exists. It fills the full width at the
        // bottom of the screen, with the height set to wrap its content.
        dialog?.window?.run {

//            设置Window中View背景颜色，此处设置成透明色。
            setBackgroundDrawableResource(R.drawable.new_bg_transparent)

//            设置Fragment在window中的位置，底部
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
//            commit updater
            attributes = attributes
        }
    }

    override fun onResume() {
        // The keyboard toggle is posted to the edit text, so it runs on a later pass of the
        // message queue after resume.
        super.onResume()

//        自动弹出键盘
        requireView().findViewById<EditText>(R.id.et_content).post {
            (requireView().findViewById<EditText>(R.id.et_content)
                .context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    /**
     * The presenter's request callbacks call this. On success the dialog closes, which triggers
     * onDismiss. On failure the typed text stays so the user can try again.
     */
    override fun onSentResult(success: Boolean) {
        if (success) {
            dismissAllowingStateLoss()
        } else {
            ToastHelper.toast("发送失败")
        }
    }

    /**
     * Every dismissal of this dialog resumes the player, whether it follows a successful send or
     * any other close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        refPlayView?.get()?.resumePlay()
    }
}
