/*
 * Defines the login screen's view callbacks and the presenter behind three flows: phone number
 * plus SMS code, WeChat authorisation, and a basic profile update. The WeChat flow is a chain:
 * fetchWxInfo trades an auth code for openid and unionid, then loginViaWx logs in to the app
 * server, and an unbound account then needs wxBindPhone, which reuses the stored ids. Each
 * successful login goes through onLoginSuccess, which copies session fields into the LoginManager
 * singleton. The presenter holds its view only through a WeakReference, so results that arrive
 * after the view is collected are dropped.
 */
package com.pelvavo.ishow.ui.login

import android.text.TextUtils

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager
import com.pelvavo.ishow.repository.manager.EaseUiManager
import com.pelvavo.ishow.repository.manager.RetrofitHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.login.LoginRequest
import com.pelvavo.ishow.repository.remote.request.login.LoginWxRequest
import com.pelvavo.ishow.repository.remote.request.login.VerifyCodeRequest
import com.pelvavo.ishow.repository.remote.request.login.WxBindMobileRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.login.LoginResponse
import com.pelvavo.ishow.repository.remote.response.login.VerifyCodeResponse
import com.pelvavo.ishow.repository.remote.response.login.WxAccessTokeResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.ToastHelper

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class LoginContract {

    /**
     * The presenter calls these on request outcomes; the implementing view gets its presenter
     * through the presenter property, which the presenter's init block sets.
     */
    interface LoginView : BaseView<LoginPresenter> {

        /* 登录成功，资料不全，跳转到补充资料页面*/
        fun onNeedCompleteProfile(response: LoginResponse)

        /* 登录成功，结束当前页面 */
        fun onLoginSuccessAndQuit()

        /* 第三方登录成功，但未绑定手机，跳转到绑定手机页 */
        fun onLoginBy3rdNeedBindPhone()

        /* 错误信息 */
        fun onLoginError(message: String)

        /* 更新成功 */
        fun onUpdateSuccess()

        /* 更新失败 */
        fun onUpdateFail(code: String, info: String)

    }

    /**
     * Creating the presenter wires both directions: the view gets this presenter, and the
     * presenter keeps a weak reference to the view.
     */
    class LoginPresenter(loginView: LoginView) : BasePresenter<LoginView> {

        /**
         * Created on the first fetchWxInfo call and reused by later calls.
         */
        private var retrofitHelper: RetrofitHelper? = null
        /**
         * Every callback checks both the reference and its referent for null before it calls the
         * view.
         */
        override var viewRef: WeakReference<LoginView>? = null

        /**
         * Backing field for basicBean; null until basicBean is first read.
         */
        private var cachedBasicBean: UserBasicResponse.UserBasicBean? = null

        /* wx授权相关参数 */
        private var wxOpenId: String? = null
        /**
         * Together with wxOpenId, this is set only when the token response has both ids non-empty;
         * wxBindPhone sends them, so before a successful fetchWxInfo both are still null.
         */
        private var wxUnionId: String? = null

        /* 用户是否绑定手机号 */
        var isHasMobileBound = true
        /**
         * Lazily builds one UserBasicBean with sex preset to "2" and returns the same instance on
         * later reads, so edits made through it are what updateBasicInfo sends.
         */
        val basicBean: UserBasicResponse.UserBasicBean
            get() {
                if (cachedBasicBean == null) {
                    cachedBasicBean = UserBasicResponse.UserBasicBean()
                    cachedBasicBean!!.setSex("2")
                }
                return cachedBasicBean!!
            }

        /**
         * Assigning presenter on the view here means the view can call the presenter as soon as
         * construction ends.
         */
        init {
            this.isHasMobileBound = true
            loginView.presenter = this
            viewRef = WeakReference(loginView)
        }

        override fun onAttach(v: LoginView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * 获取wxInfo.
         * @param code
         * 通过code获取access_token，openid，unionid
         */
        fun fetchWxInfo(code: String) {
            // The helper is bound to the WeChat API base URL, not to the app's own server that
            // RepoShow talks to.
            if (retrofitHelper == null)
                retrofitHelper = RetrofitHelper("https://api.weixin.qq.com/")
            retrofitHelper!!.accessToken(code, object : RetrofitHelper.RequestListener<WxAccessTokeResponse> {

                override fun onSuccess(data: WxAccessTokeResponse) {
                    // Both ids are required; if either is empty, the view gets the same
                    // "authorisation failed" error as a network failure.
                    if (!TextUtils.isEmpty(data.openid)
                            && !TextUtils.isEmpty(data.unionid)) {
                        wxOpenId = data.openid
                        wxUnionId = data.unionid
                        // The openid is also kept in LoginManager, outside this presenter.
                        LoginManager.getInstance().wxOpenId = wxOpenId
                        loginViaWx(data.openid, data.unionid)
                    } else {
                        if (viewRef != null) {
                            val view = viewRef!!.get()
                            if (view != null) {
                                view.onLoginError("授权失败")
                            }
                        }
                    }
                }

                // Both the code and msg are dropped, so every failure reaches the view as the same
                // fixed message.
                override fun onFailure(code: Int, msg: String) {
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        if (view != null) {
                            view.onLoginError("授权失败")
                        }
                    }
                }
            })
        }

        /**
         * 第三方登录成功后 需要进行业务登录.
         * @param wxOpenId
         * 微信OpenId
         * @param wxUnionId
         * 微信UnionId
         */
        private fun loginViaWx(wxOpenId: String, wxUnionId: String) {
            // Sends the WeChat ids to the app server for a business login.
            val request = LoginWxRequest()
            request.openId = wxOpenId
            request.unionId = wxUnionId
            RepoShow.getInstance().loginWx(request, object : RepoShow.RequestListener<LoginResponse> {
                override fun onSuccess(data: LoginResponse) {
                    // Session fields are stored before the branch, so the user is logged in even
                    // when the phone binding step is still pending.
                    onLoginSuccess(data)
                    // true ends the screen; false sends the view to phone binding, where
                    // wxBindPhone reuses wxOpenId and wxUnionId.
                    isHasMobileBound = data.data!!.hasMobileBound
                    if (isHasMobileBound) {
                        if (viewRef != null) {
                            val view = viewRef!!.get()
                            if (view != null) {
                                view.onLoginSuccessAndQuit()
                            }
                        }
                    } else {
                        //进入绑定手机页面
                        if (viewRef != null) {
                            val view = viewRef!!.get()
                            if (view != null) {
                                view.onLoginBy3rdNeedBindPhone()
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        if (view != null) {
                            // The server message is appended straight after the prefix, with no
                            // separator.
                            view.onLoginError("登录失败" + msg)
                        }
                    }
                }
            })
        }


        /**
         * 请求绑定手机号验证码.
         *
         * @param phone
         * 手机号
         */
        fun requestBindPhoneVerifyCode(phone: String) {
            // Only toasts the outcome; no view callback runs for either success or failure.
            val request = VerifyCodeRequest()
            request.mobile = phone
            RepoShow.getInstance().getBindMobileVerifyCode(request, object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    ToastHelper.toast("验证码已发送")
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastHelper.toast("验证码获取失败")
                }
            })
        }

        /**
         * 第一次使用微信登录时，绑定手机号.
         *
         * @param phone
         * 手机号
         * @param verifyCode
         * 验证码
         */
        fun wxBindPhone(phone: String, verifyCode: String) {
            // Sends the phone, the code and the WeChat ids stored by fetchWxInfo.
            val request = WxBindMobileRequest()
            request.mobile = phone
            request.verifyCode = verifyCode
            request.openId = wxOpenId
            request.unionId = wxUnionId
            RepoShow.getInstance().wxBindMobile(request, object : RepoShow.RequestListener<LoginResponse> {
                override fun onSuccess(response: LoginResponse) {
                    // Only a first login gets a view callback here; otherwise the view is not
                    // called on success and learns of the login only through the steps below.
                    if (response.data != null && response.data!!.isFirstLogin) {
                        //需要进入基本信息补全页面
                        if (viewRef != null) {
                            val view = viewRef!!.get()
                            if (view != null) {
                                view.onNeedCompleteProfile(response)
                            }
                        }
                    }
                    // After the optional profile callback: session stored, episode history
                    // cleared, LoginEvent posted, IM login, then push registration, in that order.
                    onLoginSuccess(response)
                    PrefEpisodeHistoryManager.clearEpisodeHistory()
                    val event = LoginEvent()
                    // Any subscriber on the default EventBus gets this LoginEvent.
                    EventBus.getDefault().post(event)
                    EaseUiManager.getInstance().login()
                    MessageUtil.registerPushAgent()
                }

                override fun onFailure(code: Int, msg: String) {
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        if (view != null) {
                            view.onLoginError("绑定手机失败 $msg")
                        }
                    }
                }
            })
        }

        /**
         * 重新获取手机短信验证码.
         */
        fun requestVerifyCode(phone: String) {
            // Unlike requestBindPhoneVerifyCode, the failure toast includes the server message.
            val request = VerifyCodeRequest()
            request.mobile = phone
            RepoShow.getInstance().getVerifyCode(request, object : RepoShow.RequestListener<VerifyCodeResponse> {
                override fun onSuccess(response: VerifyCodeResponse) {
                    ToastHelper.toast("验证码已发送")
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastHelper.toast("验证码获取失败 $msg")
                }
            })
        }

        /**
         * 手机号+验证码登录.
         */
        fun loginViaPhone(phone: String, verifyCode: String) {
            val request = LoginRequest()
            request.mobile = phone
            request.verifyCode = verifyCode
            //登录前重置isHasMobileBound字段
            isHasMobileBound = true
            RepoShow.getInstance().login(request, object : RepoShow.RequestListener<LoginResponse> {
                override fun onSuccess(response: LoginResponse) {
                    // The session is stored and the cached VOD JSON cleared before the view is
                    // told where to go next.
                    onLoginSuccess(response)
                    VodCacheManager.getInstance().clearCacheJson()
                    // A null data payload falls to the else branch, so the screen closes as if
                    // this were not a first login.
                    if (response.data != null && response.data!!.isFirstLogin) {
                        //需要进入基本信息补全页面
                        if (viewRef != null) {
                            val loginView = viewRef!!.get()
                            if (loginView != null) {
                                loginView.onNeedCompleteProfile(response)
                            }
                        }
                    } else {
                        //关闭本页面
                        if (viewRef != null) {
                            val loginView = viewRef!!.get()
                            if (loginView != null) {
                                loginView.onLoginSuccessAndQuit()
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    if (viewRef != null) {
                        val view = viewRef!!.get()
                        if (view != null) {
                            // The raw server message goes to the view with no prefix.
                            view.onLoginError(msg)
                        }
                    }
                }
            })
        }

        /**
         * Shared by the phone, WeChat and bind flows; with null data it only runs the EaseUi
         * registration.
         */
        private fun onLoginSuccess(response: LoginResponse) {
            EaseUiManager.getInstance().register()
            val data = response.data
            if (data != null) {
                LoginManager.getInstance().userIdCode = data.userIdCode
                // User basics are fetched only when none are cached yet, so a repeat login keeps
                // the existing ones.
                if (LoginUserManager.getInstance().basicBean == null) {
                    val userIdCode = data.userIdCode
                    if (userIdCode != null) LoginUserManager.getInstance().fetch(userIdCode)
                }
                LoginManager.getInstance().imUserId = data.imUserId
                LoginManager.getInstance().imPassword = data.imPassword
                LoginManager.getInstance().userNickname = data.nickname
                LoginManager.getInstance().ticket = data.ticket
                LoginManager.getInstance().avatar = data.avatar
            }
        }

        /**
         * 更新用户信息.
         */
        fun updateBasicInfo() {
            // Reading basicBean here creates the default bean if nothing set one earlier, so the
            // request never sends null.
            RepoShow.getInstance().userBasicUpdate(basicBean, object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess( data: BaseResponse) {
                    if (viewRef != null) {
                        val loginView = viewRef!!.get()
                        if (loginView != null) {
                            loginView.onUpdateSuccess()
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    if (viewRef != null) {
                        val loginView = viewRef!!.get()
                        if (loginView != null) {
                            // The numeric code reaches the view as a string.
                            loginView.onUpdateFail(code.toString(), msg)
                        }
                    }
                }
            })
        }

        fun stop() {

        }
    }
}
