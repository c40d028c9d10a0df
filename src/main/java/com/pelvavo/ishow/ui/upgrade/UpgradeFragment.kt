/*
 * Renders one upgrade offer inside UpgradeActivity. newInstance stores the version bean in the
 * arguments, and onViewCreated reads it back to fill the title and description. It also hides the
 * close button for a forced upgrade and routes the upgrade button to UpgradeUtil.upgrade. The
 * close button finishes the host activity, so dismissing the offer ends the whole screen.
 */
package com.pelvavo.ishow.ui.upgrade

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.upgrade.UpgradeResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class UpgradeFragment : BaseFragment() {

    companion object {

        private const val TAG = "UpgradeFragment_LMN"

        /**
         * Carries the bean in the arguments Bundle, so it is still available if the fragment is
         * recreated from its arguments.
         */
        fun newInstance(bean: UpgradeResponse.VersionBean): UpgradeFragment {
            val frag = UpgradeFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            frag.arguments = bundle
            return frag
        }
    }

    private var forceUpgrade = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_upgrade, container, false)
    }

    /**
     * Always sets up the logo and close button, but does the bean-dependent work only when the
     * arguments hold a bean; otherwise the texts keep their layout defaults, the close button
     * stays visible and the upgrade button gets no listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Decodes the logo and wraps it so it draws with 8 dp rounded corners, converted to pixels
        // for the current screen.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        val roundBitmap = RoundedBitmapDrawableFactory.create(resources, bitmap)
        roundBitmap.cornerRadius = DisplayUtils.dp2pxFloat(requireContext(), 8f)
        requireView().findViewById<ImageView>(R.id.iv_logo).setImageDrawable(roundBitmap)

        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                activity?.finish()
            }
        // 获取升级bean
        val bean = arguments?.getSerializable("bean") as UpgradeResponse.VersionBean?
        bean?.let {
            // 标题
            requireView().findViewById<TextView>(R.id.tv_title).text = "发现新版本" + bean.version
            // 说明
            requireView().findViewById<TextView>(R.id.tv_desc).text = bean.versionInfo
            // 是否强制升级
            forceUpgrade = bean.forceUpdateFlag?.let {
                // Same rule as UpgradeActivity: only a flag of 1 forces. INVISIBLE below hides the
                // close button but keeps its layout space.
                it == 1
            } ?: false
            // 如果强制升级，去掉关闭按钮
            requireView().findViewById<ImageView>(R.id.iv_close)
                .visibility = if (forceUpgrade) View.INVISIBLE else View.VISIBLE
            // 立即更新按钮
            requireView().findViewById<TextView>(R.id.tv_upgrade)
                .setOnClickListener {
                    // Hands off to UpgradeUtil, which picks an app market or the browser by build
                    // channel; this fragment stays open.
                    UpgradeUtil.upgrade(bean)
                }
        }
    }

    private fun log(info: String) {
        LLog.d(TAG, info)
    }

}
