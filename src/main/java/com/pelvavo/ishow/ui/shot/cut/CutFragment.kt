/*
 * Runs the clip-trimming screen: it previews the video through the shared editor from
 * `EditorWrapper`, and lets the user pick a start/end range on a thumbnail timeline, split the
 * clip, reverse or rotate it, and move on to subtitles or publishing. The screen switches between
 * a base layout and two mode layouts (range cutter and split view), and the chosen range, split
 * points and reverse flag live in `EditorWrapper`, so other screens can see them. `resume()` is
 * the common reset path: it shows the base layout, attaches the preview listener and view,
 * restarts playback and rebuilds the timeline. `currentState` tracks playback so that the play
 * button icon and the stop/resume calls stay in step. A `SortEvent` received through EventBus
 * while started triggers the same reset.
 */
package com.pelvavo.ishow.ui.shot.cut

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.cut.sort.SortEvent
import com.pelvavo.ishow.ui.shot.cut.split.SplitView
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.shot.subtitle.TCVideoEffectActivity
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.RangeSliderViewContainer
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.VideoProgressController
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.VideoProgressView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.TimeUtil
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CutFragment : BackPressedFragment() {
    companion object {
        private const val TAG = "CutFragment"
    }

    private var videoProgressController: VideoProgressController? = null
    private var sliderViewContainer: RangeSliderViewContainer? = null
    /**
     * Render rotation in degrees, kept to 0, 90, 180 or 270 by the rotate button.
     */
    private var rotation = 0
    /**
     * Playback marker: set to 1 after playing starts or resumes, 3 after pausing and 4 after
     * stopping; it starts at 0, when `stopPlay()` does nothing.
     */
    private var currentState: Int = 0
    /**
     * Last preview position reported by `onPreviewProgress`, sent with the reverse-off analytics
     * event.
     */
    private var playTime = 0L
    /**
     * Mirrors `onHiddenChanged` so that `onResume` and `onSorted` do not restart playback while
     * the fragment is hidden.
     */
    private var hidden = false

    //#region 生命周期
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.new_frag_cut, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireContext()).run {
            // The baseline view is sized to the status bar height, so the header content sits
            // below the status bar.
            val statusBarHeightPx = DisplayUtils.getStatusBarHeightPx(this)
            // 调整头部高度
            val baseline = requireView().findViewById<View>(R.id.baseline)
            val params = baseline.layoutParams as ConstraintLayout.LayoutParams
            params.height = statusBarHeightPx
            baseline.layoutParams = params
        }

        requireView().findViewById<SeekBar>(R.id.seekbar_cut).setOnSeekBarChangeListener(onSeekBarChangeListener)
        // Shows the full video duration until the first preview progress callback replaces it.
        requireView().findViewById<TextView>(R.id.tv_play_time).text = TimeUtil.millsecondToMinuteSecond(EditorWrapper.getInstance().videoInfo.duration)

        initClick()
    }

    /**
     * 初始化视频剪辑界面
     */
    private fun initProgressView() { // 获取屏幕宽度
        // The same screen width is given to the progress view and to the controller, so the
        // thumbnails and the slider share one time-to-pixel scale.
        val screenWidth = DisplayUtils.getScreenWidthPx(requireContext())

        requireView().findViewById<VideoProgressView>(R.id.video_progress_view).setViewWidth(screenWidth)
        val thumbnailList = EditorWrapper.getInstance().thumbnailListCut
        val bitmapList: MutableList<Bitmap> = ArrayList(thumbnailList.size)
        for (i in thumbnailList.indices) {
            val b: Bitmap = thumbnailList[i].bitmap
            bitmapList.add(b)
        }
        requireView().findViewById<VideoProgressView>(R.id.video_progress_view).setThumbnailData(bitmapList)

        val videoInfo = EditorWrapper.getInstance().videoInfo

        // `bindData()` can run on every resume; the old slider is removed before the controller is
        // replaced, so that sliders do not pile up on the progress view.
        if (videoProgressController != null && sliderViewContainer != null) {
            videoProgressController!!.removeRangeSliderView(sliderViewContainer!!)
        }

        // A new controller is built each time from the current video duration.
        videoProgressController = VideoProgressController(videoInfo.duration) // 给时间轴控制器赋值
        videoProgressController!!.setVideoProgressView(requireView().findViewById(R.id.video_progress_view))
        videoProgressController!!.setVideoProgressSeekListener(object : VideoProgressController.VideoProgressSeekListener {
            // 用户手动拖动滑竿后回调
            override fun onVideoProgressSeek(currentTimeMs: Long) {
            }

            // 用户手动抬起手指后回调
            override fun onVideoProgressSeekFinish(currentTimeMs: Long) {
            }
        })
        videoProgressController!!.setVideoProgressDisplayWidth(screenWidth)

        sliderViewContainer = RangeSliderViewContainer(context)
        // The slider starts out covering the whole clip, from 0 to the duration.
        sliderViewContainer!!.init(videoProgressController, 0, videoInfo.duration, videoInfo.duration)
        sliderViewContainer!!.setDurationChangeListener(object : RangeSliderViewContainer.OnDurationChangeListener {
            // Writes the new range to the shared `EditorWrapper`, refreshes the "selected seconds"
            // label and replays only the new range.
            override fun onDurationChange(startTimeMs: Long, endTimeMs: Long) {
                EditorWrapper.getInstance().startTime = startTimeMs
                EditorWrapper.getInstance().endTime = endTimeMs
                updateCutterInfo()
                startPlay(startTimeMs, endTimeMs)

                clickAnalytics("cutDone")
            }
        })
        videoProgressController!!.addRangeSliderView(sliderViewContainer!!)

        videoProgressController!!.setCurrentTimeMs(0)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still gets `onResume`; playback restarts only when it is visible.
        if (!hidden) {
            resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here sets `currentState` to 4, so the next `restartPlay()` starts from a known
        // state.
        stopPlay()
    }

    /**
     * Back from the base layout leaves the screen; back from a mode layout only returns to the
     * base layout.
     */
    private fun quit(){
        if (requireView().findViewById<ConstraintLayout>(R.id.layout_base).visibility == View.VISIBLE) {
            (requireActivity() as ShotActivity).backToEdit()
        } else {
            showBase()
        }
    }

    override fun onBackPressed(): Boolean {
        quit()
        // Returning true marks the back press as handled, so the host activity does nothing
        // further with it.
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // When the fragment is hidden, playback stops and only the split view is cleared; when it
        // is shown again, the stored split points are also dropped before the full reset.
        if (hidden) {
            stopPlay()
            requireView().findViewById<SplitView>(R.id.split_view).clear()
        } else {
            clear()
            resume()
        }
    }

    private fun clear() {
        // Clears the split points shared in `EditorWrapper` as well as the split view's display,
        // so that the two stay in agreement.
        EditorWrapper.getInstance().splitPointList.clear()
        requireView().findViewById<SplitView>(R.id.split_view).clear()
    }
//#endregion 生命周期

    //#region 视频编辑
    private val previewListener: TXVideoEditer.TXVideoPreviewListener =
        object : TXVideoEditer.TXVideoPreviewListener {
            override fun onPreviewProgress(time: Int) {
                // Example: with time 5,000,000 and a 10,000 ms duration, playTime is 5,000 and
                // progress is 5,000,000 / (10,000 × 10) = 50, about halfway on a 0–100 bar.
                playTime = (time / 1000).toLong()
                requireView().findViewById<TextView>(R.id.tv_play_time).text =
                    TimeUtil.millsecondToMinuteSecond(playTime)
                val progress: Int =
                    time / (EditorWrapper.getInstance().videoInfo.duration.toInt() * 10)
                requireView().findViewById<SeekBar>(R.id.seekbar_cut).progress = progress
            }

            override fun onPreviewFinished() {
                // Loops the selected range: the preview is stopped and then played again from
                // `EditorWrapper` startTime to endTime.
                restartPlay()
            }
        }

    private fun bindData() {
        requireView().findViewById<TextView>(R.id.tv_duration_cut).text =
            TimeUtil.millsecondToMinuteSecond(EditorWrapper.getInstance().videoInfo.duration)
        // Rebuilds the timeline and slider from the current video info, then refreshes the range
        // label to match.
        initProgressView()
        updateCutterInfo()

        requireView().findViewById<SplitView>(R.id.split_view).bindData()
    }

    private fun showBase() {
        // 显示基础布局
        requireView().findViewById<ConstraintLayout>(R.id.layout_base).visibility = View.VISIBLE

        // 隐藏剪辑模式布局
        requireView().findViewById<ConstraintLayout>(R.id.layout_modes).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.layout_mode_cut).visibility = View.GONE
        // The split view pauses playback when it opens, so leaving it replays the selected range
        // before the split view is hidden.
        if (requireView().findViewById<SplitView>(R.id.split_view).visibility == View.VISIBLE) {
            startPlay()             // 从分割模式返回时，重新播放选取区间
        }
        requireView().findViewById<SplitView>(R.id.split_view).visibility = View.GONE

        // 恢复播放
        EditorWrapper.getEditor().resumePlay()
        if (currentState == 3) {
            currentState = 1
            requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.pause)
        }
    }

    /**
     * 更新已选取时长的显示
     */
    private fun updateCutterInfo() {
        // Integer division drops partial seconds: a range of 0 to 6,500 ms shows as 6.
        val cutterTime: Long =
            (EditorWrapper.getInstance().endTime - EditorWrapper.getInstance().startTime) / 1000
        requireView().findViewById<TextView>(R.id.tv_cutter_info).text = "已选取" + cutterTime + "秒"
    }

    private fun initVideoEditor() {
        // The listener must be set before the preview starts, so that progress and finish
        // callbacks reach this fragment.
        EditorWrapper.getEditor().setTXVideoPreviewListener(previewListener)
        val param = TXVideoEditConstants.TXPreviewParam() // 设置预览参数
        param.videoView = requireView().findViewById(R.id.cut_fl_video_view)
        param.renderMode = 2
        EditorWrapper.getEditor().initWithPreview(param)
    }

    private fun pauseOrResume() {
        // Toggles on the stored state alone; any state other than 3 (including 0 and 4) is treated
        // as playing and is paused.
        if (currentState == 3) {
            EditorWrapper.getEditor().resumePlay()
            currentState = 1
            requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.pause)
        } else {
            EditorWrapper.getEditor().pausePlay()
            currentState = 3
            requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.play)
        }
    }

    /**
     * The defaults replay the range stored in `EditorWrapper`; callers can pass another range, as
     * the seek bar and the slider do.
     */
    private fun startPlay(
        startTime: Long = EditorWrapper.getInstance().startTime,
        endTime: Long = EditorWrapper.getInstance().endTime
    ) { // 开始预览，startTime：开始预览位置(单位ms)，endTime：结束预览位置(单位ms)
        EditorWrapper.getEditor().startPlayFromTime(startTime, endTime)
        currentState = 1
        requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.pause)
    }

    private fun restartPlay() {
        stopPlay()
        startPlay()
    }

    private fun stopPlay() {
        // Only acts after playback has been started, paused or stopped at least once; in the
        // initial state 0 it leaves the editor alone.
        if (currentState == 2 || currentState == 1 || currentState == 4 || currentState == 3) {
            EditorWrapper.getEditor().stopPlay()
            currentState = 4
            requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.play)
        }
    }

    private fun showCutter() {
        // Like `showBase()`, leaving the paused split view restarts the selected range.
        if (requireView().findViewById<SplitView>(R.id.split_view).visibility == View.VISIBLE) {
            startPlay() // 从分割模式切换时，重新播放选取区间
        }
        requireView().findViewById<SplitView>(R.id.split_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.layout_base).visibility = View.GONE

        requireView().findViewById<View>(R.id.bottom_line_split).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.layout_modes).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_mode_cut).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.bottom_line_cutter).visibility = View.VISIBLE
    }

    /**
     * Entering split mode pauses playback and asks the split view for a frame preview in place of
     * live playback.
     */
    private fun showSplit() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_base).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.layout_modes).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_mode_cut).visibility = View.GONE
        requireView().findViewById<View>(R.id.bottom_line_cutter).visibility = View.GONE

        requireView().findViewById<View>(R.id.bottom_line_split).visibility = View.VISIBLE

        requireView().findViewById<SplitView>(R.id.split_view).visibility = View.VISIBLE
        EditorWrapper.getEditor().pausePlay()
        currentState = 3
        requireView().findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.play)
        requireView().findViewById<SplitView>(R.id.split_view).previewFrame()
    }
//#endregion 视频编辑

    //#region 事件
    override fun onStart() {
        super.onStart()
        // Registered only between `onStart` and `onStop`, so `SortEvent`s posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSorted(event: SortEvent) {
        // After a sort, the stored split points no longer fit and are cleared; the screen is
        // rebuilt if visible.
        clear()
        if (!hidden) {
            resume()
        }
    }
//#endregion 事件

    //#region 埋点
    private fun getPage(): String {
        return AnalyticsUtil.PAGE_EDITING
    }

    private fun clickAnalytics(button: String) {
        AnalyticsUtil.onEvent(getPage(), button, null)
    }

    /**
     * Sends the last preview position as the "times" value of a "backplay" event.
     */
    private fun clickBackPlay(times: Long) {
        val map = ArrayMap<String, String>(1)
        map["times"] = "" + times
        AnalyticsUtil.onEvent(getPage(), "backplay", map)
    }
//#endregion 埋点

    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.btn_play).setOnClickListener {
            pauseOrResume()
        }
        requireView().findViewById<LinearLayout>(R.id.btn_subtitle).setOnClickListener{
            startActivity(Intent(context, TCVideoEffectActivity::class.java))

            clickAnalytics("subtext")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_reverse).setOnClickListener {
            // The editor's reverse flag and the one in `EditorWrapper` are flipped together; the
            // analytics event is sent only when reverse is turned off.
            if (EditorWrapper.getInstance().isReversePlay) {
                clickBackPlay(playTime)
                EditorWrapper.getInstance().isReversePlay = false
                EditorWrapper.getEditor().setReverse(false)
            } else {
                EditorWrapper.getInstance().isReversePlay =
                    true
                EditorWrapper.getEditor().setReverse(true)
            }
            // Restarting applies the new direction from the start of the selected range.
            restartPlay()
        }
        requireView().findViewById<LinearLayout>(R.id.btn_cut).setOnClickListener {
            showCutter()
        }
        requireView().findViewById<ImageView>(R.id.btn_rotate).setOnClickListener {
            // Example: 270 + 90 = 360, and 360 % 360 gives 0, so the fourth press returns the
            // video to its original angle.
            val rotatedRotation =
                (rotation + 90) % 360 // 再旋转90度
            EditorWrapper.getEditor()
                .setRenderRotation(rotatedRotation) //设置视频的旋转角度
            rotation = rotatedRotation
        }
        requireView().findViewById<TextView>(R.id.btn_mode_cutter).setOnClickListener {
            showCutter()

            clickAnalytics("cut")
        }
        requireView().findViewById<TextView>(R.id.btn_mode_split).setOnClickListener {
            showSplit()
            // `showSplit()` already requests a preview frame; `bindData()` then loads the split
            // view's data.
            requireView().findViewById<SplitView>(R.id.split_view).bindData()

            clickAnalytics("advancedCut")
        }
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            quit()
        }
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            (requireActivity() as ShotActivity).showPublish()
        }
    }

    /**
     * Order matters: the base layout (and any resume of the editor) comes first, then the preview
     * is attached, playback restarts and the timeline is rebuilt.
     */
    private fun resume() {
        showBase()
        initVideoEditor()
        restartPlay()
        bindData()
    }

    private val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 从拖动到的百分比位置播放到视频结尾
                val curpos: Int = seekBar.progress
                val total: Long = EditorWrapper.getInstance().videoInfo.duration
                val time = (curpos * total) / 100
                // This plays up to the full video end, not the selected range's end, and it does
                // not change the `EditorWrapper` range.
                startPlay(time, total)
            }
        }
}
