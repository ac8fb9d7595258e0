/*
 * Hands each back press to CBWalkthroughActivity.manageBack, always passing -1, and does not use
 * the callback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class CBWalkthroughBackPressCallback(private val activity: CBWalkthroughActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBack(-1)
    }
}
