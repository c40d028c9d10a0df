/*
 * Shows chat settings for another user: the avatar and nickname from the arguments, a report entry
 * and a block toggle. hasBlacked starts false, is set from userBasic after the view is created,
 * and is then changed only by a confirmed and successful black or blackCancel call. setBlackStyle
 * redraws the button label from it after each change. newInstance fills the argument bundle that
 * onViewCreated reads.
 */
package com.pelvavo.ishow.ui.easemob

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.RepoShow.RequestListener
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.DialogUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper

import de.hdodenhof.circleimageview.CircleImageView

class ChatMoreFragment : BaseFragment() {

    private var userIdCode: String? = null
    private var avatar: String? = null
    private var nickname: String? = null

    /**
     * Current block state. It picks which dialog and request a tap on the button uses, and it
     * reads as not blocked until loadUserInfo reports otherwise.
     */
    private var hasBlacked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_chat_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be created with arguments, as newInstance does; each !! throws when
        // they are absent.
        userIdCode = arguments!!.getString("userIdCode")
        avatar = arguments!!.getString("avatar")
        nickname = arguments!!.getString("nickname")

        // Runs before the listeners are set. Its result updates hasBlacked and the label from its
        // callback, and the click handler reads hasBlacked at tap time.
        loadUserInfo()

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity!!.finish()
        }

        ImageHelper.bindImage(requireView().findViewById<CircleImageView>(R.id.iv_avatar), avatar, R.drawable.avatar_default)
        requireView().findViewById<TextView>(R.id.tv_nickname).text = nickname

        requireView().findViewById<TextView>(R.id.tv_report).setOnClickListener {
            // With no URL bean or report URL the tap does nothing. For report URL R and id u the
            // page opened is R?objectType=5&objectIdCode=u.
            UrlHelper.getInstance().urlBean?.reportUrl?.let {
                Router.goWeb(context!!, "$it?objectType=5&objectIdCode=$userIdCode")
            }
        }

        requireView().findViewById<TextView>(R.id.tv_black).setOnClickListener {
            // Built on each tap from the same userIdCode and used by whichever branch runs.
            val request = BaseUserRequest(userIdCode!!)
            // When blocked, the dialog gets false and confirming calls blackCancel; otherwise it
            // gets true and black. State changes only in onSuccess, so a failed request or an
            // unconfirmed dialog leaves the flag and the label as they were.
            if (hasBlacked) {
                DialogUtil.showBlackDialog(context!!, false, object : DialogUtil.DialogListener {
                    override fun onConfirm() {
                        RepoShow.getInstance().blackCancel(request, object : RequestListener<BaseResponse> {
                            override fun onSuccess(data: BaseResponse) {
                                ToastHelper.toast("已解除拉黑")
                                hasBlacked = false
                                setBlackStyle()
                            }

                            override fun onFailure(code: Int, msg: String) {
                                ToastHelper.toast("解除拉黑失败, 请检查网络")
                            }
                        })
                    }
                })
            } else {
                DialogUtil.showBlackDialog(context!!, true, object : DialogUtil.DialogListener {
                    override fun onConfirm() {
                        RepoShow.getInstance().black(request, object : RequestListener<BaseResponse> {
                            override fun onSuccess(data: BaseResponse) {
                                ToastHelper.toast("已拉黑")
                                hasBlacked = true
                                setBlackStyle()
                            }

                            override fun onFailure(code: Int, msg: String) {
                                ToastHelper.toast("拉黑失败，请检查网络")
                            }
                        })
                    }
                })
            }
        }

    }

    private fun setBlackStyle() {
        // Uses view?, so a response that arrives after the view is gone updates only hasBlacked.
        if (hasBlacked) view?.findViewById<TextView>(R.id.tv_black)?.text = "解除拉黑"
        else view?.findViewById<TextView>(R.id.tv_black)?.text = "拉黑"
    }

    private fun loadUserInfo() {
        // No request is made for an empty id, so the state stays not blocked.
        if (TextUtils.isEmpty(userIdCode)) return

        RepoShow.getInstance().userBasic(BaseUserRequest(userIdCode!!), object : RequestListener<UserBasicResponse> {
            override fun onSuccess(data: UserBasicResponse) {
                // A null data body counts as not blocked.
                hasBlacked = data.data?.hasBlacked ?: false
                setBlackStyle()
            }

            // A failed lookup leaves hasBlacked false and the label unchanged.
            override fun onFailure(code: Int, msg: String) {
            }
        })
    }

    companion object {

        /**
         * The keys must match those read in onViewCreated. Empty strings from ChatMoreActivity are
         * stored as they are.
         */
        fun newInstance(userIdCode: String, avatar: String, nickname: String): ChatMoreFragment {
            val frag = ChatMoreFragment()
            val bundle = Bundle()
            bundle.putString("userIdCode", userIdCode)
            bundle.putString("avatar", avatar)
            bundle.putString("nickname", nickname)
            frag.arguments = bundle
            return frag
        }
    }
}
