/*
 * Material button with a single state switch. setEnableDisable sets the enabled flag and recolours
 * the background tint and the text together, so the look matches the state it was last given.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.lanmedor.core.core.enums.BEColorType

class CustomMaterialButton : MaterialButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Enables or disables the button: primary with white text when enabled, grey when disabled. */
    fun setEnableDisable(isEnable: Boolean) {
        isEnabled = isEnable
        // The background colour goes through backgroundTintList, which replaces any tint set in
        // XML, while the text colour is set directly.
        backgroundTintList = ColorStateList.valueOf(
            BEColorType.parsedColor(if (isEnable) BEColorType.PRIMARY_MAIN.value else BEColorType.TERTIARY_200.value)
        )
        setTextColor(BEColorType.parsedColor(if (isEnable) BEColorType.WHITE.value else BEColorType.TERTIARY_MAIN.value))
    }
}
