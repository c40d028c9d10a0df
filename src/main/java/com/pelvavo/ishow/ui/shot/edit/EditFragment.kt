/*
 * Runs the video editing screen: it binds a shared editor preview to a view, loops playback, and
 * switches between a base panel and music, music-cut, beauty and cover sub-panels. Editing state
 * lives in the EditorWrapper singleton, which this fragment reads and writes (chosen music, cover
 * bitmap, thumbnail list, video duration) and which other screens reached through ShotActivity
 * also use. Music arrives through an EventBus subscription; the music panels are then restyled and
 * the cut slider maps a percent to a background-music start time. Playback is restarted on resume,
 * on being shown again and when the preview finishes, and stopped on pause and on hide. Button
 * clicks and filter choices are reported to analytics.
 */
package com.pelvavo.ishow.ui.shot.edit

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.remote.response.MusicBean
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.edit.music.SlideProgressView
import com.pelvavo.ishow.ui.widget.beautify.BeautyPannel
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.MediaUtil
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

import kotlinx.android.synthetic.main.frag_edit.*

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EditFragment : BackPressedFragment(), EditContract.EditView {
    /**
     * Must be assigned before it is read, since a lateinit property throws when accessed unset.
     */
    override lateinit var presenter: EditContract.EditPresenter

    companion object {
        private const val TAG = "EditFragment"
    }

    /**
     * Playback state code: startPlay sets 1 and stopPlay sets 4; stopPlay only calls the editor
     * when the value is 1 to 4, so the initial 0 means no stop is issued before the first start.
     */
    private var currentState = 0

    /**
     * Mirrors the last onHiddenChanged value so onResume does not start playback while another
     * fragment covers this one.
     */
    private var hidden = false

    /**
     * Cover tapped in the thumbnail strip but not yet confirmed; it is reset to null each time the
     * cover panel opens, so OK only commits a choice made in that visit.
     */
    private var tempCoverBitmap: Bitmap? = null

    private var thumbnailAdapter: ThumbnailInfoAdapter? = null

    /**
     * Keeps only the filter bitmap from the last filter change in the beauty panel.
     */
    private val beautyParams = BeautyPannel.BeautyParams()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregistration in onDestroyView; EventBus throws if the
        // same subscriber registers twice, so the pair must follow the same view lifecycle.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //设置顶部布局，音乐，美颜布局
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(requireContext())
        // The baseline view takes the status bar height so views placed against it sit below the
        // status bar.
        val layoutParams = baseline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = statusBarHeight
        baseline.layoutParams = layoutParams
        configTopButtons()
        initPanelEdit()
        initPanelBeautify()
        initPanelMusic()
        initPanelMusicCut()
        initVideoEditor()   //初始化视频预览播放器
        initClick()
    }

    /**
     * Does nothing when the base panel is already visible; otherwise it restores the top bar and
     * the publish action of OK, which the cover panel rebinds, and hides every sub-panel.
     */
    private fun showEditBase() {
        //显示基础编辑面板，隐藏其他面板
        if (panel_base.visibility != View.VISIBLE) {
            layout_top.visibility = View.VISIBLE
            panel_base.visibility = View.VISIBLE
            configTopButtons()
            panel_music.visibility = View.GONE
            panel_music_cut.visibility = View.GONE
            panel_beauty.visibility = View.GONE
            layout_thumbnail?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the preview and restarts from zero only when visible; when hidden,
        // onHiddenChanged does the same work once the fragment is shown.
        if (!hidden) {
        initVideoEditor()
        restartPlay()}
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hiding also collapses the music-cut panel, and showing returns to the base panel, so the
     * fragment always reappears in its base state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        //隐藏视图的时候停止播放
        this.hidden = hidden
        if (!hidden) {
            showEditBase()
            initVideoEditor()
            restartPlay()
        } else {
            panel_music_cut.visibility = View.GONE
            stopPlay()
        }
    }

    /**
     * Returns true in both branches, so the activity never handles back itself: a sub-panel goes
     * back to the base panel, and the base panel asks before discarding the edit.
     */
    override fun onBackPressed(): Boolean {
        //点击返回时，基础面板未显示就显示它，否则弹出放弃编辑的确认对话框
        if (panel_base.visibility != View.VISIBLE) {
            showEditBase()
        } else {
            val alertDialog: AlertDialog = AlertDialog.Builder(context)
                .setTitle(getString(R.string.cancel_edit))
                .setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton("放弃编辑内容") { dialog, which ->
                    dialog.dismiss()
                    // The shared editor wrapper is released before ShotActivity goes back to the
                    // front screen.
                    EditorWrapper.getInstance().release()
                    (activity as ShotActivity?)!!.backToFront()
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create()
            alertDialog.show()
        }
        return true
    }

    /**
     * Binds OK to publishing; showPanelThumbnail rebinds it to confirm a cover, so every return to
     * the base panel must call this again.
     */
    private fun configTopButtons() {
        btn_ok.text = "发布"
        btn_ok.setOnClickListener {
            //进入发布的界面
            (activity as ShotActivity?)!!.showPublish()
        }
    }

    private fun initVideoEditor() {
        //初始化消息报告listener
        EditorWrapper.getEditor().setTXVideoPreviewListener(previewListener)

        //初始化预览
        val editorParam = TXVideoEditConstants.TXPreviewParam()
        editorParam.videoView = edit_fl_video_view
        editorParam.renderMode = 2
        EditorWrapper.getEditor().initWithPreview(editorParam)
    }

    /**
     * Plays the range from startTime to endTime; restartPlay passes 0 and the full video duration.
     */
    private fun startPlay(startTime: Long, endTime: Long) {
        //从指定时间段开始播放
        EditorWrapper.getEditor().startPlayFromTime(startTime, endTime)
        currentState = 1
    }

    private fun stopPlay() {
        //只有处于播放相关状态时才停止
        if (currentState == 2 ||
            currentState == 1 ||
            currentState == 4 ||
            currentState == 3
        ) {
            EditorWrapper.getEditor().stopPlay()
            currentState = 4
        }
    }

    /**
     * Stopping first makes a new background-music setting take effect from the start of the video.
     */
    private fun restartPlay() {
        stopPlay()
        startPlay(
            0,
            EditorWrapper.getInstance().videoInfo.duration
        )
    }

    /**
     * Handles a MusicBean posted on the bus; the view updates are posted to the main handler
     * because the event may arrive on another thread. A null event throws at the non-null
     * assertion.
     */
    @Subscribe
    fun onMusicChosen(bgm: MusicBean?) {
        //选择音乐后设置为视频的背景音乐，并记录到EditorWrapper
        val duration = EditorWrapper.getEditor().setBGM(bgm!!.localPath)
        Log.d(TAG, "onMusicChosen: duration=$duration, path=${bgm.localPath}")
        // An empty duration is filled from setBGM's return value when positive, otherwise from the
        // media file, e.g. a return of 180000 is stored as "180000". setMusicCut parses this
        // string with parseLong.
        if (TextUtils.isEmpty(bgm.duration)) {
            if (duration > 0) {
                bgm.duration = "" + duration
            } else {
                bgm.duration = "" + MediaUtil.getMusicDuration(bgm.localPath)
            }
        }
        EditorWrapper.getInstance().music = bgm
        // Background music plays at volume 1.0f.
        EditorWrapper.getEditor().setBGMVolume(1.0f)
        //更新界面需要在主线程操作
        ThreadManager.getMainHandler().post {
            setMusicPanelStyle()  //判断音乐是否为空，样式处理
            setMusicCut()        //设置音乐剪辑面板
            if (bgm != null) {
                tv_music_library.text = bgm.title
                tv_music_library.isSelected = true
            }
        }
    }

    private fun initPanelMusic() {
        setMusicPanelStyle()
    }

    /**
     * With music set, the none button and the cut icon take their active images; without music the
     * cut icon is shown gray.
     */
    private fun setMusicPanelStyle() {
        if (EditorWrapper.getInstance().music != null) {
            iv_music_panel_none.setImageResource(R.drawable.edit_music_pannel_none_btn)
            iv_music_panel_cut.setImageResource(R.drawable.edit_music_pannel_cut)
        } else {
            iv_music_panel_none.setImageResource(R.drawable.edit_music_pannel_none)
            iv_music_panel_cut.setImageResource(R.drawable.edit_music_pannel_cut_gray)
        }
    }

    private fun initPanelMusicCut() {
        setMusicCut()
    }

    /**
     * Returns early without music. The ratio is video length over music length, e.g. a 15000 ms
     * video over 60000 ms music gives 0.25, which sizes the video window on the cut view and the
     * slider.
     */
    private fun setMusicCut() {
        //根据视频时长和音乐时长的比例设置剪辑区域和滑动范围
        if (EditorWrapper.getInstance().music == null) {
            return
        }
        tv_music_cut_start.text = "当前从00:00开始"
        tv_music_cut_duration.text = TimeUtil.millsecondToMinuteSecond(
            java.lang.Long.parseLong(
                EditorWrapper.getInstance().music.duration
            )
        )
        val videoDuration = EditorWrapper.getInstance().videoInfo.duration
        val musicDuration = java.lang.Long.parseLong(
            EditorWrapper.getInstance().music.duration
        )
        val ratio = abs(videoDuration.toFloat() / musicDuration.toFloat())
        music_cut_view.setVideoProgressWidth(ratio)

        // The slider ratio is applied after layout so the view has its measured size; the listener
        // removes itself so it runs once per call.
        slide_progress_view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                slide_progress_view.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                slide_progress_view.setSlideViewRatio(ratio)
            }
        })
        slide_progress_view.setProgressListener(object :
            SlideProgressView.OnProgressListener {
            // On release the chosen window is handed to the editor and playback restarts so it is
            // heard at once; during drag only the labels and cut view move.
            override fun onStopTracking(progress: Int) {
                // Multiplying before dividing keeps integer precision, e.g. 60000 * 40 / 100 =
                // 24000 ms.
                val startTime: Long = musicDuration * progress / 100
                // The end is start plus the video length, so the music segment spans the whole
                // video: 24000 + 15000 = 39000.
                val endTime = videoDuration + startTime
                EditorWrapper.getEditor()
                    .setBGMStartTime(startTime, endTime)
                restartPlay()
            }

            override fun onProgress(progress: Int) {
                music_cut_view.setCurrentProgress(progress.toFloat())
                val startTime: Long = musicDuration * progress / 100
                tv_music_cut_start.setText(
                    "当前从" + TimeUtil.millsecondToMinuteSecond(
                        startTime
                    ) + "开始"
                )
            }
        })
    }

    private fun initPanelBeautify() {
        panel_beauty.setBeautyParamsChangeListener(beautyParamsChangeListener)
    }

    private fun initPanelEdit() {
    }

    /**
     * Fades the filter name in over 400 ms; it is made visible at the start and GONE at the end,
     * so the label flashes once per filter change.
     */
    private fun doTextAnimator(filterName: String) {
        tv_filter.text = filterName
        val textAlphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 400
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    tv_filter.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    tv_filter.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        tv_filter.startAnimation(textAlphaAnimation)
    }

    /**
     * With no cover stored yet, the first thumbnail is shown, which throws if the thumbnail list
     * is empty. OK is rebound to store the tapped cover, if any, and then return to the base
     * panel, where configTopButtons restores publishing.
     */
    private fun showPanelThumbnail() {
        panel_base.visibility = View.GONE
        layout_thumbnail.visibility = View.VISIBLE
        tempCoverBitmap = null
        var coverBitmap = EditorWrapper.getInstance().coverBitmap
        if (null == coverBitmap) {
            coverBitmap = (
                    EditorWrapper.getInstance().thumbnailList[0] as EditorWrapper.ThumbnailInfo).bitmap

        }
        iv_cover_chosen.setImageBitmap(coverBitmap)
        btn_ok.text = "确定"
        btn_ok.setOnClickListener {
            if (tempCoverBitmap != null) {
                //需要修改的封面
                EditorWrapper.getInstance().coverBitmap = tempCoverBitmap
                //点击事件分析
                clickAnalytics("coverChooseDone")
            }
            showEditBase()
        }
    }

    /**
     * A new adapter is built each time the cover panel opens; a tap only updates the temporary
     * cover and its preview.
     */
    private fun initThumbnails() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_thumbnail.layoutManager = linearLayoutManager
        thumbnailAdapter = ThumbnailInfoAdapter()
        rv_thumbnail.adapter = thumbnailAdapter
        thumbnailAdapter!!.setOnCoverChosenListener(object :
            ThumbnailInfoAdapter.OnCoverChosenListener {
            override fun onChosen(bitmap: Bitmap?) {
                //记录选中的封面并预览
                tempCoverBitmap = bitmap
                iv_cover_chosen.setImageBitmap(bitmap)
            }
        })
        thumbnailAdapter!!.setList(EditorWrapper.getInstance().thumbnailList)
    }

    /**
     * Tapping the video goes from the music-cut panel back to the music panel, and from anywhere
     * else back to the base panel.
     */
    fun initClick() {
        //1 点击view-点击编辑模式切换
        edit_fl_video_view.setOnClickListener {
            if (panel_music_cut.visibility == View.VISIBLE) {
                panel_music_cut.visibility = View.GONE
                panel_music.visibility = View.VISIBLE
            } else {
                showEditBase()
            }
        }
        //2 进入视频剪裁的页面
        layout_video_cut.setOnClickListener {
            (activity as ShotActivity?)!!.showCut()
            clickAnalytics("edit")
        }
        //3 进入选择音乐的页面
        layout_music_choose.setOnClickListener {
            panel_base.visibility = View.GONE
            panel_music.visibility = View.VISIBLE
            clickAnalytics("chooseMusic")
        }
        //4 进入选择封面的界面
        layout_cover.setOnClickListener {
            initThumbnails()
            showPanelThumbnail()
            clickAnalytics("coverChoose")
        }
        //5 进入美颜设置的界面
        layout_beautify.setOnClickListener {
            panel_base.visibility = View.GONE
            panel_beauty.visibility = View.VISIBLE
        }
        btn_music_panel_library.setOnClickListener {
            // The chosen music comes back through onMusicChosen via EventBus.
            Router.goChooseMusic(requireContext())
        }
        //6 不使用音乐：清除背景音乐并重新播放
        btn_music_panel_none.setOnClickListener {
            // Only acts when music is set: it clears the music in both the wrapper and the editor,
            // restyles the panel, and restarts playback without it.
            if (EditorWrapper.getInstance().music != null) {
                tv_music_library.text = "选音乐"
                EditorWrapper.getInstance().music = null
                setMusicPanelStyle()
                EditorWrapper.getEditor().setBGM(null)
                restartPlay()
                clickAnalytics("noMusic")
            }
        }
        //7 选择音乐弹出设置为剪裁状态
        btn_music_panel_cut.setOnClickListener {
            if (EditorWrapper.getInstance().music != null) {
                panel_music.visibility = View.GONE
                panel_music_cut.visibility = View.VISIBLE
                clickAnalytics("musicCut")
            } else {
                ToastHelper.toast("请先选择音乐!")
            }
            // These back and OK listeners are bound only after this button is tapped, in either
            // branch; OK then leads to publishing as configTopButtons does.
            btn_back.setOnClickListener {
                onBackPressed()
            }
            btn_ok.setOnClickListener {
                //进入发布视频的界面
                (activity as ShotActivity?)!!.showPublish()
            }
        }
    }

    private val previewListener: TXVideoEditer.TXVideoPreviewListener = object : TXVideoEditer.TXVideoPreviewListener {
        override fun onPreviewProgress(time: Int) {}
        // Restarting on finish makes the preview loop from the start.
        override fun onPreviewFinished() {
            restartPlay()
        }
    }

    private val beautyParamsChangeListener: BeautyPannel.IOnBeautyParamsChangeListener =
        object : BeautyPannel.IOnBeautyParamsChangeListener {
            override fun onBeautyParamsChange(
                beautyParams: BeautyPannel.BeautyParams,
                key: Int
            ) {
                // Only key 5 is handled: the filter bitmap is copied and applied, the strength is
                // the panel's progress for that filter divided by 10.0f (e.g. 5 gives 0.5f), and
                // the filter name is flashed and logged.
                when (key) {
                    5 -> {
                        this@EditFragment.beautyParams.mFilterBmp = beautyParams.mFilterBmp
                        EditorWrapper.getEditor().setSpecialRatio(
                            panel_beauty.getFilterProgress(beautyParams.filterIndex) / 10.0f
                        )
                        EditorWrapper.getEditor().setFilter(beautyParams.mFilterBmp)
                        val filterName =
                            getString((panel_beauty.beautyFilterArr[beautyParams.filterIndex] as BeautyPannel.FilterItem).resStrName)
                        doTextAnimator(filterName)
                        clickFilter(filterName)
                    }
                }
            }
        }

    private val page: String
        get() = AnalyticsUtil.PAGE_EDITING

    internal fun clickAnalytics(button: String?) {
        AnalyticsUtil.onEvent(page, button, null)
    }

    private fun clickFilter(filterType: String) {
        // The event carries a single-entry map holding the filter name.
        val map = ArrayMap<String, String>(1)
        map["filterType"] = filterType
        AnalyticsUtil.onEvent(page, "filter", map)
    }
}
