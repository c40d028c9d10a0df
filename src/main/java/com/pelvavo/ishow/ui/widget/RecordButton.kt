package com.pelvavo.ishow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvavo.ishow.databinding.ComposeRecordBtnBinding

/**
 * The record button, in tap-to-shoot mode: a tap while idle asks to start recording, a tap while
 * recording asks to pause. The owner confirms the state through startRecord and pauseRecord.
 */
class RecordButton : FrameLayout {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) { init() }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) { init() }

    private lateinit var binding: ComposeRecordBtnBinding
    private var listener: IRecordButtonListener? = null
    private var isRecording = false

    private fun init() {
        binding = ComposeRecordBtnBinding.inflate(LayoutInflater.from(context), this, true)
        binding.viewRecordTouchShot.visibility = View.GONE
        binding.viewRecordTouchShotBkg.visibility = View.GONE
        binding.viewTakePhoto.visibility = View.GONE
        binding.viewTakePhotoBkg.visibility = View.GONE
        showState()
        binding.layoutComposeRecordBtn.setOnClickListener {
            if (isRecording) {
                pauseRecord()
                listener?.onRecordPause()
            } else {
                listener?.onRecordStart()
            }
        }
    }

    fun setOnRecordButtonListener(listener: IRecordButtonListener) {
        this.listener = listener
    }

    fun startRecord() {
        isRecording = true
        showState()
    }

    fun pauseRecord() {
        isRecording = false
        showState()
    }

    /**
     * The pause icon shows while recording, the shoot dot while idle.
     */
    private fun showState() {
        binding.ivRecordPause.visibility = if (isRecording) View.VISIBLE else View.GONE
        binding.viewRecordClickShot.visibility = if (isRecording) View.GONE else View.VISIBLE
    }

    interface IRecordButtonListener {
        fun onRecordStart()
        fun onRecordPause()
        fun onTakePhotoStart()
        fun onTakePhotoFinish()
    }
}
