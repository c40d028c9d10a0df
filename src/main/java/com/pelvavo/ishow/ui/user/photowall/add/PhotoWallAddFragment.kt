/*
 * A full-screen dialog where the user picks local pictures to add to the photo wall; it serves as
 * the view for PhotoWallAddPresenter. onCreateView creates and attaches the presenter and
 * registers for events. onViewCreated links the grid adapter and the presenter both ways, and
 * onResume reloads the pictures once storage permission is held. The confirm button starts the
 * upload, and the dialog closes on upload success or when a PhotoAddOrDeleteEvent arrives.
 */
package com.pelvavo.ishow.ui.user.photowall.add

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.ui.user.photowall.PhotoAddOrDeleteEvent
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import kotlinx.android.synthetic.main.frag_photo_wall_add.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 照片墙添加照片
 */
class PhotoWallAddFragment : FullScreenDialogFragment(), PhotoWallAddContract.PhotoWallAddView {

    /**
     * A new presenter is made in each onCreateView. Because the field is lateinit, touching it
     * before then throws.
     */
    override lateinit var presenter: PhotoWallAddContract.PhotoWallAddPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 检查权限
        PermissionHelper.checkFilePermission(this)
        // 打开 eventbus
        EventBus.getDefault().register(this)
        // 初始化 presenter
        presenter = PhotoWallAddContract.PhotoWallAddPresenter()
        // Gives the presenter this fragment as its view. onDestroyView reverses this with
        // onDetach.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_photo_wall_add, container, false)
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the register call in onCreateView, so each view lifetime
        // has one registration.
        super.onDestroyView()
        // 关闭 eventbus
        EventBus.getDefault().unregister(this)
        // 清理 presenter
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 视图配置
        val adapter = PhotoWallAddAdapter()
        rv_photo_add.layoutManager = GridLayoutManager(context, 3)
        rv_photo_add.adapter = adapter
        // 绑定 adapter 与 presenter
        presenter.adapter = adapter
        adapter.presenter = presenter
        // 所有子view绑定
        srl_photo_add.setOnRefreshListener { load() }
        iv_back.setOnClickListener { dismiss() }
        tv_ok.setOnClickListener {
            // An upload starts only when at least one picture is checked. The loading overlay
            // stays up until onUploadResult(false) or onOverSize hides it, or until the dialog
            // closes.
            if (presenter.checkedCount > 0) {
                loading_view.visibility = View.VISIBLE
                presenter.upload()
            } else {
                ToastHelper.toast("请选择要添加的图片!")
            }
        }
        tv_reset.setOnClickListener { adapter.resetChecked() }
    }

    override fun onResume() {
        super.onResume()
        // 展示的时候加载本地图片
        load()
    }

    private fun load() {
        // Nothing loads without write storage permission. onLoadSuccess or onLoadError clears the
        // spinner. context!! throws if the fragment is detached.
        if (PermissionHelper.hasPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            srl_photo_add.isRefreshing = true
            presenter.refresh()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LLog.d("PhotoWallAddFragment", "onRequestPermissionsResult")
        // Only request code 4 is handled. Any permission that was not granted is listed in the
        // dialog, and this screen closes.
        if (requestCode == 4) {
            val missingPermissions = ArrayList<String>()
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i])
                }
            }
            if (missingPermissions.size > 0) {
                PermissionHelper.showMissingPermissionDialog(context!!, missingPermissions, null)
                dismiss()
            }
        }
    }

    @Subscribe
    fun onPhotoAddOrDeleteEvent(event: PhotoAddOrDeleteEvent) {
        // The presenter posts this after the server accepts the photos, so a successful add also
        // closes the dialog here.
        dismiss()
    }

    // presenter 回调

    override fun onLoadError() {
        srl_photo_add.isRefreshing = false
    }

    override fun onLoadSuccess() {
        srl_photo_add.isRefreshing = false
    }

    override fun updateCheckedCount(count: Int) {
        // A count of 3 shows "确定  (3)"; a count of 0 shows only "确定".
        tv_ok.text = "确定" + (if (count > 0) "  ($count)" else "")
    }

    override fun onUploadResult(success: Boolean) {
        // post queues the block on the view's UI thread, so these UI changes run there whatever
        // thread the presenter's callback used.
        loading_view.post {
            if (success) {
                ToastHelper.toast("上传成功")
                dismiss()
            } else {
                ToastHelper.toast("上传失败")
                loading_view.visibility = View.GONE
            }
        }
    }

    override fun onUploading(percent: Float, index: Int) {
    }

    override fun onOverSize(msg: String) {
        // Hides the overlay that the confirm button showed, because the presenter stopped before
        // uploading anything.
        loading_view.visibility = View.GONE
        ToastHelper.toast(msg)
    }

    companion object {
        fun show(activity: FragmentActivity) {
            PhotoWallAddFragment().run {
                // Adds the dialog with a plain fragment transaction under a fixed tag.
                activity.supportFragmentManager.beginTransaction().add(this, "photo_wall_manage").commit()
            }
        }
    }
}
