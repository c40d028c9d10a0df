/*
 * Sends one danmaku for a video. The presenter builds an add request from the text, colour, play
 * time and logged-in user, and reports the server's reply to its view through onSentResult. Right
 * after starting the request, it also adds a matching DanmakuBean to the list DanmakuHelper holds
 * for that video, without waiting for the reply. The view is reached only through the weak
 * viewRef, so a reply that comes after the view is gone goes nowhere.
 */
package com.pelvavo.ishow.ui.play.danmaku.input

import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuAddRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuBean
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.play.danmaku.DanmakuHelper

import java.lang.ref.WeakReference

class DanmakuInputContract {

    class DanmakuInputPresenter(var videoIdCode: String) :
        BasePresenter<DanmakuInputView> {

        override var viewRef: WeakReference<DanmakuInputView>? = null

        override fun onAttach(v: DanmakuInputView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * time is the play position in milliseconds, and it is sent as a decimal string: 12500
         * becomes "12500".
         */
        fun send(content: String, color: String, time: Long) {
            val request = DanmakuAddRequest()
            request.startTime = time.toString()
            request.userIdCode = LoginManager.getInstance().userIdCode
            request.fontColour = color
            request.videoIdCode = videoIdCode
            request.message = content
            // Both callbacks only pass a true or false result to the view. Neither one changes the
            // local list that is filled in below.
            RepoShow.getInstance().danmakuAdd(request, object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    viewRef?.get()?.onSentResult(true)
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onSentResult(false)
                }

            })

//            添加一条弹幕数据
            val list = DanmakuHelper.getInstance().get(videoIdCode)
            // A bean is added only when the helper already has a list for this video. The local
            // copy always uses size "15".
            if (list != null) {
                val bean = DanmakuBean()
                bean.fontColour = color
                bean.fontSize = "15"
                bean.message = content
                bean.startTime = time.toString()
                list.add(bean)
            }
        }
    }

    interface DanmakuInputView : BaseView<DanmakuInputPresenter> {

        fun onSentResult(success: Boolean)
    }
}
