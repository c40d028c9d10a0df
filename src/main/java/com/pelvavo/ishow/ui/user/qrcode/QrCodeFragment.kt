/*
 * Shows the logged-in user's profile card and QR code in a full-screen dialog, with share and save
 * buttons. onViewCreated reads the user's basic bean once, fills in the texts and images, starts a
 * Glide bitmap load and wires the buttons, which all read that same bean. The loaded bitmap goes
 * into bitmapQrcode for the two Wx shares and the download; the QQ and Qzone shares send the
 * avatar URL instead. Open it through show().
 */
package com.pelvavo.ishow.ui.user.qrcode

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.share.ShareManager
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.FileUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.common.ThreadManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import kotlinx.android.synthetic.main.new_frag_qrcode.*

class QrCodeFragment : FullScreenDialogFragment() {
    // Stays null until Glide delivers the QR image, so a share or save tapped before then passes
    // null on.
    private var bitmapQrcode: Bitmap? = null
    private var bean: UserBasicResponse.UserBasicBean? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_frag_qrcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a logged-in user: if basicBean is null, the first !! below throws.
        bean = LoginUserManager.getInstance().basicBean
        // The QR code is fetched twice: once as a bitmap kept for sharing and saving, and once
        // bound straight into iv_qrcode for display.
        createBitmap(bean!!.qrCodeUrl)
        tv_nickname.text = bean!!.nickname
        tv_ishow_id.text = "天天爱追剧号:" + bean!!.userId
        ImageHelper.bindImage(iv_avatar, bean!!.avatar)
        ImageHelper.bindImage(iv_qrcode, bean!!.qrCodeUrl)
        initClick()
    }

    fun createBitmap(url: String?) {
        // onLoadCleared is empty, so bitmapQrcode keeps the last bitmap even after Glide clears
        // the target.
        Glide.with(requireContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>(150, 150) {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onBitmapReady(resource)
            }
        })
    }

    fun onBitmapReady(bitmap: Bitmap?) {
        bitmapQrcode = bitmap
    }

    private fun initClick() {
        // These values are read once, when the listeners are set; the title and the description
        // are both the nickname.
        val url = bean!!.shareUrl
        val title = bean!!.nickname
        val desc = bean!!.nickname
        val imageUrl = bean!!.avatar
        share_wechat.setOnClickListener {
            ShareManager.getInstance().shareWx(url, title, desc, bitmapQrcode)
        }
        share_circle.setOnClickListener {
            ShareManager.getInstance().shareWxCircle(url, title, desc, bitmapQrcode)
        }
        share_qq.setOnClickListener {
            ShareManager.getInstance().shareQQ(activity, url, title, desc, qqShareListener, imageUrl)
        }
        share_qzone.setOnClickListener {
            ShareManager.getInstance().shareQzone(activity, url, title, desc, qqShareListener, imageUrl)
        }
        share_weibo.setOnClickListener {
            ToastHelper.toast("微博分享将在后续上线")
        }
        btn_download.setOnClickListener {
            // The file name joins the nickname, the user id and .jpg; for example, nickname Ann
            // and id 42 give Ann42.jpg.
            val removeSuffix = bean!!.nickname + bean!!.userId + ".jpg"
            // The toast is posted to the main handler, so it runs on the UI thread whichever
            // thread calls back with the saved path.
            FileUtil.writeBitmap(removeSuffix, bitmapQrcode) { fullPath ->
                ThreadManager.getMainHandler().post { ToastHelper.toast("二维码图片已保存至" + fullPath) }
            }
        }
        tv_cancel.setOnClickListener { view: View? -> dismiss() }
    }

    // Shared by the QQ and Qzone buttons: it shows a toast on success and on error, and nothing on
    // cancel.
    private val qqShareListener: IUiListener = object : IUiListener {
        override fun onComplete(o: Any) {
            ToastHelper.toast("分享成功")
        }

        override fun onCancel() {}
        override fun onError(uiError: UiError) {
            ToastHelper.toast("分享失败")
        }
    }

    companion object {
        fun show(activity: FragmentActivity) {
            val fragment = QrCodeFragment()
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Added without a container under the tag qrcode; commit() runs the transaction
            // asynchronously.
            transaction.add(fragment, "qrcode").commit()
        }
    }
}
