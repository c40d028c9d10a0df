/*
 * Shows the segment grid as a full-screen dialog and relays user actions and progress between the
 * layout and SortPresenter. show creates the fragment and its presenter, and the presenter
 * installs itself in the presenter field. onStart hands the adapter to the presenter and loads the
 * list. Chosen files arrive as FileChosenEvent over EventBus while the fragment is started. The
 * split, join and preprocess stages report back through the SortView methods, which update the
 * loading overlay.
 */
package com.pelvavo.ishow.ui.shot.cut.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.shot.cut.sort.helper.ItemTouchHelperAdapter
import com.pelvavo.ishow.ui.shot.cut.sort.helper.OnStartDragListener
import com.pelvavo.ishow.ui.shot.cut.sort.helper.SimpleItemTouchHelperCallback
import com.pelvavo.ishow.ui.widget.LoadingView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 片段排序的信息界面。
 */
class SortFragment : FullScreenDialogFragment(), SortContract.SortView {

    companion object {

        /**
         * With addNew set, onViewCreated opens the file chooser at once.
         */
        fun show(activity: FragmentActivity, addNew: Boolean = false) {
            val dialogFragment = SortFragment()
            val bundle = Bundle()
            bundle.putBoolean("addNew", addNew)
            dialogFragment.arguments = bundle
            // The presenter's init assigns itself to the fragment's presenter field, so no
            // reference is kept here.
            SortContract.SortPresenter(dialogFragment)
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialogFragment, "video_choose").commit()
        }
    }

    private var rvVideos :RecyclerView? = null
    private var adapter: SortAdapter? = null
    private var loadingView: LoadingView? = null
    override lateinit var presenter: SortContract.SortPresenter
    private var mItemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_frag_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loading_view)
        // An empty click listener lets the overlay consume taps, so buttons beneath it cannot be
        // pressed while it is shown.
        loadingView!!.setOnClickListener {}
        view.findViewById<View>(R.id.btn_back)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_ok)!!.setOnClickListener { presenter.split() }
        view.findViewById<View>(R.id.btn_add)!!.setOnClickListener { FileChooseFragment.show(activity!!, FileChooseFragment.FROM_SORT, 0) }
        rvVideos = view.findViewById(R.id.rv_videos)
        val layoutManager = GridLayoutManager(context, 3)
        rvVideos!!.layoutManager = layoutManager
        // The adapter requests drags through this listener. mItemTouchHelper is assigned a few
        // lines below, before the grid is on screen.
        adapter = SortAdapter(object :OnStartDragListener{
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper!!.startDrag(viewHolder)
            }
        })
        rvVideos!!.adapter =adapter
        // The cast requires SortAdapter to implement ItemTouchHelperAdapter, and the callback is
        // built around it.
        val callback = SimpleItemTouchHelperCallback(adapter as ItemTouchHelperAdapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(rvVideos)
        val addNew = arguments!!.getBoolean("addNew")
        if (addNew) {
            FileChooseFragment.show(activity!!, FileChooseFragment.FROM_SORT, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Covers an instance that did not come through show, which has no presenter yet.
        // setAdapter must come before start.
        if (!this::presenter.isInitialized) SortContract.SortPresenter(this)
        presenter.setAdapter(adapter!!)
        presenter.start()
        // Registered only between onStart and onStop, so file choices made while stopped are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onVideoChosen(event: FileChosenEvent) {
        // Only events from this screen's chooser with type 0 are taken.
        if (FileChooseFragment.FROM_SORT == event.from && event.type == 0) {
            presenter.addFile(event.localFileInfo!!)
        }
    }

    override fun quit() {
        dismiss()
    }

    override fun showLoading() {
        loadingView!!.visibility = View.VISIBLE
    }

    override fun onSplitProgress(progress: Float, index: Int, total: Int) {
        loadingView!!.setProgress(progress)
        // Index 0 of total 3 reads as 1/3.
        loadingView!!.setInfo("正在处理第${index + 1}/${total}个视频")
    }

    override fun onJoinProgress(progress: Float) {
        loadingView!!.setProgress(progress)
        loadingView!!.setInfo("正在合并视频")
    }

    override fun onProcessProgress(progress: Float) {
        loadingView!!.setProgress(progress)
        loadingView!!.setInfo("正在预处理")
    }
}
