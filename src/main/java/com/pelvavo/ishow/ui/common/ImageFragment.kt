/*
 * Displays one image from a URL in a full-screen dialog, loaded by Glide into a zoomable
 * TouchImageView, and hides the loading view once the image is ready. Callers go through the
 * companion show(), which sets the URL and the change flag on a new instance before the
 * transaction is committed, so onViewCreated reads both fields. When the flag is set, tapping the
 * change panel opens the file chooser for the user avatar and then dismisses this dialog.
 */
package com.pelvavo.ishow.ui.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.widget.LoadingView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ortiz.touchview.TouchImageView

class ImageFragment : FullScreenDialogFragment() {

    /**
     * Image source; when it is null or empty nothing is loaded and the loading view stays on
     * screen.
     */
    private var avatarUrl: String? = null
    /**
     * When true, onViewCreated reveals the change panel; otherwise the panel keeps whatever
     * visibility the layout gives it.
     */
    private var showChangeAvatar: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        if (showChangeAvatar) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_change).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_change).setOnClickListener {
                // The chooser is opened with FROM_USER_AVATAR and 1 before this dialog is
                // dismissed.
                FileChooseFragment.show(activity!!, FileChooseFragment.FROM_USER_AVATAR, 1)
                dismiss()
            }
        }


        val loadingView = requireView().findViewById<LoadingView>(R.id.loading_view)
        loadingView.setProgress(-1)

        // Returns after the click listeners are set, so the back button still works while the
        // image view stays empty.
        if (TextUtils.isEmpty(avatarUrl)) return

        Glide.with(activity!!)
            .load(avatarUrl)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide's own failure handling in place; the loading
                    // view is not hidden on failure.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The view is looked up again through the fragment, and the null-checked chain
                    // skips the update if the view is gone when the load finishes.
                    this@ImageFragment.view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE
                    // False lets Glide put the drawable into the TouchImageView itself.
                    return false
                }

            })
            .into(requireView().findViewById<TouchImageView>(R.id.iv_image))

    }

    companion object {

        private const val TAG = "ImageFragment"

        /**
         * commit() runs the add later, so the field values set just above are in place by the time
         * the view is created.
         */
        fun show(activity: FragmentActivity, url: String?, showChangeAvatar: Boolean = false) {
            val fragment = ImageFragment()
            fragment.avatarUrl = url
            fragment.showChangeAvatar = showChangeAvatar
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "image_frag")
                .commit()
        }
    }
}
