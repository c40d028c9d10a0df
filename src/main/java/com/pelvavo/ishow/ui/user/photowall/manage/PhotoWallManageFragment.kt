/*
 * Shows the photo management screen as a full-screen dialog with a three-column grid, pull to
 * refresh, a reset button and a delete button. onCreateView creates and attaches a presenter, and
 * onViewCreated links it with a new adapter in both directions and starts the first refresh. The
 * presenter's callbacks then stop the spinner, report delete results and relabel the delete
 * button; the presenter is detached in onDestroyView.
 */
package com.pelvavo.ishow.ui.user.photowall.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.util.ToastHelper

class PhotoWallManageFragment : FullScreenDialogFragment(), PhotoWallManageContract.PhotoWallManageView {

    override lateinit var presenter: PhotoWallManageContract.PhotoWallManagePresenter

    companion object {
        fun show(activity: FragmentActivity) {
            // Returns if a dialog under this tag is already added; commitNow runs at once, so a
            // second call right after finds it.
            if (activity.supportFragmentManager.findFragmentByTag("photo_wall_manage") != null) return
            val fragment = PhotoWallManageFragment()
            // Added without a container under a fixed tag. Only one instance is shown at a time.
            activity.supportFragmentManager
                .beginTransaction()
                .add(fragment, "photo_wall_manage")
                .commitNow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh presenter is attached before the layout is returned, so its callbacks can reach
        // this view.
        presenter = PhotoWallManageContract.PhotoWallManagePresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_photo_wall_manage, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = PhotoWallManageAdapter()
        adapter.apply {
            requireView().findViewById<RecyclerView>(R.id.rv_photo_manage).also { rv ->
                rv.layoutManager = GridLayoutManager(context, 3)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_photo_manage).also { rv ->
                rv.adapter = this
            }
            // Both links must exist before refresh, because the presenter's results go to
            // adapter.bindList and binding calls presenter.loadMore.
            this@PhotoWallManageFragment.presenter.adapter = this
            this.presenter = this@PhotoWallManageFragment.presenter

            // Setting isRefreshing from code does not call the refresh listener, so the spinner is
            // shown by hand here and cleared in onLoadSuccess or onLoadError.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).also { srl ->
                srl.isRefreshing = true
            }
            this@PhotoWallManageFragment.presenter.refresh()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).also { srl ->
            srl.setOnRefreshListener {
                presenter.refresh()
            }
        }

        // 控件点击事件
        requireView().findViewById<ImageView>(R.id.iv_back).also { iv ->
            iv.setOnClickListener {
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_reset).also { tv ->
            tv.setOnClickListener {
                adapter.resetChecked()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_ok).also { tv ->
            tv.setOnClickListener {
                // Deleting needs at least one pick, since deleteChecked joins the ids of the
                // checked photos.
                if (presenter.checkedCount > 0) {
                    presenter.deleteChecked()
                } else {
                    ToastHelper.toast("请选择要删除的图片!")
                }
            }
        }
    }

    override fun onLoadSuccess() {
        // Posting runs the change on the main thread whatever thread the repository callback used.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).post {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).also { srl ->
                srl.isRefreshing = false
            }
        }
    }

    override fun onLoadError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).post {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).also { srl ->
                srl.isRefreshing = false
            }
        }
    }

    override fun onDelete(success: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_photo_manage).post {
            if (success) {
                ToastHelper.toast("删除成功！")
                // A successful delete closes the dialog.
                dismiss()
            } else {
                ToastHelper.toast("删除失败！")
            }
        }
    }

    override fun updateCheckedCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_ok).also { tv ->
            tv.text = "删除${if (count > 0) "  ($count)" else ""}"
        }
    }

}
