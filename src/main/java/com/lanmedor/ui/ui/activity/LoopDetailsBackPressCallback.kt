/*
 * Hands each back press to LoopDetailsActivity.manageBackPress and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class LoopDetailsBackPressCallback(private val activity: LoopDetailsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBackPress()
    }
}
