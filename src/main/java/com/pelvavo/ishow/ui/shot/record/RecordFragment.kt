/*
 * Drives the camera recording screen. It takes the shared recorder from RecordWrapper, runs the
 * camera preview while the page is visible and stops it when hidden or paused, and turns
 * record-button gestures into start, pause and resume calls. Recorded parts build up in the
 * recorder's parts manager and are copied into RecordDraftMgr, so a saved draft can be restored
 * the first time the page becomes visible. The recorder's listener moves the progress bar and
 * switches the confirm and cancel buttons, which depend on more than 6000 ms being recorded.
 * Finishing a recording, or picking a video through an EventBus event, runs preprocessing through
 * EditorWrapper and then ShotActivity's editor.
 */
package com.pelvavo.ishow.ui.shot.record

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.local.draft.DraftInfo
import com.pelvavo.ishow.repository.local.draft.RecordDraftMgr
import com.pelvavo.ishow.repository.remote.response.MusicBean
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.shot.front.FrontFragment
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.ui.widget.RecordButton
import com.pelvavo.ishow.ui.widget.RecordProgressView
import com.pelvavo.ishow.ui.widget.beautify.BeautyPannel
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import com.tencent.ugc.TXVideoInfoReader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * isRecording and isPaused together describe the session: not started (false, false), capturing a
 * part (true, false) or paused between parts (true, true); most handlers below branch on this
 * pair.
 */
class RecordFragment : BackPressedFragment(), RecordContract.RecordView {
    companion object {
        private val TAG = "RecordFragment"
    }

    override lateinit var presenter: RecordContract.RecordPresenter

    /**
     * Null until init() runs at the end of onViewCreated; most methods dereference it with !!, so
     * they need that call to have happened.
     */
    internal var ugcRecord: TXUGCRecord? = null
    private var isTorchOpen: Boolean = false
    /**
     * Keeps startPreview from starting the camera twice; pauseAll and onHiddenChanged(true) clear
     * it so the next resume or show starts the preview again.
     */
    private var hasStartPreview: Boolean = false
    /**
     * Copy of the last onHiddenChanged value, read by onResume so a hidden fragment does not start
     * the preview.
     */
    private var hidden: Boolean = false

    internal var audioManager: AudioManager? = null

    /**
     * beautyParamsChangeListener copies the chosen filter bitmap into this object.
     */
    private val beautyParams = BeautyPannel.BeautyParams()
    /**
     * Index into the beauty panel's filter array, used both for the filter name label and for
     * looking up the filter strength.
     */
    private var currentFilterIndex: Int = 0

    /**
     * True while the beauty panel replaces the record controls; a tap on the preview clears it.
     */
    private var isInBeautify: Boolean = false

    @Subscribe
    fun onMusicChosen(bean: MusicBean) {

    }

    /**
     * Registration happens in onCreateView and ends in onDestroyView, so these events arrive only
     * while the view exists.
     */
    @Subscribe
    fun onVideoChosen(videoEvent: FileChosenEvent) {
        // Only picks started from the record page with type 0 are handled; localFileInfo is
        // asserted non-null for them.
        if (FileChooseFragment.FROM_RECORD == videoEvent.from && videoEvent.type == 0) {
            setProcessStyle(true)
            startPreprocess(videoEvent.localFileInfo!!.filePath)
        }
    }

    private fun requestAudioFocus() {
        // Fetches the AudioManager lazily and shares it with onTakePhotoStart, then asks for
        // lasting focus on the music stream; any exception is printed and ignored.
        if (null == audioManager) audioManager = this.context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            audioManager!!.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Gives back the focus taken by requestAudioFocus; does nothing if the manager was never
     * fetched.
     */
    private fun abandonAudioFocus() {
        try {
            if (null != audioManager) {
                audioManager!!.abandonAudioFocus(audioFocusChangeListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every focus change other than AUDIOFOCUS_GAIN, whether a transient loss, a permanent loss or
     * ducking, pauses recording, which also releases focus; exceptions are printed and ignored.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
            }
            else -> try {
                pauseRecord()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Shows the loading overlay, gives the shared EditorWrapper the video path and starts
     * preprocessing; progress and the result come back through videoProcessListener.
     */
    private fun startPreprocess(videoPath: String) {
        setProcessStyle(true)
        EditorWrapper.getInstance().videoPath = videoPath
        EditorWrapper.getInstance().preProcess(videoProcessListener)
    }

    private val videoProcessListener = object : TXVideoEditer.TXVideoProcessListener {
        override fun onProcessProgress(progress: Float) {
            // The view may already be destroyed while preprocessing runs, so the null-checked
            // calls skip the update.
            view?.findViewById<LoadingView>(R.id.loading_view)?.progress = progress
        }

        override fun onProcessComplete(result: TXVideoEditConstants.TXGenerateResult) {
            // Stops here when the view is gone, because the steps below reach views through
            // requireView.
            if (view == null) return
            setProcessStyle(false)
            // Stops the preview and pauses any capturing part whatever the result; on failure a
            // toast shows and the preview stays off until the next resume or show.
            pauseAll()
            if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                //编辑页面
                (activity as ShotActivity).showEdit()
            } else {
                ToastHelper.toast("视频预处理失败!")
            }
        }
    }

    /**
     * Becomes true after a successful startRecord or when a restored draft exceeds 6000 ms, and
     * becomes false again only in deleteLastPart when the last part is removed.
     */
    private var isRecording: Boolean = false
    internal var isPaused: Boolean = false
    internal var isTakingPhoto: Boolean = false
    /**
     * Starts on the front camera; switchCamera flips it, and startPreview, toggleTorch and
     * setRecordingStyle read it.
     */
    private var isFront: Boolean = true

    private val touchFocus: Boolean = true
    /**
     * Created on the first photo taken while notification volume is non-zero, reused after that
     * and released in onDestroyView.
     */
    internal var shotMediaPlayer: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here so that it pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_record, container, false)
    }

    /**
     * Set from outside; capturing calls enableScroll(false) on it and pausing or stopping calls
     * enableScroll(true), while null skips those calls.
     */
    var frontFrag: FrontFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gives the baseline view a height equal to the status bar height in pixels.
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(context!!)
        val lp = requireView().findViewById<View>(R.id.baseline).layoutParams as ConstraintLayout.LayoutParams
        lp.height = statusBarHeight
        requireView().findViewById<View>(R.id.baseline).layoutParams = lp
        requireView().findViewById<BeautyPannel>(R.id.layout_beauty_panel)
            .setBeautyParamsChangeListener(beautyParamsChangeListener)

        // A tap on the preview only does something while the beauty panel is open: it closes the
        // panel and shows the record controls again.
        requireView().findViewById<TXCloudVideoView>(R.id.record_video_view).setOnClickListener {
            if (isInBeautify) {
                isInBeautify = false
                setBeautifyStyle()
            }
        }

        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener { this@RecordFragment.onBackPressed() }

        // Progress bar limits in ms: 60 * 1000 = 60000 maximum and 5000 + 1000 = 6000 minimum, the
        // same values startPreview puts in the recorder config.
        val MAX_DURATION = 60 * 1000
        requireView().findViewById<RecordProgressView>(R.id.progress_record).setMaxDuration(MAX_DURATION)
        val MIN_DURATION = 5 * 1000 + 1 * 1000
        requireView().findViewById<RecordProgressView>(R.id.progress_record).setMinDuration(MIN_DURATION)

        requireView().findViewById<LinearLayout>(R.id.btn_switch).setOnClickListener {
            switchCamera()
            clickAnalytics("switchCam")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_beautify).setOnClickListener {
            isInBeautify = true
            setBeautifyStyle()
            clickAnalytics("beautyFilter")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_torch).setOnClickListener {
            toggleTorch()
            clickAnalytics("flashLight")
        }

        requireView().findViewById<RecordButton>(R.id.btn_record).setOnRecordButtonListener(recordButtonListener)
        requireView().findViewById<ImageView>(R.id.btn_record_cancel).setOnClickListener { showDeleteLastPartDialog() }
        // Stopping makes the recorder report onRecordComplete, which preprocesses result.videoPath
        // and opens the editor on success.
        requireView().findViewById<ImageView>(R.id.btn_record_ok).setOnClickListener { stopRecord(); clickAnalytics("confirm") }
        requireView().findViewById<RadioGroup>(R.id.rg_record_speed).setOnCheckedChangeListener(recordSpeedChangeListener)

        // Fetches ugcRecord as the last step of view setup; every later !! use of it depends on
        // this.
        init()
    }

    private fun init() {
        // Takes the recorder held by the RecordWrapper singleton, so the recorder's state lives
        // there and not in this fragment.
        ugcRecord = RecordWrapper.instance!!.record
    }

    /**
     * Walks the radio buttons. The checked one gets a left-edge background at index 0, a
     * right-edge one at index 4 and a middle one otherwise, and the rest lose their background.
     * The checked child's index goes straight to setRecordSpeed and to analytics, so the third
     * button sends speed 2. The order of the buttons therefore sets the speed value.
     */
    private val recordSpeedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        for (index in 0 until group.childCount) {
            val rb = group.getChildAt(index)
            if (rb.id == checkedId) {
                if (index == 0) {
                    rb.setBackgroundResource(R.drawable.new_bg_record_spd_left)
                } else if (index == 4) {
                    rb.setBackgroundResource(R.drawable.new_bg_record_spd_right)
                } else {
                    rb.setBackgroundResource(R.drawable.new_bg_record_spd_mid)
                }
                ugcRecord!!.setRecordSpeed(index)
                clickSpeed("" + index)
            } else {
                rb.background = null
            }
        }
    }

    /**
     * The draft is restored once, on the first visible hint while firstVisible is true, and each
     * visible hint tries to start the preview (startPreview returns early if it is already
     * running).
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // resumeLastDraft uses requireView and ugcRecord!!, so this path needs onViewCreated to
        // have run already.
        if (isVisibleToUser && firstVisible) {
            firstVisible = false
            initRecordDraft()
        }
        if (isVisibleToUser) startPreview()
    }

    override fun onResume() {
        super.onResume()
        if (!hidden) {
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the camera and pauses a capturing part through pauseAll.
        pauseAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Releases the shutter-sound player and drops the reference, so a later photo creates a
        // new one.
        shotMediaPlayer?.release()
        shotMediaPlayer = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // Hiding stops the camera directly and clears hasStartPreview so that showing again
        // restarts the preview; it does not call pauseRecord.
        if (hidden) {
            hasStartPreview = false
            ugcRecord!!.stopCameraPreview()
        } else {
            startPreview()
        }
    }

    /**
     * Pauses first so nothing is captured while the dialog is open. With recorded parts, a dialog
     * asks before the parts and the last draft are deleted and the activity finishes. With no
     * parts the activity finishes at once. It returns true in every case.
     */
    override fun onBackPressed(): Boolean {
        if (!isPaused) {
            pauseRecord()
        }
        if (ugcRecord!!.partsManager.partsPathList.size > 0) {
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.cancel_record))
                .setCancelable(false)
                .setMessage(R.string.confirm_cancel_record_content)
                .setPositiveButton("放弃拍摄内容") { dialog, which ->
                    dialog.dismiss()
                    if (null != ugcRecord) {
                        ugcRecord!!.partsManager.deleteAllParts()
                    }
                    if (null != recordDraftMgr) {
                        recordDraftMgr!!.deleteLastRecordDraft()
                    }
                    activity!!.finish()
                }
                .setNegativeButton("取消"
                ) { dialog, which -> dialog.dismiss() }
                .create().show()
        } else {
            activity!!.finish()
        }
        return true
    }

    private fun toggleTorch() {
        // Has no effect on the front camera; otherwise it flips the torch state and sets the icon
        // to match.
        if (isFront) return
        isTorchOpen = !isTorchOpen
        ugcRecord!!.toggleTorch(isTorchOpen)
        if (isTorchOpen) {
            requireView().findViewById<ImageView>(R.id.img_torch).setImageResource(R.drawable.shot_flash_open)
        } else {
            requireView().findViewById<ImageView>(R.id.img_torch).setImageResource(R.drawable.shot_flash_close)
        }
    }

    private fun switchCamera() {
        // The torch button becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        isFront = !isFront
        ugcRecord!!.switchCamera(isFront)
        // the torch is only usable with the back camera
        if (isFront) {
            requireView().findViewById<LinearLayout>(R.id.btn_torch).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btn_torch).visibility = View.VISIBLE
        }
    }

    /**
     * While true, the next visible hint restores the draft and then sets this to false.
     */
    var firstVisible = true
    private var recordDraftMgr: RecordDraftMgr? = null
    private var lastDraftInfo: DraftInfo? = null

    /**
     * Recorded parts are kept as the last draft from now on. A draft handed in by ShotActivity (the
     * "draftInfo" argument) is restored, otherwise the last unfinished one.
     */
    private fun initRecordDraft() {
        recordDraftMgr = RecordDraftMgr.getInstance()
        // A draft passed in the arguments is used even when a last draft exists; with neither,
        // nothing is restored.
        lastDraftInfo = arguments?.getSerializable("draftInfo") as DraftInfo? ?: recordDraftMgr!!.getLastDraftInfo()
        lastDraftInfo?.let { resumeLastDraft(it) }
    }

    private fun removeLastDraftInfo() {
        recordDraftMgr!!.deleteLastRecordDraft()
    }

    /**
     * Adds each saved part back into the recorder at its own index and adds that part's file
     * duration to a running total. A part whose info can't be read counts as 0 ms. Each step moves
     * the progress bar to the total and marks a segment end. Parts of 4000 and 3000 ms give marks
     * at 4000 and 7000, and since 7000 > 6000 the session becomes paused with confirm and cancel
     * shown. At 6000 ms or less the flags stay false, so the next press calls startRecord.
     */
    private fun resumeLastDraft(lastDraftInfo: DraftInfo) {
        val partList = lastDraftInfo.partList
        if (partList != null && partList.size > 0) {
            val partSize = partList.size
            var totalDuration: Long = 0
            for (i in 0 until partSize) {
                val draftVideoPartInfo = partList[i]
                ugcRecord!!.partsManager.insertPart(draftVideoPartInfo.path, i)
                val fileInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(draftVideoPartInfo.path)
                val duration = fileInfo?.duration ?: 0L
                totalDuration += duration
                requireView().findViewById<RecordProgressView>(R.id.progress_record).setProgress(totalDuration.toInt())
                requireView().findViewById<RecordProgressView>(R.id.progress_record).clipComplete()
            }
            if (totalDuration > 6000) {
                isRecording = true
                setRecordingStyle(true)
                isPaused = true
                setRecordingPauseStyle(true)
            }
        }
    }

    /**
     * Switches the beauty panel and the record controls as a pair, so one is visible and the other
     * is GONE.
     */
    private fun setBeautifyStyle() {
        if (isInBeautify) {
            requireView().findViewById<BeautyPannel>(R.id.layout_beauty_panel).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layout_record).visibility = View.GONE
        } else {
            requireView().findViewById<BeautyPannel>(R.id.layout_beauty_panel).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layout_record).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the current filter's name: it fades in over 400 ms and is set to GONE as soon as the
     * fade-in ends.
     */
    private fun doTextAnimator() {
        val pannel = requireView().findViewById<BeautyPannel>(R.id.layout_beauty_panel)
        requireView().findViewById<TextView>(R.id.tv_filter).text =
                getString((pannel.beautyFilterArr[currentFilterIndex] as BeautyPannel.FilterItem).resStrName)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 400
        alphaAnimation.interpolator = LinearInterpolator()
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        requireView().findViewById<TextView>(R.id.tv_filter).startAnimation(alphaAnimation)
    }

    /**
     * Shared stop path for onPause and preprocessing completion. It clears hasStartPreview so
     * startPreview can run again, gives the button its paused look, stops the camera and pauses a
     * part that is being captured. It needs the view to exist.
     */
    private fun pauseAll() {
        hasStartPreview = false
        requireView().findViewById<RecordButton>(R.id.btn_record).pauseRecord()
        ugcRecord!!.stopCameraPreview()
        if (isRecording and !isPaused) {
            pauseRecord()
        }
    }

    private fun startPreview() {
        // hasStartPreview limits this to one start per visible period. It re-attaches
        // recordListener, builds a config with 6000 to 60000 ms limits, the current camera side
        // and touch focus, and renders into record_video_view.
        if (hasStartPreview)
            return
        hasStartPreview = true

        ugcRecord!!.setVideoRecordListener(recordListener)
        val customConfig = TXRecordCommon.TXUGCCustomConfig()
        customConfig.minDuration = 6 * 1000
        customConfig.maxDuration = 60 * 1000
        customConfig.isFront = isFront
        customConfig.touchFocus = touchFocus
        ugcRecord!!.setHomeOrientation(1)
        ugcRecord!!.setRenderRotation(0)
        ugcRecord!!.startCameraCustomPreview(customConfig, requireView().findViewById(R.id.record_video_view))
    }

    /**********************
     * 以下为拍摄按钮相关代码
     */
    internal fun startRecord() {
        // The cover path is the video path with ".mp4" replaced by ".jpg", so a/b/123.mp4 gives
        // a/b/123.jpg.
        val customVideoPath = RecordUtil.getCustomVideoOutputPath()
        val customCoverPath = customVideoPath.replace(".mp4", ".jpg")
        ugcRecord!!.setVideoRecordListener(recordListener)
        val result = ugcRecord!!.startRecord(customVideoPath, customCoverPath)
        // A non-zero result aborts: the code is added to the toast, the listener is detached and
        // the recorder is stopped, leaving isRecording false so the next press tries startRecord
        // again.
        if (result != 0) {
            ToastHelper.toast(
                resources.getString(
                    R.string.tc_video_record_activity_start_record_record_failed_tip
                ) + result
            )
            ugcRecord!!.setVideoRecordListener(null)
            ugcRecord!!.stopRecord()
            return
        }
        // Only after a successful start does the session become capturing: it takes focus, hides
        // the side controls and locks scrolling in frontFrag.
        isRecording = true
        isPaused = false
        requestAudioFocus()
        setRecordingStyle(isRecording)
        setRecordingPauseStyle(isPaused)
        frontFrag?.enableScroll(false)
    }

    /**
     * Starts the next part of a paused session, resumes the background music, takes focus again
     * and hides confirm and cancel while capturing.
     */
    internal fun resumeRecord() {
        isPaused = false
        ugcRecord!!.resumeRecord()
        ugcRecord!!.resumeBGM()

        requestAudioFocus()
        setRecordingStyle(true)
        setRecordingPauseStyle(isPaused)
        frontFrag?.enableScroll(false)
    }

    /**
     * Marks the session paused, pauses the music and then the recorder, and releases focus. It
     * then shows the side controls and unlocks scrolling; confirm and cancel reappear only if more
     * than 6000 ms have been recorded. Callers are focus loss, button release, pauseAll, back
     * press and onRecordComplete.
     */
    internal fun pauseRecord() {
        isPaused = true
        ugcRecord!!.pauseBGM()
        ugcRecord!!.pauseRecord()
        abandonAudioFocus()
        setRecordingStyle(false)
        setRecordingPauseStyle(isPaused)
        frontFrag?.enableScroll(true)
    }

    private fun stopRecord() {
        // Does nothing when no session has started and no parts exist. Otherwise it stops the
        // recorder, whose result arrives in onRecordComplete; isRecording stays true.
        if (!isRecording && ugcRecord!!.partsManager.partsPathList.size == 0) {
            return
        }
        ugcRecord!!.pauseBGM()
        ugcRecord!!.stopRecord()
        isPaused = true

        abandonAudioFocus()
        setRecordingStyle(false)
        setRecordingPauseStyle(isPaused)
        frontFrag?.enableScroll(true)
    }

    private fun showDeleteLastPartDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.cancel_record)
            .setCancelable(false)
            .setMessage("是否删除上一段录制内容")
            .setPositiveButton(
                "删除上一段"
            ) { dialog, which -> dialog.dismiss(); deleteLastPart() }
            .setNegativeButton(
                "取消"
            ) { dialog, which -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Does nothing while a part is being captured or when there are no parts. Otherwise the last
     * segment is removed from the progress bar, the recorder and the draft. If less than 6000 ms
     * remains, confirm and cancel are hidden: 8000 ms minus a 3000 ms part leaves 5000 and hides
     * them. Removing the final part returns the session to not started.
     */
    private fun deleteLastPart() {
        if (isRecording && !isPaused)
            return
        if (ugcRecord!!.partsManager.partsPathList.size == 0)
            return
        requireView().findViewById<RecordProgressView>(R.id.progress_record).deleteLast()
        ugcRecord!!.partsManager.deleteLastPart()
        if (null != recordDraftMgr)
            recordDraftMgr!!.deleteLastPart()
        if (ugcRecord!!.partsManager.duration.toFloat() < 6 * 1000) {
            setRecordingPauseStyle(false)
        }
        if (ugcRecord!!.partsManager.partsPathList.size == 0) {
            isRecording = false
            isPaused = false
        }
    }

    /**
     * Resets the snapshot view's transform and shows the bitmap at full size, then shrinks it
     * toward the top edge and fades it out.
     */
    internal fun showSnapshotPhoto(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.img_snapshot).translationX = 0f
        requireView().findViewById<ImageView>(R.id.img_snapshot).translationY = 0f
        requireView().findViewById<ImageView>(R.id.img_snapshot).scaleX = 1f
        requireView().findViewById<ImageView>(R.id.img_snapshot).scaleY = 1f
        requireView().findViewById<ImageView>(R.id.img_snapshot).pivotX = 0f
        requireView().findViewById<ImageView>(R.id.img_snapshot).pivotY = 0f
        requireView().findViewById<ImageView>(R.id.img_snapshot).alpha = 1f
        requireView().findViewById<ImageView>(R.id.img_snapshot).setImageBitmap(bitmap)
        requireView().findViewById<ImageView>(R.id.img_snapshot).visibility = View.VISIBLE

        val res = resources
        val screenWidth = res.displayMetrics.widthPixels.toFloat()
        val marginLeft = 0f

        val photoWidth = requireView().findViewById<ImageView>(R.id.img_snapshot).width.toFloat()
        val displaySnapshotWidth = 80 * res.displayMetrics.density
        // The scale factor is 80 dp over the view's laid-out width. A 1080 px wide view at density
        // 3 gives 240 / 1080 ≈ 0.22.
        val scaleXY = displaySnapshotWidth / photoWidth

        val marginTop = 40 * res.displayMetrics.density

        val scaleAnimatorX =
            ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.img_snapshot), "scaleX", 1f, scaleXY)
        val scaleAnimatorY =
            ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.img_snapshot), "scaleY", 1f, scaleXY)
        // The end x is screenWidth − 40 dp − 80 dp − 0. At 1080 px and density 3 that is 1080 −
        // 120 − 240 = 720 px, and the end y is 40 dp = 120 px.
        val translationXAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.img_snapshot), "translationX", 0f,
            screenWidth - marginTop - displaySnapshotWidth - marginLeft
        )
        val translationYAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.img_snapshot), "translationY", 0f, marginTop - marginLeft)
        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.duration = 500
        scaleAnimatorSet.interpolator = DecelerateInterpolator()
        scaleAnimatorSet.play(scaleAnimatorX).with(scaleAnimatorY).with(translationXAnimator).with(
            translationYAnimator
        )

        // The keyframes 1, 1, 0 spread evenly over 500 ms with a linear interpolator, so full
        // opacity holds for 250 ms and the fade takes the last 250 ms.
        val alphaAnimation = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.img_snapshot),
            "alpha",
            1f,
            1f,
            0f
        )
        val alphaAnimatorSet = AnimatorSet()
        alphaAnimatorSet.duration = 500
        alphaAnimatorSet.interpolator = LinearInterpolator()
        alphaAnimatorSet.play(alphaAnimation)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleAnimatorSet)
        // The shrink and move run first and the fade follows, about 1000 ms in total.
        animatorSet.play(alphaAnimatorSet).after(scaleAnimatorSet)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // isTakingPhoto is cleared only when the whole sequence ends, so onTakePhotoStart
                // ignores new shots until then.
                isTakingPhoto = false
                requireView().findViewById<ImageView>(R.id.img_snapshot).visibility = View.INVISIBLE
                ToastHelper.toast(R.string.activity_video_record_take_photo_success)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Hides the side controls while capturing and shows them otherwise; the torch stays hidden on
     * the front camera. It also sets confirm and cancel, and every caller then sets those again
     * through setRecordingPauseStyle.
     */
    private fun setRecordingStyle(isRecording: Boolean) {
        val visibility = if (isRecording) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.btn_switch).visibility = visibility
        requireView().findViewById<LinearLayout>(R.id.btn_torch).visibility = if (isFront) View.INVISIBLE else visibility
        requireView().findViewById<LinearLayout>(R.id.btn_beautify).visibility = visibility
        requireView().findViewById<RadioGroup>(R.id.rg_record_speed).visibility = visibility
        requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility = visibility
        requireView().findViewById<ImageView>(R.id.btn_record_cancel).visibility = visibility
    }

    private val recordButtonListener = object : RecordButton.IRecordButtonListener {
        override fun onRecordStart() {
            frontFrag?.enableScroll(false)
            // Posting with zero delay runs the block in a later main-loop pass, after the touch
            // handling returns. It starts a session when none exists, resumes when paused, and
            // makes no recorder call when already capturing.
            requireView().findViewById<RecordButton>(R.id.btn_record).postDelayed(object : Runnable {
                override fun run() {
                    requireView().findViewById<RecordButton>(R.id.btn_record).startRecord()
                    if (!isRecording) {
                        startRecord()
                    } else if (isPaused) {
                        resumeRecord()
                    }
                }
            }, 0)
        }

        override fun onRecordPause() {
            // Pauses only a part that is being captured.
            if (isRecording && !isPaused) {
                pauseRecord()
            }
        }

        override fun onTakePhotoStart() {
            // Taps are ignored while the previous photo is still animating.
            if (isTakingPhoto) {
                return
            }
            isTakingPhoto = true

            if (audioManager == null) audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The shutter sound plays only when notification volume is non-zero;
            // MediaPlayer.create returns null on failure, so the player is checked before start.
            if (audioManager!!.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                if (shotMediaPlayer == null) shotMediaPlayer =
                    MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"))
                if (shotMediaPlayer != null) shotMediaPlayer!!.start()
            }

            ugcRecord!!.snapshot(object : TXRecordCommon.ITXSnapshotListener {
                override fun onSnapshot(bitmap: Bitmap) {
                    // The snapshot is stored in the system image collection under the current
                    // epoch milliseconds plus ".jpg", and the preview animation is posted through
                    // the image view so it runs on the UI thread.
                    val dateStr = System.currentTimeMillis().toString() + ".jpg"
                    MediaStore.Images.Media.insertImage(
                        context!!.contentResolver,
                        bitmap, dateStr, null
                    )

                    requireView().findViewById<ImageView>(R.id.img_snapshot).post(object : Runnable {
                        override fun run() {
                            showSnapshotPhoto(bitmap)
                        }
                    })
                }
            })
        }

        override fun onTakePhotoFinish() {

        }
    }

    private val recordListener = object : TXRecordCommon.ITXVideoRecordListener {
        override fun onRecordEvent(event: Int, param: Bundle?) {
            // Events are handled by their value: 2 hides confirm and cancel, 3 and 4 show error
            // toasts, 1 closes a segment, and other values are ignored.
            when (event) {
                2 -> setRecordingPauseStyle(false)
                3 -> ToastHelper.toast(R.string.tc_video_record_activity_on_record_event_evt_camera_cannot_use)
                4 -> ToastHelper.toast(R.string.tc_video_record_activity_on_record_event_evt_mic_cannot_use)
                // Marks the segment end on the progress bar and saves the newest part, the last
                // entry of partsPathList, into the draft when both objects exist. It then gives
                // the button its paused look and shows confirm and cancel if more than 6000 ms are
                // recorded.
                1 -> {
                    requireView().findViewById<RecordProgressView>(R.id.progress_record).clipComplete()
                    if (ugcRecord != null && recordDraftMgr != null) {
                        val partsPathList = ugcRecord!!.partsManager.partsPathList
                        val lastPartPath = partsPathList[partsPathList.size - 1]
                        recordDraftMgr!!.saveLastPart(lastPartPath)
                    }
                    requireView().findViewById<RecordButton>(R.id.btn_record).pauseRecord()
                    setRecordingPauseStyle(true)
                }
            }
        }

        // The millisecond value goes straight into the progress bar. Confirm becomes visible at
        // 6000 or more, so 5900 leaves it unchanged and 6000 shows it.
        override fun onRecordProgress(milliSecond: Long) {
            Log.d(TAG, "onRecordProgress: $milliSecond")
            requireView().findViewById<RecordProgressView>(R.id.progress_record).setProgress(milliSecond.toInt())
            if (milliSecond >= 6 * 1000) {
                if (requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility != View.VISIBLE)
                    requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility = View.VISIBLE
            }
        }

        override fun onRecordComplete(result: TXRecordCommon.TXRecordResult) {
            Log.d(TAG, "onRecordComplete: code=${result.retCode}, msg=${result.descMsg}, path=${result.videoPath}")
            // isPaused is set whatever the result. A negative retCode shows the code and message;
            // any other code pauses, resets the button and preprocesses result.videoPath, which
            // leads to the editor on success.
            isPaused = true
            if (result.retCode < 0) {
                ToastHelper.toast(
                        getString(R.string.tc_video_record_activity_on_record_complete_fail_tip)
                                + " code:" + result.retCode + ", desc:" + result.descMsg
                )
            } else {
                pauseRecord()
                requireView().findViewById<RecordButton>(R.id.btn_record).pauseRecord()

                startPreprocess(result.videoPath)
            }
        }
    }

    private fun setRecordingPauseStyle(isPaused: Boolean) {
        if (isPaused) {
            // The test is strictly greater than 6000 ms, so exactly 6000 recorded keeps confirm
            // and cancel hidden.
            if (ugcRecord!!.partsManager.duration > 6 * 1000) {
                requireView().findViewById<ImageView>(R.id.btn_record_cancel).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.btn_record_cancel).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility = View.INVISIBLE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.btn_record_cancel).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.btn_record_ok).visibility = View.INVISIBLE
        }
    }

    private fun setProcessStyle(isProcessing: Boolean) {
        if (isProcessing) {
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
        } else {
            // Hiding resets the progress to 0, so the next processing run starts from an empty
            // bar.
            requireView().findViewById<LoadingView>(R.id.loading_view).progress = 0f
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        }
    }

    private fun clickAnalytics(name: String) {
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_SHOT, name, null)
    }

    private fun clickSpeed(speed: String) {
        // Sends the speed index as a one-entry map under the key "speed".
        val params = ArrayMap<String, String>(1)
        params["speed"] = speed
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_SHOT, "speedChange", params)
    }

    private val beautyParamsChangeListener = object : BeautyPannel.IOnBeautyParamsChangeListener {
        override fun onBeautyParamsChange(params: BeautyPannel.BeautyParams?, key: Int) {
            // key 5 signals a filter change
            if (key == 5) {
                // params is asserted non-null for this key; other keys are ignored here.
                beautyParams.mFilterBmp = params!!.mFilterBmp
                currentFilterIndex = params.filterIndex

                if (ugcRecord != null) {
                    // Filter strength is the panel's progress for the filter divided by 10, so a
                    // progress of 5 sets a ratio of 0.5. Without a recorder only the stored state
                    // and the label change.
                    val filterProgress = requireView().findViewById<BeautyPannel>(R.id.layout_beauty_panel)
                        .getFilterProgress(currentFilterIndex) / 10f
                    ugcRecord!!.setSpecialRatio(filterProgress)
                    ugcRecord!!.setFilter(params.mFilterBmp)
                }

                doTextAnimator()
            }
        }
    }

}
