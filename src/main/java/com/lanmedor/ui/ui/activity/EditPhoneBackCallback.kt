/*
 * Closes the edit-phone screen when it is handed a back-press callback and plays a
 * slide-left/slide-right exit animation.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback
import com.lanmedor.core.R

class EditPhoneBackCallback(private val activity: EditPhoneActivity): (OnBackPressedCallback) -> Unit {
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
