/*
 * Shows a user's photo wall as a list, with a header holding the cover, avatar and nickname, and a
 * compact bar that appears once the header is half scrolled away. onCreateView builds a new
 * presenter, attaches it and registers with EventBus; onDestroyView undoes both, so each view
 * lifetime has exactly one registration. onViewCreated links the adapter and presenter both ways,
 * hands over userIdCode, then triggers the first load. The presenter reports back through
 * onSuccess, onError and bindCover. The public fields must be set before the view is created,
 * because they are read only in onViewCreated.
 */
package com.pelvavo.ishow.ui.user.photowall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.common.ImageFragment
import com.pelvavo.ishow.ui.user.photowall.add.PhotoWallAddFragment
import com.pelvavo.ishow.ui.user.photowall.manage.PhotoWallManageFragment
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.google.android.material.appbar.AppBarLayout

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhotoWallFragment : BaseFragment(), PhotoWallContract.PhotoWallView {

    private fun log(msg: String) = LLog.d("PhotoWallFragment", msg)

    /**
     * Read once in onViewCreated to fill the header; avatarUrl is also read again when the avatar
     * is tapped.
     */
    var avatarUrl: String? = null
    var nickname: String? = null
    /**
     * Stays null until the presenter calls bindCover, so tapping the background before then opens
     * the image viewer with null.
     */
    private var coverUrl: String? = null

    /**
     * Copied into the presenter before the first refresh and compared with the logged-in user in
     * setStyle; when null, the owner's controls stay visible.
     */
    var userIdCode: String? = null

    override lateinit var presenter: PhotoWallContract.PhotoWallPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        presenter = PhotoWallContract.PhotoWallPresenter()
        presenter.onAttach(this)
        // EventBus rejects a second register for the same subscriber, so this relies on
        // onDestroyView unregistering before a new view is created.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_photo_wall, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = PhotoWallAdapter()
        // The presenter needs its adapter before refresh() below runs, and the adapter needs the
        // presenter for its own calls.
        presenter.adapter = adapter
        adapter.presenter = presenter
        this.view!!.findViewById<RecyclerView>(R.id.rv_photos).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_photos).adapter = adapter

        presenter.apply {
            // Set before refresh so the first request is made for this user rather than a stale or
            // missing id.
            userIdCode = this@PhotoWallFragment.userIdCode
            refresh()
        }

        initClick()

        this.view!!.findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val root = this@PhotoWallFragment.view!!
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses; with a height of 600, an offset of -350 gives -50 and shows the
                // compact bar, while -200 gives 100 and hides it.
                if (verticalOffset + appBarLayout!!.height / 2 < 0) {
                    root.findViewById<ConstraintLayout>(R.id.cl_collapsed).visibility = View.VISIBLE
                    root.findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                } else {
                    root.findViewById<ConstraintLayout>(R.id.cl_collapsed).visibility = View.GONE
                    root.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                }
            }
        })

        setStyle()

        ImageHelper.bindImage(this.view!!.findViewById<CircleImageView>(R.id.iv_avatar), avatarUrl, R.drawable.avatar_default)
        this.view!!.findViewById<TextView>(R.id.tv_user).apply { text = nickname }
        this.view!!.findViewById<TextView>(R.id.tv_user_collapsed).apply { text = nickname }
    }

    //他人主页无发布和管理功能
    private fun setStyle() {
        // Only a non-null id that differs from the logged-in user hides the add, manage and more
        // controls.
        userIdCode?.let {
            if (it != LoginManager.getInstance().getUserIdCode()) {
                view!!.findViewById<TextView>(R.id.tv_manage).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_take_photo).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_more_collapsed).visibility = View.GONE
            }
        }
    }

    private fun initClick() {
        val backClickListener = View.OnClickListener {
            activity?.finish()
        }
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener(backClickListener)
        view!!.findViewById<ImageView>(R.id.iv_back_collapsed).setOnClickListener(backClickListener)

        // Shared by the menu item and the empty-wall placeholder; it also closes the menu if it is
        // open, so the menu does not stay up over the new screen.
        val addPhotoListener = View.OnClickListener {
            PhotoWallAddFragment.show(activity!!)
            if (view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility == View.VISIBLE) {
                view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility = View.GONE
            }
        }
        view!!.findViewById<TextView>(R.id.tv_take_photo).setOnClickListener(addPhotoListener)

        val managePhotoListener = View.OnClickListener {
            PhotoWallManageFragment.show(activity!!)
            if (view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility == View.VISIBLE) {
                view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility = View.GONE
            }
        }
        view!!.findViewById<TextView>(R.id.tv_manage).setOnClickListener(managePhotoListener)

        // The more button toggles the menu, and a tap on the menu's backdrop below closes it.
        view!!.findViewById<ImageView>(R.id.iv_more_collapsed).setOnClickListener(View.OnClickListener {
            if (view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility == View.VISIBLE) {
                view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility = View.GONE
            } else {
                view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility = View.VISIBLE
            }
        })

        //点击相机以外的区域，隐藏相机菜单
        view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).setOnClickListener {
            view!!.findViewById<ConstraintLayout>(R.id.cl_menu_container).visibility = View.GONE
        }

        //空白图片占位符点击事件，点击去拍照
        view!!.findViewById<ImageView>(R.id.iv_photo_wall_add).setOnClickListener(addPhotoListener)
        view!!.findViewById<TextView>(R.id.tv_photo_wall_add).setOnClickListener(addPhotoListener)

        //空白图片占位符点击事件，点击管理图片
        view!!.findViewById<ImageView>(R.id.iv_photo_wall_manage).setOnClickListener(managePhotoListener)
        view!!.findViewById<TextView>(R.id.tv_photo_wall_manage).setOnClickListener(managePhotoListener)

        // 刷新重试
        view!!.findViewById<TextView>(R.id.tv_error).setOnClickListener {
            // Retries only the load; the error view itself is not hidden by this code or by
            // onSuccess.
            presenter?.refresh()
        }

        // 显示背景图片
        view!!.findViewById<ImageView>(R.id.iv_bg).setOnClickListener {
            ImageFragment.show(activity!!, coverUrl)
        }

        // 空白区域的点击事件（吞噬）
        view!!.findViewById<ConstraintLayout>(R.id.cl_top_user).setOnClickListener(null)

        // 显示头像图片
        view!!.findViewById<CircleImageView>(R.id.iv_avatar).setOnClickListener {
            ImageFragment.show(activity!!, avatarUrl)
        }
    }

    override fun onSuccess(total: Int) {
        // Shows the total count reported by the presenter, not the number of rows currently in the
        // adapter.
        view!!.findViewById<TextView>(R.id.tv_photo_num).text = "$total"
    }

    override fun onError(refresh: Boolean) {
        // Only a failed refresh reveals the retry view; other failures leave the screen as it is.
        if (refresh) {
            view!!.findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
        }
    }

    override fun bindCover(url: String?) {
        // Kept so that tapping the background opens the same URL; R.drawable.bg is passed to
        // bindImage alongside the URL.
        coverUrl = url
        ImageHelper.bindImage(view!!.findViewById<ImageView>(R.id.iv_bg), url, R.drawable.bg)
    }

    @Subscribe
    fun onPhotoAddOrDeleteEvent(event: PhotoAddOrDeleteEvent) {
        // After a photo is added or deleted anywhere, the list is reloaded and scrolled back to
        // its first item.
        presenter.refresh()
        view!!.findViewById<RecyclerView>(R.id.rv_photos).scrollToPosition(0)
    }

}
