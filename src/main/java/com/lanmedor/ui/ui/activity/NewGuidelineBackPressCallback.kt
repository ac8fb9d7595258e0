/*
 * Hands each back press to NewGuidelineActivity.backManage and does not use the callback it
 * receives.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class NewGuidelineBackPressCallback(private val activity: NewGuidelineActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
