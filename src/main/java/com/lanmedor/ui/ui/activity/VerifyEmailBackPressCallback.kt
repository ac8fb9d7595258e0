/*
 * Handles a back press on VerifyEmailActivity by closing it with a slide animation.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.R

class VerifyEmailBackPressCallback(private val activity: VerifyEmailActivity) : Function1<androidx.activity.OnBackPressedCallback, Unit> {
    override fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        activity.finish()
        // Called right after finish() so this slide replaces the default exit transition.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
