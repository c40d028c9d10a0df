/*
 * Base dialog fragment that passes dismissals to an optional action listener, but not while the
 * activity is changing configuration. The listener is dropped in onDestroyView.
 */
package com.pelvavo.ishow.ui.base

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

import com.pelvavo.ishow.util.log

open class BaseDialogFragment : DialogFragment() {

    internal var actionListener: OnActionListener? = null

    interface OnActionListener {
        /**
         * The empty default bodies let implementers override only the callbacks they need.
         */
        fun onDismiss() {

        }

        fun onConfirm() {

        }

        fun onCancel() {

        }
    }

    /**
     * A null argument keeps the current listener instead of clearing it.
     */
    fun setCloseListener(listener: OnActionListener?) {
        if (listener != null) {
            this.actionListener = listener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        log("BaseDialogFragment", "onDestroyView()")
        if (actionListener == null) {
            log("BaseDialogFragment", "refCloseListener null")
        }
        // Cleared here, so a later onDismiss callback no longer reaches the listener.
        actionListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // With no attached activity, the expression becomes null != true, which is true, so the
        // listener is still notified.
        if (activity?.isChangingConfigurations != true) {
            actionListener?.onDismiss()
        }
    }
}
