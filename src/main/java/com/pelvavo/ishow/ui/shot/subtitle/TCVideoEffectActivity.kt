/*
 * Runs subtitle editing around the shared editor from EditorWrapper. onCreate reads the video
 * length, binds the preview, builds the timeline controller, wires the bubble list and text input,
 * then starts playback. Preview progress flows into showTime and the controller, and timeline
 * drags come back through seek. The bubbles list is the shared state: showTime decides which
 * bubbles are visible, listAdapter lists them, and onBubbleSelected gives the selected one a range
 * slider and the style panel. applySubtitles turns the bubbles into the editor's subtitle list.
 */
package com.pelvavo.ishow.ui.shot.subtitle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.ActVideoEffectBinding
import com.pelvavo.ishow.databinding.FragmentBubbleWordBinding
import com.pelvavo.ishow.databinding.FragmentInputWordBinding
import com.pelvavo.ishow.databinding.LayoutDefaultBubbleViewBinding
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble.TCWordBubbleView
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.RangeSliderViewContainer
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.VideoProgressController
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.SoftKeyBoardHelper
import com.pelvavo.ishow.util.TimeUtil
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

/**
 * The subtitle screen: subtitles are added as bubbles over the preview of the video being edited,
 * each with its text, style, colour, place and time range (set on the timeline). Done hands them
 * to the editor as its subtitle list; back leaves the editor's subtitles as they were.
 */
class TCVideoEffectActivity : BaseActivity() {

    companion object {
        /**
         * Length of a new subtitle; addBubble shortens it only when the whole video is shorter.
         */
        private const val DEFAULT_DURATION_MS = 3000L
    }

    private lateinit var binding: ActVideoEffectBinding
    private lateinit var bubbleWord: FragmentBubbleWordBinding
    private lateinit var inputWord: FragmentInputWordBinding
    private lateinit var controller: VideoProgressController
    private var slider: RangeSliderViewContainer? = null
    /**
     * Bubbles in the order they were added; listAdapter shows them from row 1 onward.
     */
    private val bubbles = ArrayList<TCWordBubbleView>()
    /**
     * Video length in ms, read once in onCreate; currentMs holds the last time passed to showTime.
     */
    private var durationMs = 0L
    private var currentMs = 0L
    private var playing = false
    /** The bubble whose text is being edited, null while a new one is typed. */
    private var editing: TCWordBubbleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActVideoEffectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before initTimeline, which builds the controller with this length.
        durationMs = EditorWrapper.getInstance().videoInfo.duration
        initPreview()
        initTimeline()
        initPanels()
        binding.editerBackLl.setOnClickListener { finish() }
        binding.editerTvDone.setOnClickListener {
            applySubtitles()
            finish()
        }
        binding.ivPlay.setOnClickListener { if (playing) pause() else play() }
        // Playback starts last, once controller and the panels exist, because progress callbacks
        // use controller.
        play()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    private fun initPreview() {
        val param = TXVideoEditConstants.TXPreviewParam()
        param.videoView = binding.editerFlVideo
        param.renderMode = 2
        EditorWrapper.getEditor().initWithPreview(param)
        EditorWrapper.getEditor().setTXVideoPreviewListener(object : TXVideoEditer.TXVideoPreviewListener {
            // The preview reports microseconds.
            override fun onPreviewProgress(time: Int) {
                showTime(time / 1000L)
                // showTime has just set currentMs to the converted time, so the timeline cursor
                // follows the same value; e.g. 1500000 becomes 1500 ms.
                controller.setCurrentTimeMs(currentMs)
            }

            override fun onPreviewFinished() {
                pause()
                // With currentMs at durationMs, the next play starts again from 0.
                showTime(durationMs)
            }
        })
    }

    private fun initTimeline() {
        val screenWidth = DisplayUtils.getScreenWidthPx(this)
        binding.editerVideoProgressView.setViewWidth(screenWidth)
        // One bitmap per thumbnail the editor holds, spread across the screen width.
        binding.editerVideoProgressView.setThumbnailData(EditorWrapper.getInstance().thumbnailList.map { it.bitmap })
        controller = VideoProgressController(durationMs)
        controller.setVideoProgressView(binding.editerVideoProgressView)
        controller.setVideoProgressDisplayWidth(screenWidth)
        controller.setVideoProgressSeekListener(object : VideoProgressController.VideoProgressSeekListener {
            override fun onVideoProgressSeek(currentTimeMs: Long) {
                // Both the ongoing drag and its release go through seek, which pauses and previews
                // the frame at that time.
                seek(currentTimeMs)
            }

            override fun onVideoProgressSeekFinish(currentTimeMs: Long) {
                seek(currentTimeMs)
            }
        })
    }

    private fun initPanels() {
        // Both panels share editerFlContainer, and only one is visible at a time, starting with
        // the bubble list.
        bubbleWord = FragmentBubbleWordBinding.inflate(layoutInflater, binding.editerFlContainer, true)
        inputWord = FragmentInputWordBinding.inflate(layoutInflater, binding.editerFlContainer, true)
        inputWord.root.visibility = View.GONE
        binding.wordBubbleSettingView.visibility = View.GONE

        bubbleWord.bubbleRvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bubbleWord.bubbleRvList.adapter = listAdapter
        // Deletes only when a bubble is selected; otherwise the tap does nothing.
        bubbleWord.ivBubbleDel.setOnClickListener { selectedBubble()?.let { removeBubble(it) } }

        inputWord.wordTvCancel.setOnClickListener { hideInput() }
        inputWord.wordTvDone.setOnClickListener {
            // If the trimmed text is empty, nothing is added or changed, but the input still
            // closes.
            val text = inputWord.wordEtContent.text.toString().trim()
            if (text.isNotEmpty()) {
                editing?.text = text
                // A bubble being edited gets its text replaced; with none, a new bubble is made,
                // so one tap never does both.
                if (editing == null) addBubble(text)
                listAdapter.notifyDataSetChanged()
            }
            hideInput()
        }

        // Selections reported by the layer go to onBubbleSelected; the nullable cast lets an empty
        // selection pass through.
        binding.bubbleContainer.setOnSelectListener { onBubbleSelected(it as TCWordBubbleView?) }
        binding.wordBubbleSettingView.setOnBubbleChangeListener { style, color ->
            selectedBubble()?.apply {
                bubbleStyle = style
                textColor = color
            }
        }
    }

    private fun selectedBubble() = binding.bubbleContainer.selectedView as TCWordBubbleView?

    private fun play() {
        // From the end it starts over.
        val from = if (currentMs >= durationMs) 0L else currentMs
        EditorWrapper.getEditor().startPlayFromTime(from, durationMs)
        playing = true
        binding.ivPlay.setImageResource(R.drawable.pause)
    }

    private fun pause() {
        EditorWrapper.getEditor().pausePlay()
        playing = false
        binding.ivPlay.setImageResource(R.drawable.play)
    }

    private fun seek(timeMs: Long) {
        // Pausing first keeps playback from moving the preview away from the frame just sought.
        if (playing) pause()
        EditorWrapper.getEditor().previewAtTime(timeMs)
        showTime(timeMs)
    }

    /**
     * Shows the time and the bubbles due at it; the selected bubble always shows.
     */
    private fun showTime(timeMs: Long) {
        currentMs = timeMs
        binding.tvCurrent.text = TimeUtil.millsecondToMinuteSecond(timeMs)
        for (bubble in bubbles) {
            // The range is inclusive at both ends, so a bubble ending at 5000 still shows at 5000
            // ms.
            val due = bubble.isSelected || timeMs in bubble.startTime..bubble.endTime
            bubble.visibility = if (due) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The new bubble shows for DEFAULT_DURATION_MS from now (or up to the end), centred low on the
     * video.
     */
    private fun addBubble(text: String) {
        val bubble = LayoutDefaultBubbleViewBinding.inflate(layoutInflater, binding.bubbleContainer, false).root
        bubble.text = text
        // Starts at the current time but no later than durationMs - DEFAULT_DURATION_MS, so the
        // full length fits. E.g. durationMs 10000 and currentMs 8500 give 7000 to 10000;
        // durationMs 2000 gives 0 to 2000.
        bubble.startTime = minOf(currentMs, maxOf(0L, durationMs - DEFAULT_DURATION_MS))
        bubble.endTime = minOf(durationMs, bubble.startTime + DEFAULT_DURATION_MS)
        bubbles.add(bubble)
        binding.bubbleContainer.addOperationView(bubble)
        // Posted because the bubble's width is known only after the layer has laid it out.
        bubble.post {
            bubble.x = (binding.bubbleContainer.width - bubble.width) / 2f
            bubble.y = binding.bubbleContainer.height * 3 / 4f
        }
    }

    private fun removeBubble(bubble: TCWordBubbleView) {
        bubbles.remove(bubble)
        binding.bubbleContainer.removeOperationView(bubble)
        // The row count follows bubbles.size, so the list must be refreshed after removal.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * The selected bubble gets a range slider on the timeline and the settings panel.
     */
    private fun onBubbleSelected(bubble: TCWordBubbleView?) {
        // Only one range slider is on the timeline at a time; the old one goes even when the same
        // bubble is selected again.
        slider?.let { controller.removeRangeSliderView(it) }
        slider = null
        listAdapter.notifyDataSetChanged()
        if (bubble == null) {
            binding.wordBubbleSettingView.visibility = View.GONE
            return
        }
        val newSlider = RangeSliderViewContainer(this)
        // The slider takes the start, the length (end minus start) and the video length; e.g. a
        // bubble from 2000 to 5000 gives 2000 and 3000.
        newSlider.init(controller, bubble.startTime, bubble.endTime - bubble.startTime, durationMs)
        newSlider.setDurationChangeListener(object : RangeSliderViewContainer.OnDurationChangeListener {
            override fun onDurationChange(startTimeMs: Long, endTimeMs: Long) {
                // Slider changes write straight into the bubble, so showTime and applySubtitles
                // use the new range.
                bubble.startTime = startTimeMs
                bubble.endTime = endTimeMs
            }
        })
        controller.addRangeSliderView(newSlider)
        slider = newSlider
        binding.wordBubbleSettingView.show(bubble.bubbleStyle, bubble.textColor)
        // Re-run at the same time, because the selected bubble always shows and the one just
        // deselected may now hide.
        showTime(currentMs)
    }

    private fun showInput(bubble: TCWordBubbleView?) {
        pause()
        // Null makes the done button add a new bubble instead of editing one.
        editing = bubble
        inputWord.wordEtContent.setText(bubble?.text ?: "")
        bubbleWord.root.visibility = View.GONE
        inputWord.root.visibility = View.VISIBLE
        SoftKeyBoardHelper.showKeyboard(inputWord.wordEtContent, this)
    }

    private fun hideInput() {
        SoftKeyBoardHelper.hideKeyboard(inputWord.wordEtContent, this)
        inputWord.root.visibility = View.GONE
        bubbleWord.root.visibility = View.VISIBLE
    }

    /**
     * Each bubble goes to the editor as an image placed by its share of the layer's width and
     * height, with its time range.
     */
    private fun applySubtitles() {
        val layerWidth = binding.bubbleContainer.width.toFloat()
        val layerHeight = binding.bubbleContainer.height.toFloat()
        // Bubbles of zero width have not been laid out yet and are left out, since
        // Bitmap.createBitmap rejects a zero size.
        val subtitles = bubbles.filter { it.width > 0 }.map { bubble ->
            val subtitle = TXVideoEditConstants.TXSubtitle()
            subtitle.titleImage = bubble.createBitmap()
            val frame = TXVideoEditConstants.TXRect()
            // Positions are fractions of the layer, so they hold at any video size; e.g. a bubble
            // 540 wide at x 270 on a 1080-wide layer gives x 0.25 and width 0.5.
            frame.x = bubble.x / layerWidth
            frame.y = bubble.y / layerHeight
            frame.width = bubble.width / layerWidth
            subtitle.frame = frame
            subtitle.startTime = bubble.startTime
            subtitle.endTime = bubble.endTime
            subtitle
        }
        EditorWrapper.getEditor().setSubtitleList(subtitles)
    }

    /**
     * First an item to add a subtitle, then one per subtitle: a tap selects it, a tap on the
     * selected one edits its text.
     */
    private val listAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // One row more than there are bubbles: row 0 is the add item, so bubble i sits at row i +
        // 1.
        override fun getItemCount() = bubbles.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = TextView(parent.context)
            val padding = DisplayUtils.dp2px(parent.context, 12f)
            item.setPadding(padding, padding, padding, padding)
            item.minWidth = DisplayUtils.dp2px(parent.context, 64f)   // a short subtitle is still a finger's width
            item.maxLines = 1
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView as TextView
            if (position == 0) {
                item.text = "+ 添加字幕"
                // Rows are reused, so the add row resets the colour and click handler that a
                // bubble row may have set.
                item.setTextColor(Color.WHITE)
                item.setOnClickListener { showInput(null) }
                return
            }
            val bubble = bubbles[position - 1]
            item.text = bubble.text
            item.setTextColor(if (bubble.isSelected) Color.YELLOW else Color.WHITE)
            item.setOnClickListener {
                // A tap on an unselected row only asks the layer to select it; a second tap opens
                // the text input.
                if (bubble.isSelected) showInput(bubble) else binding.bubbleContainer.select(bubble)
            }
        }
    }
}
