/*
 * Hands each back press to ModeratorsActivity.backManage, always with false, and does not use the
 * callback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class ModeratorsBackPressCallback(private val activity: ModeratorsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage(false)
    }
}
