/*
 * Builds and shows small modal dialogs. Each one inflates its own layout into a plain Dialog and
 * sets a transparent window background, so only the layout's own shapes are visible. Button clicks
 * report through DialogListener where a listener is given, and every such handler calls the
 * listener before dismissing. One dialog closes itself on a timer posted to the main handler. The
 * cover dialog uses the app's top activity when no context is passed.
 */
package com.pelvavo.ishow.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.remote.response.user.UserSignInOptionListResponse
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment

object DialogUtil {

    /**
     * btn_continue reports onConfirm and btn_close reports onDismiss, and both close the dialog.
     * Closing it by back press or an outside touch calls neither method.
     */
    fun showQuitAdDialog(context: Context, listener: DialogListener) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_quit_ad, null)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        contentView.findViewById<View>(R.id.btn_continue).setOnClickListener {
            listener.onConfirm()
            dialog.dismiss()
        }
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener {
            listener.onDismiss()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * optionType picks the background image. COIN and VIP each have their own drawable, and any
     * other value leaves the layout's default image. The listener may be null, in which case tv_ok
     * only dismisses the dialog.
     */
    fun showSignInDialog(
        context: Context,
        listener: DialogListener?,
        optionType: Int = UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_VIP,
        optionValue: String?,
        tipMessage: String?
    ) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_signin, null)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        if (optionType == UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_COIN) {
            contentView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.signin_coin)
        } else if (optionType == UserSignInOptionListResponse.SIGNIN_OPTION_TYPE_VIP) {
            contentView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.signin_vip)
        }

        val tvContent = contentView.findViewById<TextView>(R.id.tv_desc)
        // A null tipMessage leaves the text empty.
        tvContent.text = tipMessage

        contentView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            listener?.onConfirm()
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Shows info with no buttons and closes itself after 2000 ms.
     */
    fun showScriptLimitDialog(context: Context, info: String) {
        val contentView = View.inflate(context, R.layout.dialog_script_limit, null)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = info
        dialog.show()
        ThreadManager.getMainHandler().postDelayed({
            // Skips dismiss if the dialog was already closed or its window is no longer attached,
            // for example when the host activity ended during the delay.
            if (dialog.isShowing && dialog.window?.decorView?.isAttachedToWindow == true) {
                dialog.dismiss()
            }
        }, 2000)
    }

    /**
     * Only btn_ok calls the listener. btn_cancel just dismisses, so onDismiss is never called from
     * this dialog.
     */
    fun showScriptDialog(context: Context, info: String, listener: DialogListener) {
        val contentView = View.inflate(context, R.layout.dialog_script_relay, null)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = info
        contentView.findViewById<View>(R.id.btn_ok).setOnClickListener {
            listener.onConfirm()
            dialog.dismiss()
        }
        contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * black chooses between the block and unblock confirmation text. The buttons behave as in
     * showScriptDialog.
     */
    fun showBlackDialog(context: Context, black: Boolean, listener: DialogListener) {
        val contentView = View.inflate(context, R.layout.dialog_black, null)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = if (black) {
            "Ta将无法查看你在天天爱追剧的内容，确定要拉黑吗?"
        } else {
            "Ta将可以查看你在天天爱追剧的内容，确定要解除拉黑吗?"
        }
        contentView.findViewById<View>(R.id.btn_ok).setOnClickListener {
            listener.onConfirm()
            dialog.dismiss()
        }
        contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showChangeCoverDialog(context: Context?) {
        // With a null context, the top activity held in ShowApplication.refTopActivity hosts the
        // dialog.
        val contextTmp= context ?: (ShowApplication.refTopActivity.get() as Context)
        val contentView = View.inflate(contextTmp, R.layout.dialog_change_user_cover, null)
        val dialog = Dialog(contextTmp)
        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        // Opens the file chooser on the current top activity with FROM_USER_COVER and 1, then
        // dismisses. Nothing is returned to the caller.
        contentView.findViewById<View>(R.id.tv_change_cover).setOnClickListener {
            FileChooseFragment.show(
                ShowApplication.refTopActivity.get() as FragmentActivity,
                FileChooseFragment.FROM_USER_COVER,
                1
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Both methods have empty defaults, so implementers override only the ones they need.
     */
    interface DialogListener {
        fun onConfirm() {}
        fun onDismiss() {}
    }

}
