/*
 * Connects the relay editing screen to the remote repository: the presenter sends script, script
 * content and relay requests through RepoShow.instance and passes each result to the view
 * interface. The view is reached only through a weak reference, so responses that arrive while no
 * view is held are dropped. The presenter's three constructor values decide which ids go into each
 * request and whether publishing adds a new relay or edits an existing one.
 */
package com.pelvavo.ishow.ui.main.home.playscript.relayedit

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.RepoShow.RequestListener
import com.pelvavo.ishow.repository.remote.request.playscript.AddRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.EditRelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.RelayRequest
import com.pelvavo.ishow.repository.remote.request.playscript.ScriptRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.playscript.RelayBean
import com.pelvavo.ishow.repository.remote.response.playscript.RelayDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptContentDetailResponse
import com.pelvavo.ishow.repository.remote.response.playscript.ScriptDetailResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class RelayEditContract {

    interface RelayEditView : BaseView<RelayEditPresenter> {

        fun bindScript(bean: ScriptDetailResponse.ScriptBean)

        fun onFetchDetailFail()

        fun bindScriptContent(content: String)

        fun bindRelay(bean: RelayBean)

        fun onPublishSuccess()

        fun onPublishFail()
    }

    /**
     * scriptIdCode feeds the script requests and the add request, relayIdCode feeds the relay
     * detail request and the edit request, and action picks the publish path; all three are var,
     * so they can be changed after construction.
     */
    class RelayEditPresenter(
        var scriptIdCode: String,
        var relayIdCode: String,
        var action: String
    ) : BasePresenter<RelayEditView> {

        override var viewRef: WeakReference<RelayEditView>? = null

        override fun onAttach(v: RelayEditView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun fetchScriptDetail() {
            RepoShow.instance.scriptDetail(
                ScriptRequest(scriptIdCode),
                object : RequestListener<ScriptDetailResponse> {
                    override fun onSuccess(data: ScriptDetailResponse) {
                        // A success whose data is null calls no view method at all, neither bind
                        // nor failure.
                        data.data?.let { it -> viewRef?.get()?.bindScript(it) }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Script and relay detail failures both end in onFetchDetailFail, so the
                        // view cannot tell which request failed.
                        viewRef?.get()?.onFetchDetailFail()
                    }
                }
            )
        }

        fun fetchScriptContentDetail() {
            RepoShow.instance.scriptContentDetail(ScriptRequest(scriptIdCode),
                object : RequestListener<ScriptContentDetailResponse> {
                    override fun onSuccess(data: ScriptContentDetailResponse) {
                        data.data?.content?.let { content ->
                            viewRef?.get()?.bindScriptContent(content)
                        }
                    }

                    // A failed content load reaches the view with no callback, and the error code
                    // and message are unused.
                    override fun onFailure(code: Int, msg: String) {
                    }
                }
            )
        }

        fun fetchRelayDetail() {
            RepoShow.instance.relayDetail(
                RelayRequest(relayIdCode),
                object : RequestListener<RelayDetailResponse> {
                    override fun onSuccess(data: RelayDetailResponse) {
                        data.data?.let { it -> viewRef?.get()?.bindRelay(it) }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onFetchDetailFail()
                    }

                }
            )
        }

        /**
         * The action string is matched against the two activity constants; for example "edit"
         * sends EditRelayRequest(relayIdCode, content), while any other value sends no request and
         * calls no view method.
         */
        fun publishRelay(content: String) {
            if (action == RelayEditActivity.ACTION_ADD) {
                RepoShow.instance.addScriptRelay(
                    AddRelayRequest(scriptIdCode, content),
                    object : RequestListener<BaseResponse> {
                        override fun onSuccess(data: BaseResponse) {
                            viewRef?.get()?.onPublishSuccess()
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onPublishFail()
                        }
                    }
                )
            } else if (action == RelayEditActivity.ACTION_EDIT) {
                // Editing targets the relay by relayIdCode rather than the script, so relayIdCode
                // must identify an existing relay here.
                RepoShow.instance.editScriptRelay(
                    EditRelayRequest(relayIdCode, content),
                    object : RequestListener<BaseResponse> {
                        override fun onSuccess(data: BaseResponse) {
                            viewRef?.get()?.onPublishSuccess()
                        }

                        override fun onFailure(code: Int, msg: String) {
                            viewRef?.get()?.onPublishFail()
                        }
                    }
                )
            }
        }
    }
}
