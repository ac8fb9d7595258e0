/*
 * A CardView that adds one way to set its colour from a colour string.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CustomCardView : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Sets the card colour from a hex string such as "#1E6FE8"; a string that does not parse is ignored. */
    fun setCardBackgroundHexColor(hexColor: String) {
        try {
            setCardBackgroundColor(Color.parseColor(hexColor))
        } catch (e: IllegalArgumentException) {
            // A string that does not parse only logs a stack trace; the card keeps the colour it
            // had.
            e.printStackTrace()
        }
    }
}
