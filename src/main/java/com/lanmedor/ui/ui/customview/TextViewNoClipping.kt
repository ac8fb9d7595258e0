package com.lanmedor.ui.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that measures a few extra pixels of width, so the overhang of the last glyph
 * (italics, large bold fonts) is drawn instead of clipped.
 */
class TextViewNoClipping @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val extra = (textSize / 8).toInt()
        val width = measuredWidth + extra
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val finalWidth = if (mode == MeasureSpec.UNSPECIFIED) width else minOf(width, maxWidth)
        setMeasuredDimension(finalWidth, measuredHeight)
    }
}
