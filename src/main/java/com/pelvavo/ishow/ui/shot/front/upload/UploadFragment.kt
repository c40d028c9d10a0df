/*
 * Lists the device's videos in a four-column grid, previews the chosen one in an embedded player,
 * and hands it to a shared editor for preprocessing before the activity switches to editing. The
 * video lookup runs on a file thread, and the result is posted back to the main thread into the
 * adapter. Picking a video stores it and starts playback, and the lifecycle, visibility changes
 * and taps then pause or resume the player. Upload shows a loading overlay that pauses playback
 * and turns off scrolling in frontFrag until preprocessing ends; pressing back while the overlay
 * is up asks for confirmation.
 */
package com.pelvavo.ishow.ui.shot.front.upload

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.shot.front.FrontFragment
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import java.util.ArrayList

class UploadFragment : BackPressedFragment() {
    private val TAG = "UploadFragment"
    private var adapter: LocalVideoAdapter? = null
    /**
     * Stays null until the user picks a video, and upload() refuses to start while it is null.
     */
    private var localFileInfo: LocalFileInfo? = null
    private var vodPlayer: TXVodPlayer? = null

    /**
     * Assigned from outside; while it is null, showLoading skips the scroll toggling.
     */
    var frontFrag: FrontFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_upload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_top).setPadding(0, DisplayUtils.getStatusBarHeightPx(requireContext()), 0, 0)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv_videos).layoutManager = GridLayoutManager(context, 4)
        adapter = LocalVideoAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_videos).adapter = adapter
        // The list loads only if read permission is already granted; nothing here requests it, so
        // without it the grid stays empty.
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            fetchLocalVideos()
        }

        // The player must exist before init() wires selection, otherwise vodPlayer?.startPlay in
        // the listener would do nothing.
        initVideoView()

        init()
    }

    override fun onResume() {
        super.onResume()
        resumePlay()
    }

    override fun onPause() {
        super.onPause()
        pausePlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopPlay()
        // The player is stopped first, then the render view's own onDestroy is called.
        requireView().findViewById<TXCloudVideoView>(R.id.video_view).onDestroy()
    }

    /**
     * This can run before onViewCreated; the null-safe calls on vodPlayer make it a no-op until
     * then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            resumePlay()
        } else {
            pausePlay()
        }
    }

    private fun init() {
        adapter?.listener = object : LocalVideoAdapter.OnVideoSelectListener {
            override fun onVideoSelect(info: LocalFileInfo) {
                localFileInfo = info
                requireView().findViewById<ImageView>(R.id.iv_no_video_selected).visibility = View.GONE
                // Autoplay is off, so playback actually begins when PLAY_EVT_VOD_PLAY_PREPARED
                // triggers resumePlay().
                vodPlayer?.startPlay(info.getFilePath())
            }
        }

        requireView().findViewById<TXCloudVideoView>(R.id.video_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ivPlay = requireView().findViewById<ImageView>(R.id.iv_play)
                // The play icon's visibility doubles as the play state: INVISIBLE means playing,
                // so a tap pauses and shows it, and a second tap resumes and hides it.
                if (ivPlay.getVisibility() == View.INVISIBLE) {
                    pausePlay()
                    ivPlay.visibility = View.VISIBLE
                } else {
                    resumePlay()
                    ivPlay.visibility = View.INVISIBLE
                }
            }
        })

        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                upload()
            }
        })

        // Swallows clicks so the views below the loading overlay stay untouched
        requireView().findViewById<LoadingView>(R.id.loading_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
    }

    private fun upload() {
        if (localFileInfo == null) {
            ToastHelper.toast("请选择视频!")
            return
        }
        showLoading(true)
        // The editor is a shared singleton, so the path must be set before preProcess reads it.
        EditorWrapper.getInstance().setVideoPath(localFileInfo?.getFilePath())
        EditorWrapper.getInstance().preProcess(object : TXVideoEditer.TXVideoProcessListener {
            override fun onProcessProgress(progress: Float) {
                requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(progress)
            }

            override fun onProcessComplete(result: TXVideoEditConstants.TXGenerateResult?) {
                showLoading(false)
                // A null result counts as a failure, just like a non-OK retCode; the cast assumes
                // the host activity is ShotActivity.
                if (result != null && result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    (activity as ShotActivity).showEdit()
                } else {
                    ToastHelper.toast("视频预处理失败!")
                }
            }
        })
    }

    private fun log(info: String) {
        LLog.d(TAG, info)
    }


    private fun fetchLocalVideos() {
        ThreadManager.getFileThreadHandler().post(object : Runnable {
            override fun run() {
                // The file search runs off the main thread; bind then posts the result to the main
                // handler so the adapter is only changed on the UI thread.
                var list = LocalFileHelper.getInstance().findAllVideo()
                bind(list)
            }
        })
    }

    private fun bind(list: ArrayList<LocalFileInfo>) {
        ThreadManager.getMainHandler().post(object : Runnable {
            override fun run() {
                adapter?.list = list
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Overlay visibility is the only marker of preprocessing in progress; the method returns
        // true in every branch, so the host never handles back itself.
        if (requireView().findViewById<LoadingView>(R.id.loading_view).getVisibility() == View.VISIBLE) {
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.cancel_record))
                    .setCancelable(false)
                    .setMessage("是否放弃当前视频的上传？")
                    .setPositiveButton("放弃上传", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            activity!!.finish()
                        }
                    }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    }).create().show()
        } else {
            activity?.finish()
        }
        return true
    }


    /**
     * Drives the play icon and looping from player events and turns negative event codes into
     * toasts.
     */
    private val vodPlayListener: ITXVodPlayListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                // first frame rendered / playback started
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> hidePlayButton()
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> hidePlayButton()
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {}
                // playback ended: keep playing
                TXLiveConstants.PLAY_EVT_PLAY_END -> resumePlay()
                TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {}
                // Needed because setAutoPlay(false) leaves a prepared video paused.
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> resumePlay()
                else -> if (event < 0) {
                    onPlayError(event)
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
        }
    }

    private fun initVideoView() {
        val mPlayConfig = TXVodPlayConfig()
        // The cache folder is under external storage, with a .nomedia segment in the path.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/.binshuicache/.nomedia/local")
        mPlayConfig.setMaxCacheItems(0)
        vodPlayer = TXVodPlayer(context)
        vodPlayer?.setRenderRotation(0)
        vodPlayer?.setRenderMode(1)
        vodPlayer?.setVodListener(vodPlayListener)
        vodPlayer?.setConfig(mPlayConfig)
        // With autoplay off, startPlay only prepares the video and the PREPARED event starts it.
        vodPlayer?.setAutoPlay(false)
        vodPlayer?.setPlayerView(requireView().findViewById<TXCloudVideoView>(R.id.video_view))
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            pausePlay()
             // Playback is paused before the overlay appears so the preview doesn't keep running
             // during preprocessing.
             requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
            frontFrag?.enableScroll(false)
        } else {
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
            // Resets the bar so the next upload starts from zero rather than the last progress
            // shown.
            requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(0f)
            frontFrag?.enableScroll(true)
        }
    }

    private fun hidePlayButton() {
        requireView().findViewById<ImageView>(R.id.iv_play).setVisibility(View.INVISIBLE)
    }

    private fun resumePlay() {
        vodPlayer?.resume()
    }

    private fun pausePlay() {
        vodPlayer?.pause()
    }

    private fun stopPlay() {
        vodPlayer?.stopPlay(true)
    }

    private fun onPlayError(error: Int) {
        val errorMsg: String
        // The listed error codes get specific messages, and any other negative code falls back to
        // the generic failure message.
        errorMsg = when (error) {
            -2306 -> "获取点播文件信息失败"
            -2305 -> "HLS解密key获取失败"
            -2304 -> "h265解码失败"
            -2303 -> "文件不存在"
            -2302 -> "获取加速拉流地址失败"
            -2301 -> "网络中断"
            else -> "播放失败"
        }
        ToastHelper.toast(errorMsg)
    }

}
