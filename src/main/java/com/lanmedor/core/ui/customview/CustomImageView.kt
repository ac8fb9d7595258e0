/*
 * Image view that adds two tint setters to AppCompatImageView. One takes a BEColorType code and
 * the other a hex string. Both write imageTintList, so the latest call replaces any earlier tint.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanmedor.core.core.enums.BEColorType

open class CustomImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Tints the image with a palette colour given by its code; a code outside the palette (e.g. -1) removes the tint. */
    fun setImageTint(colorType: Int) {
        // The code is matched against every BEColorType entry first, so BEColorType.parsedColor
        // only ever gets a code from the palette. A null tint list clears the tint.
        imageTintList = if (BEColorType.entries.any { it.value == colorType }) {
            ColorStateList.valueOf(BEColorType.parsedColor(colorType))
        } else {
            null
        }
    }

    /** Tints the image with a hex colour such as "#FFFFFF"; a string that does not parse is ignored. */
    fun setImageTint(hexColor: String) {
        try {
            imageTintList = ColorStateList.valueOf(Color.parseColor(hexColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
