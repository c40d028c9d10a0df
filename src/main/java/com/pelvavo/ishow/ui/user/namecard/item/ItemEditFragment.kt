/*
 * Edits one text field of the user's profile, chosen by the type code passed in the arguments.
 * onViewCreated reads the basic and card beans, then init wires the buttons and the text watcher
 * before bind fills in the title, hint, current value and length limit for that type. On save,
 * checkValidAndUpdateModel writes the text into the matching bean and an ItemEditEvent is posted.
 * Both beans are then sent to the server when present, and the activity finishes.
 */
package com.pelvavo.ishow.ui.user.namecard.item

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserCardResponse
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.ui.user.namecard.NameCardView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ToastHelper

import org.greenrobot.eventbus.EventBus

class ItemEditFragment : BackPressedFragment() {

    /**
     * One of the ItemEditEvent TYPE_ constants. It decides which bean must be non-null: nickname
     * and sign need basicBean, and the other three need cardBean.
     */
    private var type: Int = 0
    private var basicBean: UserBasicResponse.UserBasicBean? = null
    private var cardBean: UserCardResponse.UserCardBean? = null
    /**
     * Maximum length. It stays 20 when type matches no code, for example the -1 default from
     * ItemEditActivity.
     */
    private var limit: Int = 20

    companion object {
        /**
         * type goes into the arguments bundle so it survives fragment recreation, unlike a plain
         * field.
         */
        fun newInstance(type: Int): BackPressedFragment {
            return ItemEditFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_edit_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Whatever objects these return are the ones checkValidAndUpdateModel edits and save
        // uploads.
        basicBean = LoginUserManager.getInstance().basicBean
        cardBean = NameCardView.userCardBean
        type = arguments!!.getInt("type")
        init()
        bind()
    }

    private fun init() {
        requireView().findViewById<ImageView>(R.id.btn_back)
            .setOnClickListener { activity?.finish() }
        requireView().findViewById<TextView>(R.id.btn_ok)
            .setOnClickListener { save() }
        // The watcher is attached before bind calls setText, so the preloaded text already updates
        // the counter and the button background.
        requireView().findViewById<EditText>(R.id.et_desc)
            .addTextChangedListener(textWatcher)
    }

    /**
     * Example for TYPE_NICKNAME: limit is 12, so the total label reads /12 and LengthFilter stops
     * input after 12 characters.
     */
    private fun bind() {
        when (type) {
            ItemEditEvent.TYPE_NICKNAME -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "昵称"
                requireView().findViewById<EditText>(R.id.et_desc).hint = "12个字符以内,支持中英文、数字"
                limit = 12
                requireView().findViewById<EditText>(R.id.et_desc).setText(basicBean!!.nickname)
            }
            ItemEditEvent.TYPE_SIGN -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "签名"
                requireView().findViewById<EditText>(R.id.et_desc).hint = "填写你的专属个性签名吧"
                limit = 100
                requireView().findViewById<EditText>(R.id.et_desc).setText(basicBean!!.signature)
            }
            ItemEditEvent.TYPE_ACT_EXPERIENCE -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "演职经验"
                requireView().findViewById<EditText>(R.id.et_desc).hint = "输入你的演职经验(如：《xxx》饰演:xxx、导演:xxx, 合作演员:xxx。 表达清楚详细即可，格式不限。"
                // Only the acting-experience field enlarges the input, to 280dp converted to
                // pixels.
                requireView().findViewById<EditText>(R.id.et_desc).height = DisplayUtils.dp2px(requireContext(), 280f)
                requireView().findViewById<EditText>(R.id.et_desc).setText(cardBean!!.actingExperience)
                limit = 500
            }
            ItemEditEvent.TYPE_JOB -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "职业"
                requireView().findViewById<EditText>(R.id.et_desc).hint = "请输入您的职业"
                requireView().findViewById<EditText>(R.id.et_desc).setText(cardBean!!.career)
                limit = 100
            }
            ItemEditEvent.TYPE_ACHIEVEMENT -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "兴趣特长"
                requireView().findViewById<EditText>(R.id.et_desc).hint = "请输入您的兴趣特长"
                requireView().findViewById<EditText>(R.id.et_desc).setText(cardBean!!.majorAchievement)
                limit = 500
            }
        }

        requireView().findViewById<TextView>(R.id.tv_count_total).text = "/$limit"
        requireView().findViewById<EditText>(R.id.et_desc).let {
            // The filter is installed only if et_desc is visible; otherwise only the /limit label
            // reflects the limit.
            if (it.visibility == View.VISIBLE) {
                it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limit))
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun save() {
        // When validation fails, nothing is posted, sent or closed, and the user stays on the
        // screen after a toast.
        if (checkValidAndUpdateModel()) {
            // Posted after the bean was updated and before the requests go out. ProfileFragment
            // reacts by reloading and rebinding.
            EventBus.getDefault().post(ItemEditEvent())

            // Each bean that is present is uploaded whole, whatever field was edited. A success
            // needs no handling.
            basicBean?.let {
                RepoShow.getInstance().userBasicUpdate(it, object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {

                    }

                    override fun onFailure(code: Int, msg: String) {
                        toast(msg)
                    }
                })
            }

            cardBean?.let {
                RepoShow.getInstance().userCardUpdate(it, object : RepoShow.RequestListener<BaseResponse> {
                    override fun onSuccess(data: BaseResponse) {

                    }

                    override fun onFailure(code: Int, msg: String) {
                        toast(msg)
                    }
                })
            }

            // Finishes without waiting for either request; only a failure is shown.
            activity?.finish()
        }
    }

    private fun checkValidAndUpdateModel(): Boolean {
        val content = requireView().findViewById<EditText>(R.id.et_desc).text.toString()

        when (type) {
            ItemEditEvent.TYPE_NICKNAME -> {
                // Allows only CJK ideographs in U+4E00–U+9FA5, underscore, ASCII letters and
                // digits, at least one character. "Tom_1" passes, "Tom 1" fails on the space, and
                // an empty nickname fails.
                if (!"^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$".toRegex().matches(content)) {
                    toast("请输入中文、字母或数字")
                    return false
                }
                basicBean!!.nickname = content
            }
            // The other types accept any text, including empty text.
            ItemEditEvent.TYPE_SIGN -> {
                basicBean!!.signature = content
            }
            ItemEditEvent.TYPE_ACT_EXPERIENCE -> {
                cardBean!!.actingExperience = content
            }
            ItemEditEvent.TYPE_JOB -> {
                cardBean!!.career = content
            }
            ItemEditEvent.TYPE_ACHIEVEMENT -> {
                cardBean!!.majorAchievement = content
            }
        }
        return true
    }

    /**
     * Keeps the counter and the confirm button's background in step with the text. The button
     * stays clickable either way.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            if (text.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.btn_ok).setBackgroundResource(R.drawable.new_bg_user_btn)
            } else {
                requireView().findViewById<TextView>(R.id.btn_ok).setBackgroundResource(R.drawable.new_bg_user_btn_invalid)
            }
            // Example: typing a third character shows 3 next to the /limit total.
            requireView().findViewById<TextView>(R.id.tv_count_input).text = "" + text.length
        }

        override fun afterTextChanged(text: Editable) {
        }
    }

    /**
     * Routes messages, including server failure text, through ToastHelper.
     */
    private fun toast(str: String?) {
        ToastHelper.toast(str)
    }
}
