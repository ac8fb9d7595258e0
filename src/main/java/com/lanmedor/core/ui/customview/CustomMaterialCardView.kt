/*
 * Material card with helpers for its look: an enabled or disabled fill from the BEColorType
 * palette, a fill from a hex string, and separate corner radii. Each call overwrites the value set
 * by the one before.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.lanmedor.core.core.enums.BEColorType

class CustomMaterialCardView : MaterialCardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Enables or disables the card; an enabled one is filled with the primary colour, a disabled one greyed. */
    fun setEnableDisable(isEnable: Boolean) {
        isEnabled = isEnable
        setCardBackgroundColor(BEColorType.parsedColor(if (isEnable) BEColorType.PRIMARY_MAIN.value else BEColorType.TERTIARY_200.value))
    }

    /** Rounds each corner by its own radius (px): top left, top right, bottom left, bottom right. */
    fun setCustomCornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // toBuilder starts from the current shape model, so only the four corner sizes change and
        // the rest of the shape is kept. For example, (24f, 24f, 0f, 0f) rounds only the top
        // corners.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(topLeft)
            .setTopRightCornerSize(topRight)
            .setBottomLeftCornerSize(bottomLeft)
            .setBottomRightCornerSize(bottomRight)
            .build()
    }

    /** Sets the card colour from a hex string such as "#1E6FE8"; a string that does not parse is ignored. */
    fun setCardBackgroundHexColor(hexColor: String) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names; anything else
            // throws IllegalArgumentException.
            setCardBackgroundColor(Color.parseColor(hexColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
