/*
 * Shows a photo list as a full-screen, horizontally paged viewer. In the photo-add style it also
 * lets the user upload the checked photos. The static show() builds the fragment, fills a new
 * presenter with the list, start index, paging state and user id code, and adds the fragment by
 * tag. Once the view exists, the fragment creates the adapter and links it and the presenter to
 * each other before calling bind(). The presenter then reports back through the view callbacks:
 * the checked count for the upload label, the upload result, a position to scroll to, and an
 * over-size message.
 */
package com.pelvavo.ishow.ui.user.photowall.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ToastHelper

import java.util.ArrayList

/**
 * Style and presenter are plain fields assigned in show() before the fragment is added. Nothing is
 * written to the arguments Bundle, so a viewer that the system re-creates closes.
 */
class ImageListFragment : FullScreenDialogFragment(), ImageListContract.ImageListView {
    /**
     * Assigned by show() before the transaction commits, and used by the view lifecycle callbacks
     * from onCreateView onward.
     */
    override lateinit var presenter: ImageListContract.ImageListPresenter

    /**
     * Holds STYLE_VIEW or STYLE_PHOTO_ADD; onViewCreated passes it to the adapter and setStyle
     * branches on it.
     */
    private var style = STYLE_VIEW

    companion object {
        const val STYLE_VIEW = 0
        const val STYLE_PHOTO_ADD = 1
        /**
         * The style defaults to the read-only viewer. The add transaction is committed
         * asynchronously, so the fragment's lifecycle runs after this method returns.
         */
        fun show(
            activity: FragmentActivity,
            list: ArrayList<PhotoBean>,
            selectIndex: Int,
            pageNo: Int,
            hasMore: Boolean,
            style: Int = STYLE_VIEW,
            userIdCode: String
        ) {
            val fragment = ImageListFragment()
            fragment.style = style
            ImageListContract.ImageListPresenter().apply {
                this.list = list
                this.selectIndex = selectIndex
                this.pageNo = pageNo
                this.hasMore = hasMore
                this.userIdCode = userIdCode
                fragment.presenter = this
            }
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "image_list_Frag")
                .commit()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::presenter.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaching here and detaching in onDestroyView ties the presenter's view reference to the
        // lifetime of the view.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_image_list, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        // A horizontal layout plus the PagerSnapHelper below makes each swipe settle on a single
        // image.
        requireView().findViewById<RecyclerView>(R.id.rv_image_list).let { it.layoutManager = layoutManager }


        PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.rv_image_list))

        val adapter = ImageListAdapter()
        adapter.style = style
        requireView().findViewById<RecyclerView>(R.id.rv_image_list).adapter = adapter
        // The presenter and adapter are linked both ways before bind() runs.
        presenter.adapter = adapter
        adapter.presenter = presenter

        presenter.bind()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        setStyle()

    }

    /**
     * Only STYLE_PHOTO_ADD changes the layout, revealing cancel and ok. In STYLE_VIEW both keep
     * whatever visibility the layout gives them.
     */
    private fun setStyle() {
        when (style) {
            STYLE_PHOTO_ADD -> {
                requireView().findViewById<TextView>(R.id.tv_cancel).run {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener {
                        dismiss()
                    }

                requireView().findViewById<TextView>(R.id.tv_ok).run {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tv_ok)
                    .setOnClickListener {
                        // The loading indicator stays up until onUploadResult reports failure,
                        // onOverSize fires, or a successful upload dismisses the viewer.
                        requireView().findViewById<LoadingView>(R.id.loading_view).run {
                            visibility = View.VISIBLE
                        }
                        presenter.upload()
                    }

            }

        }
    }

    /**
     * A count of zero shows the bare upload label; any other count is appended in parentheses, so
     * 3 gives the label followed by "  (3)".
     */
    override fun updateCheckedCount(count: Int) {
        if (count == 0) {
            requireView().findViewById<TextView>(R.id.tv_ok).run {
                text = "上传"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_ok).run {
                text = "上传  ($count)"
            }
        }
    }
    override fun onUploadResult(success: Boolean) {
        // Posting onto the view's queue runs the toast, dismiss and loading change on the UI
        // thread, whichever thread reported the result.
        requireView().findViewById<TextView>(R.id.tv_ok).post{
            if (success) {
                ToastHelper.toast("上传成功!")
                dismiss()
            } else {
                requireView().findViewById<LoadingView>(R.id.loading_view).visibility =
                    View.GONE
                ToastHelper.toast("上传失败!")
            }
        }
    }

    override fun showPosition(pos: Int) {
        requireView().findViewById<RecyclerView>(R.id.rv_image_list).scrollToPosition(pos)
    }

    /**
     * Ends the wait started by the ok button but leaves the viewer open, unlike a successful
     * upload.
     */
    override fun onOverSize(msg: String) {
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        ToastHelper.toast(msg)
    }
}
