/*
 * Builds the segment list for the sort screen and runs the split, join and preprocess chain that
 * follows it. The presenter turns EditorWrapper's split points and thumbnails into SortFileInfo
 * entries in JoinerWrapper's shared sortFileInfoList, and added files are appended to the same
 * list. On confirm, each stage's completion listener starts the next one: split, then join, then
 * preprocessing of the joined output. At the end a SortEvent is posted and the view is closed.
 * Progress is forwarded only while the weakly held view is still alive.
 */
package com.pelvavo.ishow.ui.shot.cut.sort

import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.shot.cut.JoinerWrapper
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import com.tencent.ugc.TXVideoJoiner

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus

/**
 * 片段排序的信息界面的契约，描述界面或者Presenter的功能。
 */
class SortContract {

    interface SortView : BaseView<SortPresenter> {
        fun quit()
        fun showLoading()
        fun onSplitProgress(progress: Float, index: Int, total: Int)
        fun onJoinProgress(progress: Float)
        fun onProcessProgress(progress: Float)
    }

    /**
     * Holds the view only weakly and must be given an adapter through setAdapter before start,
     * since loadVideoList dereferences it with !!.
     */
    class SortPresenter(sortView: SortView) : BasePresenter<SortView> {
        override var viewRef: WeakReference<SortView>? = null
        private var adapter: SortAdapter? = null

        fun setAdapter(adapter: SortAdapter) {
            this.adapter = adapter
        }

        fun start() {
            loadVideoList()
        }

        private fun loadVideoList() {
            val sortList = JoinerWrapper.getInstance().sortFileInfoList
            // The list is shared and start runs on every onStart, so it is emptied first to avoid
            // duplicate segments.
            sortList.clear()
            val width = EditorWrapper.getInstance().widthOfRecyclerView
            // Copied so that sorting and adding the 0 and width endpoints leave EditorWrapper's
            // list untouched; split points [600, 300] with width 900 become [0, 300, 600, 900],
            // which gives three segments.
            val splitPointList: MutableList<Int> = ArrayList(EditorWrapper.getInstance().splitPointList)
            Collections.sort<Int>(splitPointList)
            splitPointList.add(0, 0)
            splitPointList.add(width)
            val startTime = EditorWrapper.getInstance().startTime
            val endTime = EditorWrapper.getInstance().endTime
            val duration = endTime - startTime
            val thumbnailInfoList = EditorWrapper.getInstance().getThumbnailList(startTime, endTime)
            val count = thumbnailInfoList!!.size
            for (i in 0 until splitPointList.size - 1) {
                // 获取映射的开始点和结束点
                val inPoint = splitPointList[i].toLong() * duration / width
                val outPoint = splitPointList[i + 1].toLong() * duration / width
                // 获取开始点对应的缩略图
                val index = (count * inPoint / duration).toInt()
                val bitmap = thumbnailInfoList[index].bitmap
                val sortFileInfo = SortFileInfo(inPoint, outPoint, bitmap)
                sortFileInfo.setDuration(outPoint - inPoint)
                JoinerWrapper.getInstance().sortFileInfoList.add(sortFileInfo)
            }
            adapter!!.setList(JoinerWrapper.getInstance().sortFileInfoList)
        }

        fun addFile(fileInfo: LocalFileInfo) {
            val sortFileInfo = SortFileInfo(fileInfo.filePath)
            JoinerWrapper.getInstance().sortFileInfoList.add(sortFileInfo)
            // Only the appended position is announced, so the adapter must be showing this same
            // shared list.
            adapter!!.notifyItemInserted(JoinerWrapper.getInstance().sortFileInfoList.size - 1);
        }

        fun split() {
            val sortView = viewRef?.get()
            sortView?.showLoading()
            // The listener is registered before splitFiles starts, and its completion chains
            // straight into join.
            JoinerWrapper.getInstance().setSplitProgressListener(object :
                JoinerWrapper.SplitProgressListener {
                override fun onProgress(progress: Float, sortIndex: Int, size: Int) {
                    val sortView = viewRef?.get()
                    sortView?.onSplitProgress(progress, sortIndex, size)
                }

                override fun onComplete(size: Int) {
                    join()
                }

            })
            JoinerWrapper.getInstance().splitFiles()
        }

        private fun join() {
            JoinerWrapper.getInstance().setVideoJoinerListener(object : TXVideoJoiner.TXVideoJoinerListener {
                override fun onJoinProgress(progress: Float) {
                    val sortView = viewRef?.get()
                    sortView?.onJoinProgress(progress)
                }

                // A failed join shows a toast and ends the chain. On success the editor is
                // released and pointed at the joined output before preprocessing starts.
                override fun onJoinComplete(result: TXVideoEditConstants.TXJoinerResult) {
                    if (result.retCode != TXVideoEditConstants.JOIN_RESULT_OK) {
                        ToastHelper.toast("合成失败");
                        return
                    }
                    EditorWrapper.getInstance().release()
                    EditorWrapper.getInstance().videoPath = JoinerWrapper.getInstance().outPath
                    process()
                }
            })
            JoinerWrapper.getInstance().joinFiles()
        }

        private fun process() {
            EditorWrapper.getInstance().preProcess(object : TXVideoEditer.TXVideoProcessListener {
                override fun onProcessProgress(progress: Float) {
                    val sortView = viewRef?.get()
                    sortView?.onProcessProgress(progress)
                }

                override fun onProcessComplete(result: TXVideoEditConstants.TXGenerateResult) {
                    // Only a successful preprocess closes the screen.
                    if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                        quit()
                    } else {
                        ToastHelper.toast("预处理失败");
                    }
                }
            })
        }

        private fun quit() {
            // The event is posted before dismissing, so subscribers hear of the finished sort even
            // if the view is already gone.
            EventBus.getDefault().post(SortEvent())
            val sortView = viewRef?.get()
            sortView?.quit()
        }

        init {
            // The view gets a strong reference to this presenter, while the presenter keeps only a
            // weak one back.
            sortView.presenter = this
            viewRef = WeakReference(sortView)
        }
    }
}
