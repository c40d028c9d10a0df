/*
 * Shows a dialog telling the user how many coins a video costs, with confirm and close buttons and
 * a checkbox for automatic watching. Callers pass the video and an optional listener to show,
 * which adds the dialog to the top activity. Tapping the checkbox changes its icon at once and
 * asks the presenter to save the new flag; onSwitchResult flips it back if saving fails. While its
 * view exists, the dialog is the activity's back-press handler and swallows back presses.
 */
package com.pelvavo.ishow.ui.user.coin.prompt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.base.BaseDialogFragment
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.log

class CoinPromptFragment : BaseDialogFragment(), BaseActivity.OnBackPressedListener,
    CoinPromptContract.CoinPromptView {

    override lateinit var presenter: CoinPromptContract.CoinPromptPresenter
    private var consumeCoinNum = 0
    // 2 表示已开启自动观看
    private var autoWatchFlag = 0
    /**
     * Assigned directly by show rather than through arguments, so it must be set before the view
     * is created.
     */
    private lateinit var bean: VideoBean

    companion object {
        fun show(bean: VideoBean, listener: BaseDialogFragment.OnActionListener? = null) {
            val dialog = CoinPromptFragment()
            dialog.bean = bean
            dialog.actionListener = listener
            // The cast throws if the top activity is not a FragmentActivity.
            val activity = ShowApplication.refTopActivity.get() as FragmentActivity
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "coin_enough")
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with onBackPressed, this leaves the two buttons as the only ways to close the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        presenter = CoinPromptContract.CoinPromptPresenter()
        presenter.onAttach(this)
        val activity = context
        if (activity is BaseActivity) {
            activity.onBackPressedListener = this
        }
        return inflater.inflate(R.layout.dialog_coin_enough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.new_bg_transparent)
        // A missing cost is shown as X0.
        consumeCoinNum = bean.deductGoldNum ?: 0
        view.findViewById<TextView>(R.id.tv_consume_num).text = "X${consumeCoinNum}"
        // Starts from the cached server flag. If there is no coin info, the checkbox starts
        // unchecked.
        LoginUserManager.instance.getMyCoinBean()?.autoWatchFlag?.let {
            autoWatchFlag = it
        }
        view.findViewById<ImageView>(R.id.iv_check).visibility =
            if (autoWatchFlag == 2) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.iv_check_button).setOnClickListener {
            // Optimistic toggle: 2 becomes 0 and any other value becomes 2. The icon changes
            // before the server answers.
            autoWatchFlag = if (autoWatchFlag == 2) 0 else 2
            view.findViewById<ImageView>(R.id.iv_check).visibility =
                if (autoWatchFlag == 2) View.VISIBLE else View.GONE
            presenter.switchAutoWatch(autoWatchFlag)
        }
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // onConfirm runs before dismiss, while the close button dismisses first and then calls
            // onCancel.
            actionListener?.onConfirm()
            dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            actionListener?.onCancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        // 解绑当前 Activity 的返回按键监听器
        val activity = context
        // The listener is cleared only if it still points here, so a handler set by another screen
        // is left in place.
        if (activity is BaseActivity && activity.onBackPressedListener == this) {
            activity.onBackPressedListener = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionListener?.onDismiss()
    }

    override fun onSwitchResult(success: Boolean) {
        log("CoinPromptFrag", "onSwitchResult($success)")
        if (!success) {
            // Undoes the optimistic toggle made in the click handler. On success nothing changes,
            // because the presenter has already stored the flag. The view may already be gone when
            // the reply arrives, hence the null-safe lookup.
            autoWatchFlag = if (autoWatchFlag == 2) 0 else 2
            view?.findViewById<ImageView>(R.id.iv_check)?.visibility =
                if (autoWatchFlag == 2) View.VISIBLE else View.GONE
        }
    }

    // 屏蔽返回键
    override fun onBackPressed(): Boolean {
        return true
    }
}
