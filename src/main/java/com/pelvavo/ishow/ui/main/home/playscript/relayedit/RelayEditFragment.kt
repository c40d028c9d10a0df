/*
 * Runs the relay-writing screen, where a user adds or edits a continuation of a script. It builds
 * its presenter from the fragment arguments and asks it for the script, the script text and, in
 * edit mode, the existing relay; results come back through the bind and result callbacks. A text
 * watcher checks the typed length against minLimit and maxLimit and colours the publish button to
 * match. Publishing and leaving both go through confirmation dialogs. Opening the script panel
 * hides the keyboard, and collapsing it shows the keyboard again only if the user had it open.
 */
package com.pelvavo.ishow.ui.main.home.playscript.relayedit

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.playscript.RelayBean
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptDetailResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DialogUtil
import com.pelvavo.ishow.util.SoftKeyBoardHelper
import com.pelvavo.ishow.util.ToastHelper

import kotlinx.android.synthetic.main.frag_relay_edit.view.*

/**
 * 接力创作页面
 */
class RelayEditFragment :
    BaseFragment(), RelayEditContract.RelayEditView {

    // newInstance keeps these in the arguments, so a fragment that the system re-creates has them.
    private val scriptIdCode: String get() = requireArguments().getString("scriptIdCode")!!
    // The !! throws if the key is missing, so the fragment must be created through newInstance.
    private val relayIdCode: String get() = requireArguments().getString("relayIdCode")!!

    // Falls back to ACTION_ADD when there are no arguments or no action key.
    val action: String get() = arguments?.getString("action") ?: RelayEditActivity.ACTION_ADD

    override lateinit var presenter: RelayEditContract.RelayEditPresenter

    // These defaults stay in force until bindScript replaces them, and both the live counter and
    // the publish check read them.
    var minLimit: Int = 1
    var maxLimit: Int = 2000

    //软键盘软件主动隐藏时置为true
    private var handMade = false

    //当前keyboard是展示状态
    private var keyboardShown = true

    // A new presenter is made and attached each time the view is created, so it exists before
    // onViewCreated calls it.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // scriptIdCode and relayIdCode come from the arguments that newInstance sets.
        presenter = RelayEditContract.RelayEditPresenter(scriptIdCode, relayIdCode, action)
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_relay_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.fetchScriptDetail()
        presenter.fetchScriptContentDetail()

        if (action == RelayEditActivity.ACTION_EDIT) {//编辑接力作品
            presenter.fetchRelayDetail()
        }

        // When handMade is true, the next keyboard event is ignored and the flag is cleared, so a
        // hide done by code leaves keyboardShown as the user last set it.
        SoftKeyBoardHelper.setListener(activity!!, object : SoftKeyBoardHelper.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                if (handMade) handMade = false
                else keyboardShown = true

            }

            override fun keyBoardHide() {
                if (handMade) handMade = false
                else keyboardShown = false
            }
        })

        requireView().et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The bounds are inclusive and length counts chars. With limits 1 and 2000, empty text
            // (0) or 2001 chars turns the button grey, while 1 to 2000 turns it red.
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {

                val minLimit = minLimit
                val maxLimit = maxLimit
                if (minLimit > str.toString().length || maxLimit < str.toString().length) {
                    requireView().tv_publish.setTextColor(Color.parseColor("#CACACA"))
                } else {
                    requireView().tv_publish.setTextColor(
                        ColorUtil.getColor(
                            context!!,
                            R.color.primary_red
                        )
                    )
                }
                requireView().tv_hint_count.text = str.toString().length.toString() + "字"
            }

        })
        //返回
        requireView().iv_back.setOnClickListener {
            // In add mode, an empty editor leaves at once. In edit mode, or with any text, the
            // user must confirm first.
            if (action == RelayEditActivity.ACTION_ADD) {
                val contentEt = requireView().et_content

                if (contentEt.text.toString().isEmpty()) {
                    activity?.finish()
                    return@setOnClickListener
                }
            }

            DialogUtil.showScriptDialog(context!!,
                "您的作品尚未发布，离开会造成编辑内容的丢失",
                object : DialogUtil.DialogListener {
                    override fun onConfirm() {
                        activity?.finish()
                    }
                })
        }

        //发布
        requireView().tv_publish.setOnClickListener {
            // The text is read when publish is tapped, so the confirm dialog publishes that
            // snapshot even if editing goes on.
            val contentStr = requireView().et_content.text.toString()
            val minLimit = minLimit
            val maxLimit = maxLimit
            // This repeats the check in onTextChanged. For example, with a minimum of 100, a
            // 99-char text shows the limit dialog and nothing is sent.
            if (minLimit > contentStr.length || maxLimit < contentStr.length) {
                DialogUtil.showScriptLimitDialog(
                    context!!,
                    "您的剧本字数为" + contentStr.length + "，未达到" + this.minLimit + "~" + this.maxLimit + " 的字数要求。"
                )
            } else {
                DialogUtil.showScriptDialog(context!!,
                    "请确认是否发布",
                    object : DialogUtil.DialogListener {
                        override fun onConfirm() {
                            //执行发布操作
                            presenter.publishRelay(contentStr)
                        }
                    })
            }
        }

        //展开
        requireView().iv_view_script.setOnClickListener {
            requireView().cl_script.visibility = View.VISIBLE
            handMade = true
            SoftKeyBoardHelper.hideKeyboard(requireView().et_content, context!!)
            // Taking focusability away from the editor and moving focus to the title keeps the
            // keyboard from coming back while the panel is open.
            requireView().et_content.isFocusable = false
            requireView().tv_title.requestFocus()
        }

        //收起
        val collapseListener = View.OnClickListener {
            requireView().cl_script.visibility = View.GONE
            // Both focus flags are restored, because setting isFocusable to false also clears
            // focusable-in-touch-mode.
            requireView().et_content.isFocusable = true
            requireView().et_content.isFocusableInTouchMode = true
            requireView().et_content.requestFocus()
            // keyboardShown still holds the state from before the panel opened, because the hide
            // done by code was flagged as handMade.
            if (keyboardShown) {
                SoftKeyBoardHelper.showKeyboard(requireView().et_content, context!!)
            }
        }
        // Tapping the panel itself or the collapse icon runs the same collapse steps.
        requireView().cl_script.setOnClickListener(collapseListener)
        requireView().iv_script_collapse.setOnClickListener(collapseListener)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onCreateView.
        presenter.onDetach()
    }

    override fun bindScript(bean: ScriptDetailResponse.ScriptBean) {
        requireView().tv_title.text = bean.title
        requireView().tv_desc.text = "#" + bean.relayTo
        // A null limit from the server keeps the current value.
        minLimit = bean.inputMinNum ?: minLimit
        maxLimit = bean.inputMaxNum ?: maxLimit

        requireView().tv_hint_limit.text = "要求：" + bean.inputMinNum + "-" + bean.inputMaxNum + "字"

        // The two fetches may answer in any order. Text already set by bindScriptContent is kept,
        // and bean.content only fills an empty view.
        if (requireView().tv_script_content.text.isNullOrEmpty()) {
            requireView().tv_script_content.text = bean.content
        }
    }

    override fun bindScriptContent(content: String) {
        requireView().tv_script_content.text = content
    }

    override fun onFetchDetailFail() {
        ToastHelper.toast("获取剧本详情失败!")
    }

    override fun onPublishSuccess() {
        ToastHelper.toast("发布成功")
        activity?.finish()
    }

    override fun onPublishFail() {
        ToastHelper.toast("发布失败")
    }

    override fun bindRelay(bean: RelayBean) {
        // setText triggers the text watcher, so the counter and the publish colour update for the
        // loaded relay.
        requireView().et_content.setText(bean.content)
    }

    companion object {
        fun newInstance(
            scriptIdCode: String,
            relayIdCode: String,
            action: String
        ): RelayEditFragment {
            val frag = RelayEditFragment()
            // These keys are the ones the argument getters above read back.
            frag.arguments = bundleOf("scriptIdCode" to scriptIdCode, "relayIdCode" to relayIdCode, "action" to action)
            return frag
        }
    }


}
