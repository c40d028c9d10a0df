/*
 * Shows one voucher's details by loading them through an activity-scoped view model and binding
 * the result into the layout. The code from newInstance is copied into the model before any fetch
 * runs. Each load result either binds data or reveals a tap-to-retry error. In bindData, the
 * voucher's user type decides between a QR code and a confirm button. Confirming reports its
 * outcome in an in-layout dialog whose button finishes the activity.
 */
package com.pelvavo.ishow.ui.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.activityViewModels

import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.FragVoucherBinding
import com.pelvavo.ishow.repository.remote.RepoCoroutine
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherDetailResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.voucher.history.VoucherHistoryFragment
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.ToastHelper

class VoucherFragment : BaseFragment() {
    companion object {
        /**
         * The code is kept in a lateinit field, not in arguments, so it must be set before
         * onViewCreated reads it.
         */
        fun newInstance(code: String) = VoucherFragment().apply {
            userVoucherIdCode = code
        }
    }

    /**
     * It is nullable so onDestroyView can drop the view hierarchy; after that, every ?. access
     * does nothing.
     */
    private var binding: FragVoucherBinding? = null
    private lateinit var userVoucherIdCode: String
    /**
     * Scoped to the host activity, so the model outlives this fragment's view.
     */
    private val model: VoucherViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragVoucherBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }

        model.userVoucherIdCode = userVoucherIdCode
        model.voucherData.observe(this) { data ->
            showLoading(false)
            // Success binds the payload when it is non-null. Any other result reveals the error
            // text, and tapping it hides the text, shows the loader and refetches, which feeds
            // back into this same observer.
            if (RepoCoroutine.isSuccess(data)) {
                data.data?.let { bindData(it) }
            } else {
                binding?.tvError?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        visibility = View.GONE
                        showLoading(true)
                        model.fetch()
                    }
                }
            }
        }
        model.fetch()
    }

    private fun showLoading(loading: Boolean) {
        binding?.loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * A voucherUserType of 1 shows the QR image and 2 shows the confirm button and history. Any
     * other value, null included, only fills the texts and images. In both branches, an isOwn that
     * is not true hides the main control and shows a long toast.
     */
    private fun bindData(data: VoucherDetailResponse.Data) {
        binding?.also { bind ->
            when(data.voucherUserType) {
                1 -> {
                    bind.ivQrcode.visibility = View.VISIBLE
                    bind.ivButton.visibility = View.GONE

                    if (data.isOwn == true) {
                        bind.ivQrcode.visibility = View.VISIBLE
                        ImageHelper.bindImage(bind.ivQrcode, data.qrCodeUrl)
                    } else {
                        bind.ivQrcode.visibility = View.GONE
                        ToastHelper.toastLong("对不起，您无权使用此优惠券")
                    }
                }
                2 -> {
                    bind.ivQrcode.visibility = View.GONE
                    bind.ivButton.visibility = View.VISIBLE

                    if (data.isOwn == true) {
                        bind.ivButton.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_history).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                VoucherHistoryFragment.show(requireActivity(), userVoucherIdCode)
                            }
                        }
                    } else {
                        bind.ivButton.visibility = View.GONE
                        ToastHelper.toastLong("对不起，您无权使用此优惠券")
                    }

                    // A confirmed voucher shows the used drawable with no click handler set here;
                    // otherwise it shows the confirm drawable with a tap handler.
                    if (data.isConfirm == true) {
                        bind.ivButton.setImageResource(R.drawable.voucher_used)
                    } else {
                        bind.ivButton.setImageResource(R.drawable.voucher_confirm)
                        bind.ivButton.setOnClickListener {
                            // Captured before confirm() so the value LiveData replays to a newly
                            // added observer can be recognised by identity. For example, an old
                            // response R1 delivered on observe equals previous and is skipped
                            // until R2 arrives.
                            val previous = model.confirmData.value
                            model.confirm()
                            showLoading(true)
                            // Clearing earlier observers stops repeated taps from stacking
                            // handlers that would each update the dialog.
                            model.confirmData.removeObservers(this)
                            model.confirmData.observe(this) { resp ->
                                if (resp === previous) return@observe
                                showLoading(false)
                                if (RepoCoroutine.isSuccess(resp)) {
                                    binding?.tvDialogContent?.text = "恭喜，验证成功！"
                                } else {
                                    binding?.tvDialogContent?.text = "二维码已失效！"
                                }
                                binding?.clConfirmDialog?.visibility = View.VISIBLE
                                binding?.ivBackHome?.setOnClickListener {
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                }
            }

            bind.tvTitle.text = data.title
            bind.tvBusiness.text = data.business
            bind.tvMemo.text = data.memo
            bind.tvInstruction.text = data.instruction

            // Each entry appends one ImageView to ll_images. A null list adds nothing, and a null
            // item binds a null URL.
            data.imageList?.forEach { item ->
                val imageView = ImageView(requireContext()).apply {
                    val lParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // 14.5 dp converted to pixels, roughly 29 px at density 2, is used as the
                    // margin on all four sides.
                    val common = DisplayUtils.dp2px(requireContext(), 14.5f)
                    lParams.setMargins(common, common, common, common)
                    layoutParams = lParams
                    // The width matches the parent and the height wraps, so the height follows the
                    // image's aspect ratio.
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }

                requireView().findViewById<LinearLayout>(R.id.ll_images).addView(imageView)

                ImageHelper.bindImage(imageView, item?.smallImageUrl)
            }
        }
    }

}
