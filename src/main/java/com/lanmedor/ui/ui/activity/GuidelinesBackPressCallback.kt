/*
 * Hands each back press to GuidelinesActivity.backManage and ignores the callback it is given.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class GuidelinesBackPressCallback(private val activity: GuidelinesActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
