/*
 * Runs the login screen as a three-state form: phone plus verification code, completing a new
 * profile, and binding a phone after WeChat sign-in. Each set...Style method records the state and
 * shows or hides the layouts for it. The login button and the verify-code button then act
 * according to that state. Button handlers check the input and call the presenter, which reports
 * back through the LoginContract.LoginView callbacks; those switch the style or finish login.
 * WeChat auth codes and chosen avatar files arrive as EventBus events, and a Handler drives the
 * 60-second verify-code countdown.
 */
package com.pelvavo.ishow.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.common.utils.TCUtils
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager
import com.pelvavo.ishow.repository.manager.EaseUiManager
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.repository.remote.RepoUpload
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.login.LoginResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.login.guide.GuideActivity
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.share.ShareManager
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.web.WebViewActivity
import com.pelvavo.ishow.ui.widget.PickerViewHelper
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.NetworkUtil
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.wxapi.WxAuthEvent
import com.pelvavo.ishow.wxapi.WxManager
import com.devilist.recyclerwheelpicker.dialog.WheelPicker
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginFragment : BaseFragment(), LoginContract.LoginView {
    /**
     * State values read by onLoginClick and onGetVerifyCodeClick; only the three set...Style
     * methods assign them to state.
     */
    private val STATE_PHONE = 1
    private val STATE_NEED_COMPLETE_PROFILE = 2
    private val STATE_NEED_WX_BIND_PHONE = 3

    private var state = STATE_PHONE
    /**
     * Seconds left on the verify-code countdown; the handler counts it down and puts it back to 60
     * when it reaches zero.
     */
    private var count = 60

    override lateinit var presenter: LoginContract.LoginPresenter

    /**
     * Registers with EventBus before the view exists, so the subscriber methods can receive events
     * while the fragment is shown; onDestroyView unregisters, keeping the pair balanced.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)

        presenter = LoginContract.LoginPresenter(this)

        return inflater.inflate(R.layout.frag_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClick()
        // Pre-fills the nickname from LoginManager so the profile form starts with any name
        // already known.
        requireView().findViewById<EditText>(R.id.et_nickname).setText(LoginManager.getInstance().userNickname)
        requireView().findViewById<AutoCompleteTextView>(R.id.et_login).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only gives a visual hint: the verify-code button turns black once the text is a
                // valid phone number, otherwise it uses the muted login colour. Whether it can be
                // clicked is left unchanged here.
                requireView().findViewById<Button>(R.id.btn_get_verify_code).setTextColor(if (TCUtils.isPhoneNumValid(s.toString())) Color.BLACK else ColorUtil.getColor(context!!, R.color.text_login_color))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Each of the four watchers ends in checkInputValid. That method reads only the
                // phone field, the code field and the privacy flag, so edits to the nickname or
                // invite code just repeat the same check.
                checkInputValid()
            }
        })

        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkInputValid()
            }
        })

        requireView().findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkInputValid()
            }
        })

        requireView().findViewById<EditText>(R.id.et_invite_code).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkInputValid()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter and drops pending countdown messages before unregistering. Otherwise
        // a delayed handler message could call requireView() after the view is gone, which throws.
        presenter.stop()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns to phone login, which is also what the back button does from the WeChat bind state;
     * it shows the close button and the third-party login row.
     */
    private fun setNormalStyle() {
        state = STATE_PHONE
        requireView().findViewById<TextView>(R.id.tv_title).text = "登录"
        requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btn_back).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.btn_close).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_skip).visibility = View.INVISIBLE

        requireView().findViewById<ConstraintLayout>(R.id.layout_others).visibility = View.VISIBLE
    }

    /**
     * Switches to the profile form: it hides the phone and privacy areas and shows the basic-info
     * layout. The login button is reused as the submit button, with its top margin set to 60dp.
     */
    private fun setCompleteProfileStyle() {
        state = STATE_NEED_COMPLETE_PROFILE
        requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).text = ("完善资料")
        requireView().findViewById<TextView>(R.id.tv_skip).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btn_close).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_login).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_priv).visibility = View.INVISIBLE

        (requireView().findViewById<ImageView>(R.id.btn_login).layoutParams as ConstraintLayout.LayoutParams).setMargins(0, DisplayUtils.dp2px(requireContext(), 60f), 0, 0)

        requireView().findViewById<ConstraintLayout>(R.id.layout_basic).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_others).visibility = View.INVISIBLE
    }

    /**
     * Shows the phone and code fields again for binding, with a back button instead of close, and
     * hides both the profile form and the third-party login row.
     */
    private fun setWxBindPhoneStyle() {
        state = STATE_NEED_WX_BIND_PHONE
        requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).text = ("绑定手机")
        requireView().findViewById<TextView>(R.id.tv_skip).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btn_close).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_login).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_priv).visibility = View.VISIBLE

        requireView().findViewById<ConstraintLayout>(R.id.layout_basic).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_others).visibility = View.INVISIBLE
    }

    /**
     * Locks the phone field, the code field and the login button while a presenter request runs;
     * each error or success callback calls showLoading(false) to unlock them.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
            requireView().findViewById<AutoCompleteTextView>(R.id.et_login).isEnabled = false
            requireView().findViewById<EditText>(R.id.et_password).isEnabled = false
            requireView().findViewById<ImageView>(R.id.btn_login).isEnabled = false
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
            requireView().findViewById<AutoCompleteTextView>(R.id.et_login).isEnabled = true
            requireView().findViewById<EditText>(R.id.et_password).isEnabled = true
            requireView().findViewById<ImageView>(R.id.btn_login).isEnabled = true
        }
    }

    fun toast(msg: String) {
        ToastHelper.toast(msg)
    }

    /**
     * Toggled by the shared listener in initClick. checkInputValid and checkInvalidation both need
     * it to be true before phone login or binding can go ahead.
     */
    private var hasAgreePrivacy = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful crop is handled. It shows the cropped image at once, clearing the
        // placeholder padding, then uploads it.
        if (requestCode == REQ_AVATAR && resultCode == Activity.RESULT_OK) {
            val result = CropImage.getActivityResult(data)
            val imageUri = result.uri
            requireView().findViewById<CircleImageView>(R.id.iv_shot).setPadding(0, 0, 0, 0)
            ImageHelper.bindImage(requireView().findViewById(R.id.iv_shot), imageUri)
            uploadAvatar(imageUri.path)
        } else if (requestCode == REQ_PRIVACY) {
            bringToForeground()
        }
    }

    private fun uploadAvatar(path: String?) {
        // The path is force-unwrapped, so a crop result without a path throws here. The upload
        // result is kept only in basicBean, and the image already shown is not rolled back if the
        // upload fails.
        val request = ImageUploadRequest(path!!, 1)
        RepoUpload.getInstance().uploadImage(request, object : RepoUpload.RequestListener<ImageUploadResponse> {
            override fun onSuccess(data: ImageUploadResponse) {
                if (data.data != null) {
                    // Only the storage key is kept on success. If basicBean is null the key is
                    // dropped without a message.
                    presenter.basicBean?.avatarCosKey = data.data!!.imageCosKey
                } else {
                    ToastHelper.toast("上传头像失败")
                }
            }

            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("上传头像失败")
            }
        })
    }

    private fun choosePic() {
        FileChooseFragment.show(requireActivity(), FileChooseFragment.FROM_LOGIN, 1)
    }

    @Subscribe
    fun onAvatarChosen(event: FileChosenEvent) {
        // Ignores files picked for other screens or types, so only an avatar chosen from this
        // login flow (FROM_LOGIN, type 1) opens the cropper.
        if (FileChooseFragment.FROM_LOGIN == event.from && 1 == event.type) {
            val info = event.localFileInfo!!
            val path = info.filePath
            // The cropper result comes back to onActivityResult under REQ_AVATAR.
            startActivityForResult(CropImage.activity(LocalFileHelper.getImageContentUri(requireContext(), path)).getIntent(requireContext()), REQ_AVATAR)
        }
    }

    /**
     * Copies the profile the server already has into both the form and basicBean, so fields the
     * user leaves alone are still sent by updateBasicInfo.
     */
    private fun bindProfile(response: LoginResponse) {
        val bean = response.data
        if (bean != null) {
            ImageHelper.bindImage(requireView().findViewById(R.id.iv_shot), bean.avatar)
            presenter.basicBean?.avatar = bean.avatar
            requireView().findViewById<EditText>(R.id.et_nickname).setText(bean.nickname)
            presenter.basicBean?.nickname = bean.nickname
            // The date is shown as year-month-day without zero padding, for example 1990-1-5 if
            // the numbers come back unpadded.
            requireView().findViewById<TextView>(R.id.tv_birth).text = "${bean.year}-${bean.month}-${bean.day}"
            presenter.basicBean?.year = "${bean.year}"
            presenter.basicBean?.month = "${bean.month}"
            presenter.basicBean?.day = "${bean.day}"
            // A sex of "1" is shown as male; any other value, null included, is shown as female.
            requireView().findViewById<TextView>(R.id.tv_gender).text = if ("1" == bean.sex) "男" else "女"
            presenter.basicBean?.sex = bean.sex

            // The return value is ignored. The call is made for its side effects: it copies the
            // trimmed nickname and invite code into basicBean, and it may show a toast for a
            // missing nickname or birth date.
            checkProfileInvalidation()
        }
    }

    /**
     * Checks the profile form before submitting. Only an empty nickname blocks it; the nickname
     * and invite code are written trimmed into basicBean on the way.
     */
    private fun checkProfileInvalidation(): Boolean {
        val nickname = requireView().findViewById<EditText>(R.id.et_nickname).text.toString()
        // trim { it <= ' ' } strips spaces and control characters, so a nickname made only of
        // whitespace counts as empty.
        if (TextUtils.isEmpty(nickname.trim { it <= ' ' })) {
            ToastHelper.toast("请输入昵称")
            return false
        }
        presenter.basicBean?.nickname = nickname.trim { it <= ' ' }

        val inviteCode = requireView().findViewById<EditText>(R.id.et_invite_code).text.toString()
        presenter.basicBean?.inviteCode = inviteCode.trim { it <= ' ' }

        // An empty birth date only shows a hint; it does not block submission
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_birth).text)) {
            ToastHelper.toast("请输入出生日期")
        }
        return true
    }

    private fun chooseGender() {
        // basicBean is force-unwrapped, so the picker needs the presenter to have created it. Any
        // sex other than "2" preselects male.
        val isWoman = "2" == presenter.basicBean!!.sex
        PickerViewHelper.gender(fragmentManager, "gender", if (isWoman) "女" else "男", object : WheelPicker.OnPickerListener {
            override fun onPickResult(id: String?, newValue: Array<String>) {
                requireView().findViewById<TextView>(R.id.tv_gender).text = newValue[0]
                // Maps the picked label back to the code used in basicBean: male gives "1",
                // anything else gives "2".
                presenter.basicBean?.sex = if ("男" == newValue[0]) "1" else "2"
            }
        })
    }

    private fun chooseDate() {
        // With no year set, the picker opens on 1990-01-01, and that date is written into
        // basicBean before the user picks anything.
        if (TextUtils.isEmpty(presenter.basicBean!!.year)) {
            presenter.basicBean?.year = "1990"
            presenter.basicBean?.month = "01"
            presenter.basicBean?.day = "01"
        }
        // The three parts are force-unwrapped, so a year that is set while the month or day is
        // null throws here.
        PickerViewHelper.date(fragmentManager, "birth", arrayOf(presenter.basicBean!!.year!!, presenter.basicBean!!.month!!, presenter.basicBean!!.day!!), object : WheelPicker.OnPickerListener {
            override fun onPickResult(id: String?, newValue: Array<String>) {
                requireView().findViewById<TextView>(R.id.tv_birth).text = "${newValue[0]}-${newValue[1]}-${newValue[2]}"

                presenter.basicBean?.year = newValue[0]
                presenter.basicBean?.month = newValue[1]
                presenter.basicBean?.day = newValue[2]
            }
        })
    }

    @Subscribe
    fun onWxAuth(event: WxAuthEvent) {
        // Second half of WeChat login: authWx sends the request, and the code that comes back in
        // WxAuthEvent is passed to the presenter.
        presenter.fetchWxInfo(event.code)
    }

    /**
     * The login button does a different job in each state: phone login, profile submission or
     * WeChat phone binding. Any other state value does nothing.
     */
    private fun onLoginClick() {
        when (state) {
            STATE_PHONE -> if (checkInvalidation()) {
                showLoading(true)
                presenter.loginViaPhone(requireView().findViewById<AutoCompleteTextView>(R.id.et_login).text.toString(), requireView().findViewById<EditText>(R.id.et_password).text.toString())
            }
            STATE_NEED_COMPLETE_PROFILE -> if (checkProfileInvalidation()) {
                presenter.updateBasicInfo()
            }
            STATE_NEED_WX_BIND_PHONE -> if (checkInvalidation()) {
                showLoading(true)
                presenter.wxBindPhone(requireView().findViewById<AutoCompleteTextView>(R.id.et_login).text.toString(), requireView().findViewById<EditText>(R.id.et_password).text.toString())
            }
            else -> {
            }
        }
    }

    /**
     * Checks are run in order (network, phone number, verification code, privacy consent), and the
     * first failure stops the login with its own message or field error.
     */
    private fun checkInvalidation(): Boolean {
        val pwd = requireView().findViewById<EditText>(R.id.et_password).text.toString()

        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            ToastHelper.toast(getResources().getString(R.string.tc_login_activity_no_network_connection))
            return false
        }

        if (!checkPhoneNumberValidation()) {
            return false
        }

        if (!TCUtils.isVerifyCodeValid(pwd)) {
            requireView().findViewById<EditText>(R.id.et_password).error = "请输入正确的验证码"
            return false
        }

        if (!hasAgreePrivacy) {
            ToastHelper.toast("请阅读并同意《用户服务协议隐私政策》")
            return false
        }

        return true
    }

    private fun checkPhoneNumberValidation(): Boolean {
        if (!TCUtils.isPhoneNumValid(requireView().findViewById<AutoCompleteTextView>(R.id.et_login).text.toString())) {
            requireView().findViewById<AutoCompleteTextView>(R.id.et_login).error = getResources().getString(R.string.login_phone_number_error)
            return false
        }
        return true
    }

    /**
     * Only swaps the login button image between active and grey; the click still runs, and
     * onLoginClick checks everything again. Valid means the privacy box is ticked, the phone has
     * at least 11 characters and the code at least 4.
     */
    private fun checkInputValid() {
        Log.d(TAG, "checkInputValid: ")
        var valid = hasAgreePrivacy
        if (requireView().findViewById<AutoCompleteTextView>(R.id.et_login).text.length < 11) {
            valid = false
        }
        if (requireView().findViewById<EditText>(R.id.et_password).text.length < 4) {
            valid = false
        }
        Log.d(TAG, "checkInputValid: valid=$valid")
        requireView().findViewById<ImageView>(R.id.btn_login).setImageResource(if (valid) R.drawable.btn_login else R.drawable.btn_login_gray)
    }

    /**
     * A malformed phone number stops here, so no code is requested and no countdown starts.
     */
    private fun onGetVerifyCodeClick() {
        //获取验证码
        if (!checkPhoneNumberValidation()) {
            return
        }

        val phone = requireView().findViewById<AutoCompleteTextView>(R.id.et_login).text.toString()
        when (state) {
            STATE_PHONE -> presenter.requestVerifyCode(phone)
            STATE_NEED_WX_BIND_PHONE -> presenter.requestBindPhoneVerifyCode(phone)
            else -> {
            }
        }

        // The button is disabled and the countdown started as soon as the request is passed to the
        // presenter, without waiting for the server to reply.
        requireView().findViewById<Button>(R.id.btn_get_verify_code).isEnabled = false
        handler.sendEmptyMessage(0)
    }

    /**
     * If the app's top activity is MainActivity, LoginActivity is started again so the login
     * screen comes back in front.
     */
    private fun bringToForeground() {
        val activity = ShowApplication.refTopActivity?.get()
        if (activity is MainActivity) {
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onUpdateSuccess() {
        onLoginSuccessAndQuit()
    }

    override fun onUpdateFail(code: String, info: String) {
        ToastHelper.toast("错误信息: $info")
    }

    /**
     * A non-empty guide image list means the guide screen is shown and login is treated as done
     * without finishing this activity. An empty list, a null list or null data opens the profile
     * form here instead.
     */
    override fun onNeedCompleteProfile(loginResponse: LoginResponse) {
        val responseData = loginResponse.data
        if (responseData != null) {
            val list = responseData.registerGuideImageUrlList
            if (list != null) {
                if (list.isNotEmpty()) {
                    GuideActivity.show(requireContext(), list)
                    onLoginSuccess()
                } else {
                    completeProfileInner(loginResponse)
                }
                return
            }
        }

        completeProfileInner(loginResponse)
    }

    private fun completeProfileInner(response: LoginResponse) {
        bringToForeground()
        showLoading(false)
        setCompleteProfileStyle()
        bindProfile(response)
    }

    /**
     * The presenter calls this when a third-party sign-in needs a phone number; the screen
     * switches to the bind form.
     */
    override fun onLoginBy3rdNeedBindPhone() {
        bringToForeground()
        showLoading(false)
        setWxBindPhoneStyle()
    }

    /**
     * Also used by the skip button, so skipping the profile form still finishes login and opens
     * MainActivity.
     */
    override fun onLoginSuccessAndQuit() {
        onLoginSuccess()
        finishActivity()
    }

    /**
     * The close button also uses this, so closing the screen still starts MainActivity after
     * finishing the host activity.
     */
    private fun finishActivity() {
        val activity = activity
        activity?.finish()

        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Shared post-login steps: it clears episode history, posts LoginEvent for other subscribers,
     * then signs in to the EaseUi messaging manager and registers for push.
     */
    private fun onLoginSuccess() {
        showLoading(false)
        toast("登录成功")
        PrefEpisodeHistoryManager.clearEpisodeHistory()
        EventBus.getDefault().post(LoginEvent())
        EaseUiManager.getInstance().login()
        MessageUtil.registerPushAgent()
    }

    override fun onLoginError(message: String) {
        showLoading(false)
        toast("登录失败 $message")
    }

    /**
     * Counts down once a second. The first message shows 59 at once; each later one schedules the
     * next and shows one less, so 0 appears after 59 seconds. The message after that sees count ==
     * 0, resets it to 60 and turns the button back on with its default label.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (count > 0) {
                sendEmptyMessageDelayed(0, 1000)
                requireView().findViewById<Button>(R.id.btn_get_verify_code).text = ("" + --count)
            } else {
                count = 60
                requireView().findViewById<Button>(R.id.btn_get_verify_code).isEnabled = true
                requireView().findViewById<Button>(R.id.btn_get_verify_code).text = ("获取验证码")
            }
        }
    }

    private fun initClick() {
        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener { onLoginSuccessAndQuit() }
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener { setNormalStyle() }
        requireView().findViewById<ImageView>(R.id.btn_close).setOnClickListener { finishActivity() }
        requireView().findViewById<ImageView>(R.id.btn_login).setOnClickListener { onLoginClick() }
        requireView().findViewById<Button>(R.id.btn_get_verify_code).setOnClickListener { onGetVerifyCodeClick() }
        requireView().findViewById<LinearLayout>(R.id.layout_wx).setOnClickListener { authWx() }
        requireView().findViewById<LinearLayout>(R.id.layout_wb).setOnClickListener { toast("请使用手机验证码或微信登录") }
        requireView().findViewById<LinearLayout>(R.id.layout_qq).setOnClickListener { toast("请使用手机验证码或微信登录") }
        // One listener serves the checkbox image and both consent labels. Each tap flips the
        // consent flag, updates the tick image and checks the login button again.
        val listener = View.OnClickListener {
            hasAgreePrivacy = !hasAgreePrivacy
            if (hasAgreePrivacy) {
                requireView().findViewById<ImageView>(R.id.iv_priv).setImageResource(R.drawable.login_checked)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_priv).setImageResource(R.drawable.login_not_checked)
            }
            checkInputValid()
        }
        requireView().findViewById<ImageView>(R.id.iv_priv).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.tv_priv).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.tv_priv_2).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.tv_protocol).setOnClickListener {
            // If the URLs are not loaded yet the tap does nothing. Otherwise the page opens under
            // REQ_PRIVACY, so returning from it goes through bringToForeground.
            val url = UrlHelper.instance.urlBean?.protocolUrl ?: return@setOnClickListener
            startActivityForResult(Intent(context, WebViewActivity::class.java).apply { putExtra("url", url) }, REQ_PRIVACY)
        }
        requireView().findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            val url = UrlHelper.instance.urlBean?.privacyUrl ?: return@setOnClickListener
            startActivityForResult(Intent(context, WebViewActivity::class.java).apply { putExtra("url", url) }, REQ_PRIVACY)
        }
        requireView().findViewById<CircleImageView>(R.id.iv_shot).setOnClickListener { choosePic() }
        requireView().findViewById<TextView>(R.id.tv_shot).setOnClickListener { choosePic() }
        requireView().findViewById<TextView>(R.id.tv_birth).setOnClickListener { chooseDate() }
        requireView().findViewById<TextView>(R.id.tv_gender).setOnClickListener { chooseGender() }
    }

    /**
     * Asks the WeChat SDK for user-info authorisation. If getWxApi() returns null nothing is sent;
     * otherwise the answer comes back as a WxAuthEvent.
     */
    fun authWx() {
        val req = SendAuth.Req().apply {
            openId = ShareManager.getInstance().wxAppId
            scope = "snsapi_userinfo"
        }
        WxManager.getWxApi()?.sendReq(req)
    }

    companion object {

        private val TAG = "LoginFragment"

        /**
         * Request codes that onActivityResult uses to tell a cropped avatar from a return from the
         * agreement pages.
         */
        private val REQ_AVATAR = 1
        private val REQ_PRIVACY = 2
    }
}
