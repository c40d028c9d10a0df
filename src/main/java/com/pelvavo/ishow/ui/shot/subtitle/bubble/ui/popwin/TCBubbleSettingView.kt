/*
 * Holds the panel's current style and colour and keeps the sample list, the colour dot and the
 * listener in step with them. show loads a bubble's values without reporting them. A tap on a
 * style sample or a touch on the colour bar updates that state, redraws the samples and calls the
 * listener with both values. The two tab icons switch between the style list and the colour row,
 * starting on styles.
 */
package com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.popwin

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.databinding.LayoutBubbleWinBinding
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble.TCWordBubbleView

/**
 * The style and colour settings of the selected subtitle: a tab of bubble styles and a tab with the
 * colour bar. Every change is reported at once; done closes the panel.
 */
class TCBubbleSettingView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Declared before the init block, so the binding exists when init wires it.
     */
    private val binding = LayoutBubbleWinBinding.inflate(LayoutInflater.from(context), this, true)
    private var style = 0
    private var color = Color.WHITE
    /**
     * Until a listener is set, changes only update this panel.
     */
    private var listener: ((style: Int, color: Int) -> Unit)? = null

    init {
        binding.bubbleRvStyle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.bubbleRvStyle.adapter = StyleAdapter()
        binding.bubbleIvBubble.setOnClickListener { showStyles(true) }
        binding.bubbleIvColor.setOnClickListener { showStyles(false) }
        binding.bubbleColorView.setOnSelectColorListener {
            color = it
            binding.bubbleCvColor.setColor(it)
            // The samples are redrawn because they show the chosen colour.
            binding.bubbleRvStyle.adapter?.notifyDataSetChanged()
            listener?.invoke(style, color)
        }
        // Done only hides the panel; the bubble stays selected and keeps its changes.
        binding.bubbleBtnDone.setOnClickListener { visibility = View.GONE }
        showStyles(true)
    }

    fun setOnBubbleChangeListener(listener: (style: Int, color: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Opens the panel on the given style and colour.
     */
    fun show(style: Int, color: Int) {
        // Takes the values without calling the listener, so opening the panel does not change the
        // bubble.
        this.style = style
        this.color = color
        binding.bubbleCvColor.setColor(color)
        binding.bubbleRvStyle.adapter?.notifyDataSetChanged()
        visibility = View.VISIBLE
    }

    private fun showStyles(styles: Boolean) {
        binding.bubbleRvStyle.visibility = if (styles) View.VISIBLE else View.GONE
        binding.bubbleLlColor.visibility = if (styles) View.GONE else View.VISIBLE
        // The selected icon marks the open tab.
        binding.bubbleIvBubble.isSelected = styles
        binding.bubbleIvColor.isSelected = !styles
    }

    /**
     * One sample bubble per style, in the current colour; the current style is framed.
     */
    private inner class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Positions double as style numbers 0 to STYLE_COUNT - 1.
         */
        override fun getItemCount() = TCWordBubbleView.STYLE_COUNT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val sample = TCWordBubbleView(parent.context)
            sample.text = "字幕"
            sample.minimumWidth = (48 * resources.displayMetrics.density).toInt()   // big enough to tap
            sample.minimumHeight = (40 * resources.displayMetrics.density).toInt()
            val margin = (8 * resources.displayMetrics.density).toInt()
            // Wrap content, so each sample takes the size its own onMeasure gives, at least the
            // minimums above.
            sample.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(margin, margin, margin, margin) }
            return object : RecyclerView.ViewHolder(sample) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sample = holder.itemView as TCWordBubbleView
            sample.bubbleStyle = position
            sample.textColor = color
            // Only the sample for the current style is framed, through TCWordBubbleView's selected
            // drawing.
            sample.isSelected = position == style
            sample.setOnClickListener {
                // Uses the holder's position at tap time rather than the one captured at bind.
                style = holder.adapterPosition
                notifyDataSetChanged()
                listener?.invoke(style, color)
            }
        }
    }
}
