package com.pelvavo.ishow.ui.widget

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView shown folded to its maxLines that can tell how many lines the whole text takes.
 */
class ExpandableTextView : TextView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {}

    /**
     * Lines of the whole text at the current width, whatever maxLines shows. Known only after layout.
     */
    val originalLinesCount: Int
        get() {
            val width = width - compoundPaddingLeft - compoundPaddingRight
            if (width <= 0) return lineCount
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build().lineCount
        }
}
