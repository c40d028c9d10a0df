/*
 * Opens a dialog docked at the bottom of the screen, where the user edits an invitation message
 * for one actor and sends it for one film crew. The actor and the crew id code travel in the
 * fragment's arguments. onViewCreated prefills the text with a greeting that uses the actor's
 * nickname, and wires the send button to invite(). A successful request posts an InviteEvent with
 * the same actor on the default EventBus, shows a toast and closes the dialog; a failed request
 * only shows a toast and leaves the dialog open.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.invite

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
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.InviteRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse
import com.pelvavo.ishow.util.ToastHelper
import org.greenrobot.eventbus.EventBus

class InviteFragment() : DialogFragment() {

    // Kept in the arguments, so a fragment that the system re-creates still has them.
    constructor(actorBean: CrewActorListResponse.DataBean.CrewActorBean, filmCrewIdCode: String) : this() {
        arguments = bundleOf("actorBean" to actorBean, "filmCrewIdCode" to filmCrewIdCode)
    }

    /**
     * bundleOf stores the bean as Serializable, so it is read back that way; the cast throws if
     * the argument is missing.
     */
    val actorBean get() = requireArguments().getSerializable("actorBean") as CrewActorListResponse.DataBean.CrewActorBean
    val filmCrewIdCode: String get() = requireArguments().getString("filmCrewIdCode")!!

    companion object {
        fun show(bean: CrewActorListResponse.DataBean.CrewActorBean, filmCrewIdCode: String) {
            // Must be called while ShowApplication's top-activity reference holds a
            // FragmentActivity; otherwise this cast throws.
            val act = ShowApplication.refTopActivity?.get() as FragmentActivity
            val fragment = InviteFragment(bean, filmCrewIdCode)
            act.supportFragmentManager.beginTransaction().add(fragment, "invite_frag").commit()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.new_bg_transparent)
        // Runs in onStart because the dialog's window is set up by then. The edited attributes are
        // assigned back so that the window applies the bottom gravity and the full width.
        dialog?.window?.attributes?.run {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }

    }

    override fun onResume() {
        super.onResume()
        // Posting to the field waits until it is attached before asking for the keyboard;
        // toggleSoftInput flips the keyboard between shown and hidden.
        requireView().findViewById<EditText>(R.id.et_invite).post(Runnable {
            val imm = requireView().findViewById<EditText>(R.id.et_invite).context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.frag_invite, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<EditText>(R.id.et_invite).setFocusable(true)
        requireView().findViewById<EditText>(R.id.et_invite).setFocusableInTouchMode(true)
        requireView().findViewById<EditText>(R.id.et_invite).requestFocus()

        val initText =
            "${actorBean.nickname}您好,  您的Vcr已经通过试镜，请您于以下时间参加试戏: "
        requireView().findViewById<EditText>(R.id.et_invite).setText(initText)
        // Places the cursor after the prefilled greeting, so that typing continues it.
        requireView().findViewById<EditText>(R.id.et_invite).setSelection(initText.length)

        requireView().findViewById<EditText>(R.id.et_invite).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only changes the send button's look between its active and inactive backgrounds;
                // a click still reaches invite(), which checks the text itself.
                if ((s?.length ?: 0) > 0) {
                    requireView().findViewById<TextView>(R.id.tv_invite).setBackgroundResource(R.drawable.btn_send_bg)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_invite).setBackgroundResource(R.drawable.btn_send_invalid_bg)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        requireView().findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            invite(actorBean, filmCrewIdCode)
        }
    }


    private fun invite(bean: CrewActorListResponse.DataBean.CrewActorBean, filmCrewIdCode: String) {
        // A click with empty text, or for an actor without a userIdCode, does nothing: no request
        // and no toast. TextUtils.isEmpty is also true for null, which is why the userIdCode!!
        // below cannot fail.
        if (requireView().findViewById<EditText>(R.id.et_invite).text.toString().isNotEmpty() && !TextUtils.isEmpty(
                bean.userIdCode
            )
        ) {
            RepoShow.getInstance().inviteTrial(
                InviteRequest(
                    filmCrewIdCode, bean.userIdCode!!,
                    requireView().findViewById<EditText>(R.id.et_invite).text.toString()
                ),
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onFailure(code: Int, msg: String) {
                        // Every failure gets the same network toast whatever code and msg hold,
                        // and the dialog stays open so the user can send again.
                        ToastHelper.toast("邀请失败，请检查网络")
                    }

                    override fun onSuccess(data: BaseResponse) {
                        EventBus.getDefault().post(InviteEvent(bean))
                        ToastHelper.toast("邀请成功")
                        // dismissAllowingStateLoss does not throw if the callback arrives after
                        // the fragment's state was saved.
                        dismissAllowingStateLoss()
                    }
                })
        }
    }


}
