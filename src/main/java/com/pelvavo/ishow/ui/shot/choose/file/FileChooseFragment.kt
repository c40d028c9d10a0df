/*
 * Full-screen dialog that lists local videos or pictures in a three-column grid and lets the user
 * confirm one. show() puts from and type into the arguments, creates the presenter, which attaches
 * itself, and adds the fragment by tag. onViewCreated wires the back and confirm buttons and
 * builds the adapter. onStart checks the storage permission, then passes the arguments and adapter
 * to the presenter and starts the load. Confirm hands off to presenter.choose(), which posts the
 * event and then dismisses this dialog through quit().
 */
package com.pelvavo.ishow.ui.shot.choose.file

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.util.ToastHelper

class FileChooseFragment : FullScreenDialogFragment(), FileChooseContract.FileChooseView {

    private var rvVideos: RecyclerView? = null
    private var adapter: FileChooseAdapter? = null

    override lateinit var presenter: FileChooseContract.FileChoosePresenter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment made through show() already has a presenter; otherwise the constructor
        // assigns one here.
        if (!::presenter.isInitialized) {
            FileChooseContract.FileChoosePresenter(this)
        }

        view.findViewById<View>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                quit()
            }
        })

        view.findViewById<View>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.choose()
            }
        })

        rvVideos = view.findViewById<View>(R.id.rv_videos) as RecyclerView
        val gridLayoutManager = GridLayoutManager(context, 3)
        rvVideos!!.layoutManager = gridLayoutManager
        adapter = FileChooseAdapter()
        // Uses the same "type" argument the presenter gets, so the duration label matches the kind
        // of file loaded.
        adapter!!.type = arguments!!.getInt("type")
        rvVideos!!.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // This check runs on every onStart, so the list is reloaded each time the dialog starts.
        // Without the permission nothing loads in this pass.
        if (hasPermissions()) {
            loadVideosLocal()
        } else {
            ToastHelper.toast("缺少读写存储文件的权限！")
        }
    }

    private fun hasPermissions(): Boolean {
        // Runtime permissions apply from API 23; on older releases this always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val missPermissions = mutableListOf<String>()

            if (!PermissionHelper.hasPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                missPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (missPermissions.size > 0) {
                // The request is asynchronous, so false is returned and loading waits for a later
                // onStart.
                ActivityCompat.requestPermissions(activity!!, missPermissions.toTypedArray(), 2)
                return false
            }
        }
        return true
    }

    private fun loadVideosLocal() {
        // Must come before start(), because loadFileList reads type and choose() reads from.
        presenter.setArguments(arguments!!.getString("from")!!, arguments!!.getInt("type"))
        presenter.setAdapter(adapter!!)
        presenter.start()
    }

    override fun quit() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_video_choose, container, false)
    }

    companion object {
        /**
         * These values are passed as "from" and copied into FileChosenEvent.from, so receivers can
         * tell which screen opened the chooser.
         */
        val FROM_RECORD = "from_record"
        val FROM_SORT = "from_sort"
        val FROM_USER_AVATAR = "from_user_avatar"
        val FROM_BASIC_EDIT = "from_basic_edit"
        val FROM_LOGIN = "from_login"
        val FROM_CREW_EDIT = "from_crew_edit"
        val FROM_ANNOUNCE_SAMPLE = "from_announce_sample"
        val FROM_USER_COVER = "from_user_cover"

        /**
         * type 0 lists videos; any other value lists pictures.
         */
        fun show(activity: FragmentActivity, from: String, type: Int) {
            val fragment = FileChooseFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            // The constructor sets fragment.presenter before the view exists, so onViewCreated
            // skips creating another one.
            FileChooseContract.FileChoosePresenter(fragment)
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Added under the tag "video_choose" without a container view.
            transaction.add(fragment, "video_choose").commit()
        }
    }
}
