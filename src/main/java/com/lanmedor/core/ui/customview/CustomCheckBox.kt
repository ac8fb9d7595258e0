/*
 * A MaterialCheckBox whose box colour is set on request from the BEColorType colours.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import com.lanmedor.core.core.enums.BEColorType

class CustomCheckBox : MaterialCheckBox {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Colours the box: primary when [isChecked], grey otherwise. */
    fun setTintColor(isChecked: Boolean) {
        // valueOf gives one colour for every state, so the box does not switch colour on its own;
        // the caller reapplies the tint when the checked state changes.
        buttonTintList = ColorStateList.valueOf(
            BEColorType.parsedColor(if (isChecked) BEColorType.PRIMARY_MAIN.value else BEColorType.TERTIARY_300.value)
        )
    }
}
