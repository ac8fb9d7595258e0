/*
 * Builds a selector for slider dots. The selected state uses the selected-dot drawable tinted with
 * PRIMARY_MAIN, and every other state uses the unselected dot.
 */
package com.lanmedor.ui.ui.customview

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import androidx.appcompat.content.res.AppCompatResources
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.R

class CustomSliderDotSelector : StateListDrawable() {
    init {
        val context = GenuInApplication.appContext
        // Without an application context no states are added.
        if (context != null) {
            val selector =
                AppCompatResources.getDrawable(context, R.drawable.slider_selected_dot)
            selector?.setTint(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
            addState(intArrayOf(android.R.attr.state_selected), selector)
            val unselector =
                AppCompatResources.getDrawable(context, R.drawable.slider_unselected_dot)
            // Added after the selected state, because the first matching entry wins and WILD_CARD
            // matches every state.
            addState(
                StateSet.WILD_CARD,
                unselector,
            )
        }
    }
}
