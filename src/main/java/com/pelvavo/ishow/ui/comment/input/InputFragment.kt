/*
 * Shows a bottom-anchored dialog with a text field and a send button for writing a comment or
 * reply. show() creates the fragment, builds an InputPresenter that attaches itself to it, and
 * adds the fragment with the tag "input". onCreate closes the dialog if no presenter was attached.
 * onViewCreated wires the send icon, the send click and keyboard-hide handling. onStart places the
 * window and binds the initial text once, and onResume raises the keyboard. The presenter's
 * success and failure callbacks close the dialog.
 */
package com.pelvavo.ishow.ui.comment.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.comment.input.InputContract.InputPresenter
import com.pelvavo.ishow.ui.comment.input.InputContract.InputView
import com.pelvavo.ishow.util.SoftKeyBoardHelper
import com.pelvavo.ishow.util.ToastHelper
import kotlinx.android.synthetic.main.frag_input.*

class InputFragment : DialogFragment(), InputView {
    // Assigned only by the InputPresenter constructor in show(). A fragment created any other way
    // (re-created by the system) closes in onCreate.
    override lateinit var presenter: InputPresenter

    override val curStage: String
        get() = AnalyticsUtil.getCurStage(activity)

    private var contentBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading an unassigned lateinit property throws, so the dialog is closed here rather than
        // continuing without a presenter.
        if (!::presenter.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Focus is requested so the keyboard raised in onResume types into this field.
        et_content.isFocusable = true
        et_content.isFocusableInTouchMode = true
        et_content.requestFocus()

        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The icon reflects any character at all, including spaces.
                if (s.isNotEmpty()) {
                    iv_input_send.setImageResource(R.drawable.danmaku_send)
                } else {
                    iv_input_send.setImageResource(R.drawable.danmaku_send_invalid)
                }
            }
        })

        iv_input_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val content = et_content.text.toString()
                // Only fully empty text is blocked, so whitespace-only text is still sent. The
                // keyboard-hide check below trims the text before testing it.
                if(!TextUtils.isEmpty(content)) {
                    presenter.send(content)
                } else {
                    ToastHelper.toast("内容不能为空")
                }
            }

        })

        // Closes the input when the keyboard is hidden with nothing typed
        SoftKeyBoardHelper.setListener(activity!!, object : SoftKeyBoardHelper.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide() {
                // The keyboard listener is registered against the activity and may fire after this
                // view is gone, when the synthetic field is null.
                if (et_content != null) {
                    val content = et_content.text.toString()
                    if (TextUtils.isEmpty(content.trim()))
                        dismiss()
                }
            }

            override fun keyBoardShow(height: Int) {

            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Setting MATCH_PARENT width, WRAP_CONTENT height and
        // BOTTOM gravity pins it full-width to the bottom edge over a transparent background.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.new_bg_transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        // The initial content is bound on the first start only, so coming back to the dialog keeps
        // what was typed.
        if (!contentBound) {
            contentBound = true
            presenter.start()
        }
    }


    override fun onResume() {
        super.onResume()
        // Posting defers the call until the field is attached. toggleSoftInput flips the current
        // keyboard state, so it opens the keyboard when it is hidden at resume.
        et_content.post {
            val imm =
                et_content.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun bindContent(content: String?) {
        et_content.setText(content)
        // Places the cursor after the bound text. For null the field becomes empty and the cursor
        // goes to 0.
        et_content.setSelection(content?.length ?: 0)
    }

    override fun onSuccess() {
        dismiss()
    }

    override fun onFail() {
        // Failure shows a toast first and then closes the dialog just as success does, so the
        // typed text is not kept.
        ToastHelper.toast("评论未发送!")
        dismiss()
    }

    companion object {
        private const val TAG = "InputFragment"
        fun show(
            activity: FragmentActivity,
            objectId: String?,
            objType: String?,
            commentIdCode: String?,
            toUserIdCode: String?,
            content: String?
        ) {
            val fragment = InputFragment()
            // The result is not stored; the constructor's init block gives the fragment its
            // presenter.
            InputContract.InputPresenter(
                fragment,
                objectId,
                objType,
                commentIdCode,
                toUserIdCode,
                content
            )
            // commitAllowingStateLoss lets show run even after the activity has saved its state,
            // at the cost of the transaction not being restored.
            activity.supportFragmentManager.beginTransaction().add(fragment, "input")
                .commitAllowingStateLoss()
        }
    }
}
