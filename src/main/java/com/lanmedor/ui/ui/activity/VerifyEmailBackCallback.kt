package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback
import com.lanmedor.core.R

/**
 * Back press on the verify-email screen closes it, sliding back to the previous screen.
 */
class VerifyEmailBackCallback(private val activity: VerifyEmailActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
