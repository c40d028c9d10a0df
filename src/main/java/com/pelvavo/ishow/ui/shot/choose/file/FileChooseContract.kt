/*
 * Declares the view interface the presenter drives, and the presenter that loads local videos or
 * pictures and passes them to the adapter. When choose() runs, it posts a FileChosenEvent for the
 * first selected item over EventBus and closes the view. setArguments and setAdapter must run
 * before start(): the loader reads type and dereferences the adapter, and choose() reads the
 * lateinit from.
 */
package com.pelvavo.ishow.ui.shot.choose.file

import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class FileChooseContract {
    interface FileChooseView : BaseView<FileChoosePresenter> {
        fun quit()
    }

    class FileChoosePresenter(view: FileChooseView) : BasePresenter<FileChooseView>{
        /**
         * The view is held weakly so the presenter does not keep it alive; quit() is skipped once
         * it is gone.
         */
        override var viewRef: WeakReference<FileChooseView>?=null

        private lateinit var from: String
        private var type: Int = 0

        /**
         * Written on the file thread when loading finishes; stays null until then.
         */
        private var fileInfoList: List<LocalFileInfo>? = null
        private var adapter: FileChooseAdapter? = null

        init {
            // Registering on the view in the constructor is what makes presenter usable from the
            // fragment.
            view.presenter = this
            viewRef = WeakReference(view)
        }

        override fun onAttach(v: FileChooseView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun setAdapter(adapter: FileChooseAdapter) {
            this.adapter = adapter
        }

        fun setArguments(from: String, type: Int) {
            this.from = from
            this.type = type
        }

        fun start() {
            loadFileList()
        }

        private fun log(log: String) {
            LLog.d(TAG, log)
        }

        fun choose() {
            log("choose()  ")
            // Covers a confirm pressed before loading has finished.
            if (fileInfoList == null) {
               ToastHelper.toast("请选中相应文件！")
                return
            }

            // Only the first selected item is posted; the adapter lets at most one be selected
            // anyway.
            for (info in fileInfoList!!) {
                if (info.isSelected) {
                    val event = FileChosenEvent()
                    event.from = from
                    event.type = type
                    event.localFileInfo = info
                    log("choose()  post event()")
                    EventBus.getDefault().post(event)
                    viewRef?.get()?.quit()
                    return
                }
            }
            ToastHelper.toast("请选中相应文件！")
        }

        private fun loadFileList() {
            // The query runs on the file-thread handler; setFileInfoList then reposts the list to
            // the main thread for the refresh.
            ThreadManager.getFileThreadHandler().post {
                // type 0 loads videos, anything else pictures
                fileInfoList = if (type == 0) {
                    LocalFileHelper.getInstance().findAllVideo()
                } else {
                    LocalFileHelper.getInstance().findAllPicture()
                }
                adapter!!.setFileInfoList(fileInfoList!!)
            }
        }

        companion object {
            private val TAG = "FileChoosePresenter"
        }
    }
}
