/*
 * setEnableDisable pairs the enabled flag with a palette text colour, setFont swaps the typeface,
 * and setTextHexColor parses a hex string. Each of them replaces whatever colour or typeface was
 * set before.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType

/** A text view that takes its colours and weights from the brand palette. */
open class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Enables or disables the view; an enabled one is drawn in the primary colour, a disabled one greyed. */
    fun setEnableDisable(isEnable: Boolean) {
        isEnabled = isEnable
        setTextColor(BEColorType.parsedColor(if (isEnable) BEColorType.PRIMARY_MAIN.value else BEColorType.TERTIARY_300.value))
    }

    /**
     * Looks up the typeface through BEFontType.fetchTypeface with this view's context and the font
     * type's value, then applies it; text size and colour stay as they were.
     */
    fun setFont(fontType: BEFontType) {
        typeface = BEFontType.fetchTypeface(context, fontType.value)
    }

    /** Sets the text colour from a hex string such as "#1E6FE8"; a string that does not parse is ignored. */
    fun setTextHexColor(hexColor: String) {
        try {
            setTextColor(Color.parseColor(hexColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
