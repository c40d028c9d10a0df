/*
 * Shows a bottom-anchored dialog that shares one ShareInfo item and offers extra actions on it.
 * show() stores the ShareInfo on the new instance before adding it, and onViewCreated dismisses at
 * once if it is missing. Otherwise it fills an empty title or description, copies the id and type
 * into ShareHolder, lets setStyle choose which action rows are visible, and then initClick wires
 * the buttons. Share buttons hand off to ShareManager, and QQ and Qzone results return through
 * qqShareListener. Favourite and delete results go to the server through repositories and are then
 * broadcast on EventBus.
 */
package com.pelvavo.ishow.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.CollectHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.request.video.VideoRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.ui.base.BaseDialogFragment
import com.pelvavo.ishow.ui.user.qrcode.QrCodeFragment
import com.pelvavo.ishow.ui.user.works.AddOrDeleteVideoEvent
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import kotlinx.android.synthetic.main.frag_share.*

import org.greenrobot.eventbus.EventBus

class ShareFragment : BaseDialogFragment(), ShareContract.ShareView {

    override lateinit var presenter: ShareContract.SharePresenter

    /**
     * Only show() sets this. Every handler below dereferences it with !!, relying on the null
     * check in onViewCreated having already dismissed the dialog.
     */
    private var shareInfo: ShareInfo? = null

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Stretches the window to the full screen width and keeps its current height, or 0 if
        // there are no window attributes. For example, a 1080-pixel-wide display gives a 1080 ×
        // current-height window.
        dialog?.window?.setLayout(dm.widthPixels, dialog?.window?.attributes?.height ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the dialog's content is set, which is why it sits in onCreateView rather
        // than onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.frag_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.new_bg_transparent)
            // Anchors the panel to the bottom edge at full width and lets its height follow the
            // content.
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        if (shareInfo == null) {
            ToastHelper.toast("获取分享信息失败")
            // Returning here keeps setStyle and initClick from running, since both dereference
            // shareInfo with !!.
            dismiss()
            return
        }
        shareInfo!!.apply {
            if (TextUtils.isEmpty(title))
                title = LoginManager.instance.userNickname
            if (TextUtils.isEmpty(desc))
                desc = "${LoginManager.instance.userNickname}给您分享了一段好戏，快来看看吧"
            // qqShareListener reads the id and type from ShareHolder rather than from this
            // fragment, so they are copied here before any QQ share can start.
            ShareHolder.objectIdCode = objectIdCode
            ShareHolder.objectType = "" + objectType
        }
        setStyle()
        initClick()
    }

    /**
     * Each lookup is null-safe, so a row missing from the layout is skipped. Share rows leave the
     * dialog open, and every other row dismisses it after starting its action.
     */
    fun initClick() {
        view?.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.share_wechat)?.setOnClickListener {
            // imageBitmap may still be null here if Glide has not delivered the thumbnail.
            ShareManager.getInstance().shareWx(shareInfo!!.shareUrl, shareInfo!!.title, shareInfo!!.desc, imageBitmap)
            clickAnalytics("wechat")
        }
        view?.findViewById<RelativeLayout>(R.id.share_circle)?.setOnClickListener {
            ShareManager.getInstance().shareWxCircle(shareInfo!!.shareUrl, shareInfo!!.title, shareInfo!!.desc, imageBitmap)
            clickAnalytics("moment")
        }
        view?.findViewById<RelativeLayout>(R.id.share_qq)?.setOnClickListener {
            // QQ and Qzone take the image URL instead of a bitmap, and their result arrives in
            // qqShareListener.
            ShareManager.getInstance().shareQQ(activity, shareInfo!!.shareUrl, shareInfo!!.title, shareInfo!!.desc, qqShareListener, shareInfo!!.imageUrl)
            clickAnalytics("qq")
        }
        view?.findViewById<RelativeLayout>(R.id.share_qzone)?.setOnClickListener {
            ShareManager.getInstance().shareQzone(activity, shareInfo!!.shareUrl, shareInfo!!.title, shareInfo!!.desc, qqShareListener, shareInfo!!.imageUrl)
            clickAnalytics("qzone")
        }
        view?.findViewById<RelativeLayout>(R.id.layout_dislike)?.setOnClickListener {
            if (LoginManager.instance.isLogined)
                doLike()
            else {
                Router.goLogin()
            }
            // The dialog is dismissed whether the user was logged in or was sent to the login
            // screen.
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.layout_report)?.setOnClickListener {
            context?.let {
                Router.goWeb(it, shareInfo!!.reportUrl, false)
            }
            clickAnalytics("report")
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.layout_fav)?.setOnClickListener {
            doFav()
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.layout_copy_link)?.setOnClickListener {
            clipUrl()
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.layout_qrcode)?.setOnClickListener {
            QrCodeFragment.show(requireActivity())
            dismiss()
        }
        view?.findViewById<RelativeLayout>(R.id.layout_delete)?.setOnClickListener {
            // The confirmation dialog is built on the host context, so it stays on screen after
            // this panel is dismissed.
            confirmDelete()
            dismiss()
        }
    }

    fun onBitmapReady(bitmap: Bitmap) {
        imageBitmap = bitmap
    }

    /**
     * Set only through onBitmapReady, which createBitmap's Glide target calls once the image has
     * loaded.
     */
    private var imageBitmap: Bitmap? = null
    fun createBitmap(url: String) {
        //创建bitmap
        context?.let {
            // Requests the image decoded at a 150 × 150 target size. onLoadCleared does nothing,
            // so a bitmap already stored stays referenced.
            Glide.with(it).asBitmap().load(url).into(object : CustomTarget<Bitmap>(150, 150) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onBitmapReady(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }

    /**
     * Sizes layout_action to the width of share_qq times the number of visible children. For
     * example, 4 visible rows with share_qq at 180 px give 720 px. This assumes every child is as
     * wide as share_qq and that the parent is a LinearLayout.
     */
    private fun resetLayoutActionWidth() {
        var count = 0
        for (i in 0 until layout_action.childCount) {
            if (layout_action.getChildAt(i).visibility == View.VISIBLE) {
                count += 1
            }
        }
        val width = share_qq.width * count
        val lp = layout_action.layoutParams as LinearLayout.LayoutParams
        lp.width = width
        layout_action.layoutParams = lp
    }

    /**
     * A null shareType becomes "unknown" before matching, and any value not listed falls to else,
     * which hides the favourite row. Rows a branch does not touch keep the visibility set in the
     * layout file.
     */
    private fun setStyle() {
        if (shareInfo!!.shareType == null) {
            shareInfo!!.shareType = "unknown"
        }
        when (shareInfo!!.shareType) {
            ShareInfo.SHARE_TYPE_VIDEO -> {
                // When the viewer owns the video, only delete stays among the management rows. For
                // another user's video, report is shown, the QR code is hidden and the favourite
                // icon reflects hasCollected.
                if (LoginManager.instance.userIdCode == shareInfo!!.userIdCode) {
                    layout_delete.visibility = View.VISIBLE
                    layout_dislike.visibility = View.GONE
                    layout_report.visibility = View.GONE
                    layout_fav.visibility = View.GONE
                } else {
                    layout_report.visibility = View.VISIBLE
                    layout_qrcode.visibility = View.GONE
                    setFavStyle(shareInfo!!.hasCollected)
                }
            }
            ShareInfo.SHARE_TYPE_MUSIC -> {
                layout_dislike.visibility = View.GONE
                layout_delete.visibility = View.GONE
            }
            ShareInfo.SHARE_TYPE_USER -> {
                layout_fav.visibility = View.GONE
                layout_dislike.visibility = View.VISIBLE
                (layout_dislike.findViewById<View>(R.id.iv_dislike) as ImageView).setImageResource(R.drawable.share_hate)
                setBlackStyle()
                layout_qrcode.visibility = View.VISIBLE
            }
            ShareInfo.SHARE_TYPE_UNKNOWN -> {
                layout_fav.visibility = View.GONE
            }
            ShareInfo.SHARE_TYPE_FEED -> {
                layout_dislike.visibility = View.GONE
                layout_qrcode.visibility = View.GONE
            }
            else -> {
                layout_fav.visibility = View.GONE
            }
        }
    }

    private fun setBlackStyle() {

    }

    private fun setFavStyle(hasCollected: Boolean) {
        // The guard covers calls from network callbacks that may arrive after the dialog has been
        // dismissed; view?. also covers a destroyed view.
        if (shareInfo == null || isDetached)
            return
        view?.findViewById<ImageView>(R.id.iv_fav)?.setImageResource(if (hasCollected) R.drawable.faved else R.drawable.fav)
    }

    private val page: String
        get() = AnalyticsUtil.PAGE_SHARE_PANEL

    /**
     * @param button  report copyLink wechat moment qq qzone
     */
    private fun clickAnalytics(button: String) {
        // Missing ids are sent as empty strings. The "videoID" key carries objectIdCode whatever
        // the share type is.
        val attr = ArrayMap<String, String>(2).apply {
            put("videoID", shareInfo?.objectIdCode ?: "")
            put("userID", shareInfo?.userIdCode ?: "")
        }
        AnalyticsUtil.onEvent(page, button, attr)
    }

    /**
     * @param value 是否点亮
     */
    private fun clickCollect(value: Boolean) {
        ArrayMap<String, String>(3).apply {
            put("videoID", shareInfo?.objectIdCode ?: "")
            put("userID", shareInfo?.userIdCode ?: "")
            // "1" logs a collect and "0" logs an uncollect.
            put("act", if (value) "1" else "0")
            AnalyticsUtil.onEvent(page, "bookmark", this)
        }
    }

    private fun confirmDelete() {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle("确定删除该视频吗")
                    .setMessage(shareInfo!!.title)
                    .setPositiveButton("确定",
                            DialogInterface.OnClickListener { _, _ -> doDelete() })
                    .setNegativeButton("取消", null)
                    .show()
        }
    }

    private fun doDelete() {
        // The removal event is posted only after the server reports success; a failure shows a
        // toast and other screens keep the video.
        RepoShow.instance.deleteVideo(VideoRequest(shareInfo!!.objectIdCode), object : RepoShow.RequestListener<BaseResponse> {
            override fun onSuccess(data: BaseResponse) {
                // The callback reads shareInfo from the fragment object itself, which still holds
                // it after the panel has been dismissed.
                EventBus.getDefault().post(AddOrDeleteVideoEvent(shareInfo!!.objectIdCode, AddOrDeleteVideoEvent.ACTION_DELETE))
            }

            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("删除失败")
            }
        })
    }

    /**
     * Toggles collection based on the locally cached hasCollected. Users who are not logged in are
     * sent to login and nothing is requested. The flag, icon, analytics and CollectEvent change
     * only on success, and a failure only shows a toast.
     */
    private fun doFav() {
        if (!LoginManager.instance.isLogined) {
            Router.goLogin()
            return
        }
        val value = shareInfo!!.hasCollected

        // If hasCollected was true, this branch cancels; otherwise the else branch collects. Both
        // pass the same "1" argument to CollectHelper.
        if (value) {
            //cancel fav
            CollectHelper.collectCancel(shareInfo!!.objectIdCode, "1", object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    ToastHelper.toast("取消收藏成功")
                    shareInfo!!.hasCollected = false
                    setFavStyle(false)
                    clickCollect(false)
                    EventBus.getDefault().post(CollectEvent(shareInfo!!.objectIdCode,false))
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastHelper.toast("取消收藏失败")
                }
            })
        } else {
            CollectHelper.collect(shareInfo!!.objectIdCode, "1", object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    ToastHelper.toast("收藏成功")
                    EventBus.getDefault().post(CollectEvent(shareInfo!!.objectIdCode,true))
                    shareInfo!!.hasCollected = true
                    setFavStyle(true)
                    clickCollect(true)
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastHelper.toast("收藏失败")
                }
            })

        }
    }

    private fun clipUrl() {
        context?.let {
            val clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The URL is used both as the clip label and as the copied text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(shareInfo!!.shareUrl, shareInfo!!.shareUrl))
            ToastHelper.toast("复制成功")
            clickAnalytics("copyLink")
        }
    }

    private fun doLike() {

    }

    /**
     * On a completed QQ or Qzone share, the share is reported with the ShareHolder id and type.
     * The null listener means the report's result is ignored. Cancelling does nothing.
     */
    private val qqShareListener = object : IUiListener {
        override fun onComplete(o: Any) {
            val request = BaseObjectRequest()
            request.objectIdCode = ShareHolder.objectIdCode
            request.objectType = ShareHolder.objectType
            RepoShow.instance.reportShare(request, null)
            ToastHelper.toast("分享成功")
        }

        override fun onError(uiError: UiError) {
            ToastHelper.toast("分享失败")
        }

        override fun onCancel() {

        }
    }

    companion object {
        private const val TAG = "ShareFragment"

        /**
         * shareInfo is assigned to a field, not placed in the fragment arguments. A copy that the
         * framework recreates therefore starts with null, and onViewCreated dismisses it. The
         * fragment is added without a container under the tag "share", and the optional listener
         * is handed to setCloseListener.
         */
        fun show(activity: FragmentActivity, shareInfo: ShareInfo?, listener: BaseDialogFragment.OnActionListener? = null) {
            val f = ShareFragment()
            f.shareInfo = shareInfo
            f.setCloseListener(listener)
            activity.supportFragmentManager.beginTransaction().add(f, "share").commit()
        }
    }
}
